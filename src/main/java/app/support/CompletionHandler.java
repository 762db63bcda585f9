/*
 * A single callable whose kind, fixed at construction, picks its job, with target holding the
 * object that job works on. Kinds 0 and 4, and any kind not matched in invoke, end in
 * onCompletion, which closes a store, resumes a waiter or releases permits. Kinds 1 to 3 format or
 * slice text, kind 5 maps an exception, and kind 6 reads from a store's connection.
 */
package app.support;

public final class CompletionHandler extends refs.LambdaBase implements functions.Func1 {
    public final int kind;
    public final Object target;

    public CompletionHandler(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    public final void onCompletion(Throwable th) {
        switch (kind) {
            case 0:
                // A non-null cause means the job failed, so the store's state becomes closed with
                // that cause; normal completion leaves the state alone.
                if (th != null) {
                    ((StoreImpl) target).state.setValue(new ClosedState(th));
                }
                StoreImpl store = (StoreImpl) target;
                // Close the connection only if it was ever opened.
                if (store.connection.rawValue != kernel.Statics.UNINITIALIZED) {
                    ((filestore.FileConnection) store.connection.getValue()).close();
                    return;
                }
                return;
            case 4:
                ((jobs.Resumer) target).resume(base.UnitValue.INSTANCE);
                return;
            default:
                ((sync.Permits) target).release();
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        base.UnitValue unit = base.UnitValue.INSTANCE;
        switch (kind) {
            case 0:
                onCompletion((Throwable) obj);
                return unit;
            case 1:
                // Formats one element of a collection, printing a placeholder instead of recursing
                // when the collection contains itself.
                return obj == target ? "(this Collection)" : String.valueOf(obj);
            case 2:
                String line = (String) obj;
                intrinsics.Checks.checkNotNull(line, "line");
                // Prefixes the line with the target string: target "  " and line "a" give "  a".
                return target + line;
            case 3:
                ranges.Progression range = (ranges.Range) obj;
                intrinsics.Checks.checkNotNull(range, "it");
                CharSequence charSequence = (CharSequence) target;
                intrinsics.Checks.checkNotNull(charSequence, "<this>");
                // Range bounds are inclusive, hence last + 1: range 2..4 on "abcdef" gives "cde".
                return charSequence.subSequence(range.first, range.last + 1).toString();
            case 4:
                onCompletion((Throwable) obj);
                return unit;
            case 6:
                return ((filestore.FileConnection) ((StoreImpl) target).connection.getValue()).readData();
            case 5:
                Throwable th = (Throwable) obj;
                functions.Func1 mapper = (functions.Func1) target;
                try {
                    Throwable th2 = (Throwable) mapper.invoke(th);
                    obj = th2;
                    // The mapped exception is kept only if its message equals the original's
                    // message or equals the original's toString(); otherwise the result is null.
                    if (!intrinsics.Checks.areEqual(th.getMessage(), th2.getMessage()) && !intrinsics.Checks.areEqual(th2.getMessage(), th.toString())) {
                        obj = null;
                    }
                } catch (Throwable th3) {
                    // A mapper that throws yields a failure value, which the return below turns
                    // into null.
                    obj = kt.Helpers.failure(th3);
                }
                return !(obj instanceof base.Failure) ? obj : null;
            default:
                onCompletion((Throwable) obj);
                return unit;
        }
    }
}

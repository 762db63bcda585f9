// Stand-in: runtime markers, context keys and running suspending actions.
package kernel;

public final class Statics {
    public static final Statics INSTANCE = new Statics();
    public static final Object UNINITIALIZED = new Object();
    public static final coroutine.ContextKey UPDATE_KEY = new coroutine.ContextKey("UpdatingDataContextElement");
    public static final coroutine.ContextKey JOB_KEY = new coroutine.ContextKey("Job");

    public static Object collectAll(Statics owner, Iterable actions, Throwable earlier, coroutine.Resumable cont) {
        app.support.CollectResumeState frame = cont instanceof app.support.CollectResumeState && ((app.support.CollectResumeState) cont).resumeLabel < 0
                ? (app.support.CollectResumeState) cont : new app.support.CollectResumeState(owner, cont);
        Object result = frame.pendingInput;
        if (frame.resumeLabel == 0) {
            frame.iterator = actions.iterator();
            frame.buffer = earlier;
        }
        for (frame.resumeLabel = 1; ; ) {
            if (result instanceof base.Failure && frame.buffer != null) {
                ((Throwable) frame.buffer).addSuppressed(((base.Failure) result).exception);
            } else if (result instanceof base.Failure) {
                frame.buffer = ((base.Failure) result).exception;
            }
            if (!frame.iterator.hasNext()) {
                kt.Helpers.throwOnFailure(frame.buffer == null ? null : kt.Helpers.failure((Throwable) frame.buffer));
                return base.UnitValue.INSTANCE;
            }
            try {
                result = ((functions.Func1) frame.iterator.next()).invoke(frame);
            } catch (Throwable exception) {
                result = kt.Helpers.failure(exception);
            }
            if (result == suspension.SuspendState.COROUTINE_SUSPENDED) {
                return result;
            }
        }
    }
}

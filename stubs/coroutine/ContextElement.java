// Stand-in: a one-element context.
package coroutine;

public interface ContextElement extends Context {
    ContextKey getKey();

    default ContextElement get(ContextKey key) {
        return intrinsics.Checks.getElement(this, key);
    }

    default Context plus(Context context) {
        return kt.Helpers.plusContext(this, context);
    }

    default Object fold(Object initial, functions.BiFunc operation) {
        return operation.invoke(initial, this);
    }

    default Context minusKey(ContextKey key) {
        return intrinsics.Checks.minusElement(this, key);
    }
}

// Stand-in: a coroutine context.
package coroutine;

public interface Context {
    ContextElement get(ContextKey key);

    Context plus(Context context);

    Object fold(Object initial, functions.BiFunc operation);

    Context minusKey(ContextKey key);
}

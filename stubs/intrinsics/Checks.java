// Stand-in: runtime checks.
package intrinsics;

public final class Checks {

    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
    }

    public static boolean areEqual(Object first, Object second) {
        return java.util.Objects.equals(first, second);
    }

    public static coroutine.ContextElement getElement(coroutine.ContextElement element, coroutine.ContextKey key) {
        return element.getKey() == key ? element : null;
    }

    public static coroutine.Context minusElement(coroutine.ContextElement element, coroutine.ContextKey key) {
        return element.getKey() == key ? new coroutine.MapContext() : element;
    }
}

// Stand-in: a context of elements by key; none is the empty context.
package coroutine;

public final class MapContext implements Context {
    public final java.util.LinkedHashMap elements = new java.util.LinkedHashMap();

    public ContextElement get(ContextKey key) {
        return (ContextElement) elements.get(key);
    }

    public Context plus(Context context) {
        MapContext sum = (MapContext) minusKey(null);
        if (context instanceof MapContext) {
            sum.elements.putAll(((MapContext) context).elements);
        } else {
            // Other contexts count as one element here, whereas Kotlin's plus adds each element of
            // any context.
            sum.elements.put(((ContextElement) context).getKey(), context);
        }
        return sum;
    }

    public Object fold(Object initial, functions.BiFunc operation) {
        for (Object element : elements.values()) {
            initial = operation.invoke(initial, element);
        }
        return initial;
    }

    public Context minusKey(ContextKey key) {
        MapContext rest = new MapContext();
        rest.elements.putAll(elements);
        rest.elements.remove(key);
        return rest;
    }
}

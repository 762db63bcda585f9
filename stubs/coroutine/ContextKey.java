// Stand-in: a context key.
package coroutine;

public final class ContextKey {
    public final String name;

    public ContextKey(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}

// Stand-in: a lazy value.
package refs;

public final class Lazy {
    public final functions.Func0 initializer;
    public Object rawValue = kernel.Statics.UNINITIALIZED;

    public Lazy(functions.Func0 initializer) {
        this.initializer = initializer;
    }

    /**
     * Unsynchronized, unlike the library's default lazy, which initializes once across threads.
     */
    public Object getValue() {
        if (rawValue == kernel.Statics.UNINITIALIZED) {
            rawValue = initializer.invoke();
        }
        return rawValue;
    }
}

// Stand-in: the engine's injector.
package loader;

public final class Injector {
    private static final Injector INSTANCE = new Injector();

    public static Injector instance() {
        return INSTANCE;
    }
}

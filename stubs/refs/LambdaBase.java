// Stand-in: a function object base.
package refs;

public class LambdaBase {

    /**
     * Arity is dropped; the library's lambda base keeps it for getArity.
     */
    public LambdaBase(int arity) {
    }
}

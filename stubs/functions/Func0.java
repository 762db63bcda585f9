// Stand-in: a function of no arguments.
package functions;

public interface Func0 {
    Object invoke();
}

// Stand-in: a function of one argument.
package functions;

public interface Func1 {
    Object invoke(Object value);
}

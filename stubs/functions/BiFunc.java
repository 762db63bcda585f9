// Stand-in: a function of two arguments.
package functions;

public interface BiFunc {
    Object invoke(Object first, Object second);
}

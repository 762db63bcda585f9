// Stand-in: preconditions.
package jobs;

public final class Guard {

    public static void require(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}

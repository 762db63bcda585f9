/*
 * Closed-store state whose cause readState rethrows on every later read.
 */
package app.support;

public final class ClosedState extends TaggedOutcome {

    public final Throwable cause;

    public ClosedState(Throwable cause) {
        super(Integer.MAX_VALUE);
        this.cause = cause;
    }
}

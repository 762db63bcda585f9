/*
 * Outcome with tag -1, exposed as one shared EMPTY instance.
 */
package app.support;

public final class EmptyTag extends TaggedOutcome {

    public static final EmptyTag EMPTY = new EmptyTag();

    public EmptyTag() {
        super(-1);
    }
}

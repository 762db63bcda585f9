/*
 * Base for results that carry an int tag fixed at construction.
 */
package app.support;

public abstract class TaggedOutcome {

    public final int tag;

    public TaggedOutcome(int tag) {
        this.tag = tag;
    }

}

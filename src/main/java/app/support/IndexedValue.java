/*
 * Outcome that carries a value and an index in addition to the tag kept by its base class.
 */
package app.support;

public final class IndexedValue extends TaggedOutcome {

    public final Object value;
    public final int index;

    public IndexedValue(int index, int tag, Object value) {
        super(tag);
        this.value = value;
        this.index = index;
    }
}

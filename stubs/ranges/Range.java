// Stand-in: an int range.
package ranges;

public final class Range extends Progression {

    public Range(int first, int last) {
        super(first, last);
    }
}

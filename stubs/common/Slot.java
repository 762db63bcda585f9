// Stand-in: a mutable cell with a counter.
package common;

public final class Slot {
    public Object value;
    public int count;

    public Slot(Object value) {
        this.value = value;
    }

    public int size() {
        return ((byte[]) value).length;
    }

    public int add(int delta) {
        return count += delta;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}

// Stand-in: a collection base.
package collections;

public abstract class BaseCollection extends java.util.AbstractCollection {
}

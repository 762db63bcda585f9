// Stand-in: a captured mutable reference.
package refs;

public final class ObjectRef implements java.io.Serializable {
    public Object element;
}

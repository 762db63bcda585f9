// Stand-in: a key serializer.
package registry;

public class Serializer {
    public final Class sourceClass;
    public final Class targetClass;

    public Serializer(Class sourceClass, Class targetClass) {
        this.sourceClass = sourceClass;
        this.targetClass = targetClass;
    }
}

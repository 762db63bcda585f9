// Stand-in: a parameters serializer.
package registry;

public final class FragmentSerializer extends Serializer {

    public FragmentSerializer(Class sourceClass, Class targetClass) {
        super(sourceClass, targetClass);
    }
}

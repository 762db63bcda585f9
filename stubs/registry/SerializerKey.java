// Stand-in: a serializer's registry key.
package registry;

public final class SerializerKey extends ParserKey {

    public SerializerKey(Class sourceClass, Class targetClass) {
        super(sourceClass, targetClass);
    }
}

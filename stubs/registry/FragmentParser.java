// Stand-in: a parameters parser.
package registry;

public final class FragmentParser extends Parser {

    public FragmentParser(Class serializationClass, bytes.ByteSequence identifier) {
        super(serializationClass, identifier);
    }
}

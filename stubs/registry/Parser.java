// Stand-in: a key parser.
package registry;

public class Parser {
    public final Class serializationClass;
    public final bytes.ByteSequence identifier;

    public Parser(Class serializationClass, bytes.ByteSequence identifier) {
        this.serializationClass = serializationClass;
        this.identifier = identifier;
    }
}

// Stand-in: a registry key, equal by its class and identifier.
package registry;

public class ParserKey extends java.util.AbstractMap.SimpleImmutableEntry {

    public ParserKey(Class type, Object id) {
        super(type, id);
    }
}

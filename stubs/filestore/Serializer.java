// Stand-in: a store value's serializer.
package filestore;

public interface Serializer {
    Object getDefaultValue();

    Object readFrom(java.io.InputStream input) throws java.io.IOException;

    void writeTo(Object value, java.io.OutputStream output) throws java.io.IOException;
}

// Stand-in: a file connection; writes go through a temp file.
package filestore;

import java.nio.file.Files;
import java.nio.file.Path;

public final class FileConnection {
    public final Path path;
    public final Serializer serializer;
    public final app.support.Coordinator coordinator;
    public final functions.Func0 onClose;

    public FileConnection(java.nio.file.FileSystem fileSystem, files.FilePath path, Serializer serializer,
            app.support.Coordinator coordinator, functions.Func0 onClose) {
        this.path = fileSystem.getPath(path.toString());
        this.serializer = serializer;
        this.coordinator = coordinator;
        this.onClose = onClose;
    }

    public Object readData() {
        try (java.io.InputStream input = Files.newInputStream(path)) {
            return serializer.readFrom(input);
        } catch (java.nio.file.NoSuchFileException exception) {
            return serializer.getDefaultValue();
        } catch (java.io.IOException exception) {
            throw new java.io.UncheckedIOException(exception);
        }
    }

    public void writeData(Object value) {
        Path temp = path.resolveSibling(path.getFileName() + ".tmp");
        try {
            try (java.io.OutputStream output = Files.newOutputStream(temp)) {
                serializer.writeTo(value, output);
            }
            Files.move(temp, path, java.nio.file.StandardCopyOption.ATOMIC_MOVE);
        } catch (java.io.IOException exception) {
            throw new java.io.UncheckedIOException(exception);
        }
    }

    public void close() {
        onClose.invoke();
    }
}

// Stand-in: file storage; one connection per file.
package filestore;

public final class FileStorage {
    public static final java.util.Set activeFiles = new java.util.HashSet();
    public static final Object activeFilesLock = new Object();
    public final java.nio.file.FileSystem fileSystem = java.nio.file.FileSystems.getDefault();
    public final Serializer serializer;
    public final functions.Func0 producePath;
    public final functions.BiFunc coordinatorProducer;
    public final refs.Lazy canonicalPath = new refs.Lazy(new CloseCallback(this, 0));

    public FileStorage(Serializer serializer, functions.Func0 producePath, functions.BiFunc coordinatorProducer) {
        this.serializer = serializer;
        this.producePath = producePath;
        this.coordinatorProducer = coordinatorProducer;
    }
}

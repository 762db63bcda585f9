// Stand-in: kind 0 makes the canonical path, kind 1 frees it.
package filestore;

public final class CloseCallback implements functions.Func0 {
    public final FileStorage storage;
    public final int kind;

    public CloseCallback(FileStorage storage, int kind) {
        this.storage = storage;
        this.kind = kind;
    }

    public Object invoke() {
        if (kind == 0) {
            return new files.FilePath(storage.fileSystem.getPath(String.valueOf(storage.producePath.invoke())).toAbsolutePath().normalize().toString());
        }
        synchronized (FileStorage.activeFilesLock) {
            return FileStorage.activeFiles.remove(storage.canonicalPath.getValue().toString());
        }
    }
}

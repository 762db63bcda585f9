/*
 * Zero-argument factory whose kind picks what it produces for the owning store. Kind 0 returns the
 * coordinator of the store's connection; any other kind claims the store's file path and opens a
 * new file connection on it.
 */
package app.support;

import java.util.Set;

public final class StoreFactory extends refs.LambdaBase implements functions.Func0 {

    public final int kind;
    public final StoreImpl owner;

    public StoreFactory(StoreImpl owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((filestore.FileConnection) owner.connection.getValue()).coordinator;
            default:
                filestore.FileStorage fileStorage = (filestore.FileStorage) owner.storage;
                String path = ((files.FilePath) fileStorage.canonicalPath.getValue()).toString();
                // The check and the add happen under one shared lock, so two stores cannot both
                // claim a path; the second store throws instead of getting a connection.
                synchronized (filestore.FileStorage.activeFilesLock) {
                    Set activeFiles = filestore.FileStorage.activeFiles;
                    if (!activeFiles.contains(path)) {
                        activeFiles.add(path);
                    } else {
                        throw new IllegalStateException(
                                "There are multiple DataStores active for the same file: " + path +
                                ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).");
                    }
                }
                // The coordinator is produced from the same canonical path and file system, and
                // the close callback receives the storage.
                return new filestore.FileConnection(fileStorage.fileSystem, (files.FilePath) fileStorage.canonicalPath.getValue(), fileStorage.serializer,
                        (Coordinator) fileStorage.coordinatorProducer.invoke((files.FilePath) fileStorage.canonicalPath.getValue(), fileStorage.fileSystem),
                        new filestore.CloseCallback(fileStorage, 1));
        }
    }
}

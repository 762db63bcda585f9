/*
 * Runs the store's init actions and loads the file into the store's cache, once per store unless a
 * run fails. runInit returns at once when done is set. Otherwise it waits for the coordinator's
 * lock, runs the actions unless done became true while it waited, reads and caches the file's
 * data, sets done and releases the lock. A failed action skips the read and leaves done false, so
 * the next read tries again; the lock is released in either case.
 */
package app.support;

public final class Initializer {

    public final StoreImpl store;
    public final Iterable actions;
    public boolean done;

    public Initializer(StoreImpl store, Iterable actions) {
        this.store = store;
        this.actions = actions;
    }

    public final Object runInit(coroutine.Resumable cont) {
        ReadOnlyResumeState frame = cont instanceof ReadOnlyResumeState && ((ReadOnlyResumeState) cont).resumeLabel < 0 ? (ReadOnlyResumeState) cont : new ReadOnlyResumeState(this, cont);
        frame.resumeLabel &= Integer.MAX_VALUE;
        suspension.SuspendState suspended = suspension.SuspendState.COROUTINE_SUSPENDED;
        Object result = frame.pendingInput;
        sync.Lock lock = ((Coordinator) store.coordinator.getValue()).lock;
        switch (frame.resumeLabel) {
            case 0:
                if (done) {
                    return base.UnitValue.INSTANCE;
                }
                frame.resumeLabel = 1;
                if (lock.acquire(frame) == suspended) {
                    return suspended;
                }
            // Reached by falling through from case 0 when the lock was free, or on resume once the
            // lock was granted.
            case 1:
                frame.resumeLabel = 2;
                try {
                    // Another read may have run them while this one waited.
                    result = done ? null : kernel.Statics.collectAll(kernel.Statics.INSTANCE, actions, null, frame);
                } catch (Throwable exception) {
                    result = kt.Helpers.failure(exception);
                }
                if (result == suspended) {
                    return result;
                }
            default:
                try {
                    kt.Helpers.throwOnFailure(result);
                    store.cache(((filestore.FileConnection) store.connection.getValue()).readData());
                    done = true;
                } finally {
                    lock.release();
                }
                return base.UnitValue.INSTANCE;
        }
    }
}

/*
 * Applies one queued update to the store as the actor's sink. It reads the current value on the
 * locking read path, takes the coordinator's lock, and runs the update's block on that value in
 * the update's own context. When the result differs, it bumps the version, writes the result to
 * the file and caches it. A throw at any step becomes a failure result. The update's task is
 * completed with that result, which is what the transform caller awaits.
 */
package app.support;

public final class Processor implements ChannelSink {

    public final StoreImpl store;

    public Processor(StoreImpl store) {
        this.store = store;
    }

    @Override
    public final Object process(Object message, coroutine.Resumable cont) {
        ProcessResumeState frame = cont instanceof ProcessResumeState && ((ProcessResumeState) cont).resumeLabel < 0 ? (ProcessResumeState) cont : new ProcessResumeState(this, cont);
        frame.resumeLabel &= Integer.MAX_VALUE;
        suspension.SuspendState suspended = suspension.SuspendState.COROUTINE_SUSPENDED;
        Object result = frame.pendingInput;
        if (frame.resumeLabel == 0) {
            // The update is kept in the frame so that steps after a suspension act on the same
            // message.
            frame.owner = message;
        }
        KeyTemplateBuilder update = (KeyTemplateBuilder) frame.owner;
        try {
            switch (frame.resumeLabel) {
                case 0:
                    frame.resumeLabel = 1;
                    if ((result = StoreImpl.readState(store, true, frame)) == suspended) {
                        return result;
                    }
                case 1:
                    kt.Helpers.throwOnFailure(result);
                    frame.currentValue = ((IndexedValue) result).value;
                    frame.resumeLabel = 2;
                    if (((Coordinator) store.coordinator.getValue()).lock.acquire(frame) == suspended) {
                        return suspended;
                    }
                case 2:
                    frame.resumeLabel = 3;
                    result = ((functions.BiFunc) update.primary).invoke(frame.currentValue, new resume.ContextSwitch((coroutine.Context) update.tertiary, frame));
                    if (result == suspended) {
                        return result;
                    }
                default:
                    kt.Helpers.throwOnFailure(result);
                    // A block that returns the value it got (4 stays 4) writes nothing and leaves
                    // the version unchanged, though the task still gets the result.
                    if (!intrinsics.Checks.areEqual(frame.currentValue, result)) {
                        ((Coordinator) store.coordinator.getValue()).version++;
                        ((filestore.FileConnection) store.connection.getValue()).writeData(result);
                        store.cache(result);
                    }
            }
        } catch (Throwable exception) {
            result = kt.Helpers.failure(exception);
        }
        // Held from label 3 on; released before the caller resumes.
        if (frame.resumeLabel == 3) {
            ((Coordinator) store.coordinator.getValue()).lock.release();
        }
        ((jobs.TaskImpl) update.secondary).complete(result);
        return base.UnitValue.INSTANCE;
    }
}

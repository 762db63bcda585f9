/*
 * Guards one store's file with a single lock and counts writes in version, which Processor bumps
 * and StoreImpl.cache stamps on each cached value. withLock waits for the lock, runs the block
 * with its resume frame as continuation, and releases the lock when the block ends, including when
 * it throws. If the block suspends, the lock stays held until the frame resumes and finishes.
 * tryWithLock never waits: it runs the block whether or not tryAcquire succeeded, turns a throw
 * into a failure, and releases only a lock it took. Both rethrow a failed result.
 */
package app.support;

public final class Coordinator {

    public final sync.Lock lock = new sync.Lock();
    public final flow.Stream updateNotifications = new flow.Stream(new UnitSuspendLambda(null));
    public int version;

    public final Object withLock(Object block, coroutine.Resumable cont) {
        // A frame with a negative label is a resumed one and is reused; any other cont gets a new
        // frame. The mask then clears the sign bit, leaving the step number.
        StoreResumeState frame = cont instanceof StoreResumeState && ((StoreResumeState) cont).resumeLabel < 0 ? (StoreResumeState) cont : new StoreResumeState(this, cont);
        frame.resumeLabel &= Integer.MAX_VALUE;
        if (frame.resumeLabel == 0) {
            frame.state = block;
            frame.lock = lock;
            frame.resumeLabel = 1;
            if (lock.acquire(frame) == suspension.SuspendState.COROUTINE_SUSPENDED) {
                return suspension.SuspendState.COROUTINE_SUSPENDED;
            }
        }
        Object result = frame.pendingInput;
        try {
            if (frame.resumeLabel == 1) {
                frame.resumeLabel = 2;
                result = ((functions.Func1) frame.state).invoke(frame);
            }
            kt.Helpers.throwOnFailure(result);
            return result;
        } finally {
            if (result != suspension.SuspendState.COROUTINE_SUSPENDED) {
                frame.lock.release();
            }
        }
    }

    public final Object tryWithLock(Object block, coroutine.Resumable cont) {
        WriteResumeState frame = cont instanceof WriteResumeState && ((WriteResumeState) cont).resumeLabel < 0 ? (WriteResumeState) cont : new WriteResumeState(this, cont);
        frame.resumeLabel &= Integer.MAX_VALUE;
        Object result = frame.pendingInput;
        if (frame.resumeLabel == 0) {
            frame.lock = lock;
            frame.locked = lock.tryAcquire();
            frame.resumeLabel = 1;
            try {
                result = ((functions.Func1) block).invoke(frame);
            } catch (Throwable exception) {
                result = kt.Helpers.failure(exception);
            }
            if (result == suspension.SuspendState.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        if (frame.locked) {
            frame.lock.release();
        }
        kt.Helpers.throwOnFailure(result);
        return result;
    }
}

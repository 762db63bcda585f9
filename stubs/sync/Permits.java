// Stand-in: a semaphore; release() resumes the first waiter.
package sync;

public class Permits {
    public final java.util.ArrayDeque waiters = new java.util.ArrayDeque();
    public int available;

    public Permits(int permits) {
        available = permits;
    }

    public boolean tryAcquire() {
        return available > 0 && available-- > 0;
    }

    public Object acquire(coroutine.Resumable cont) {
        if (tryAcquire()) {
            return base.UnitValue.INSTANCE;
        }
        waiters.add(cont);
        return suspension.SuspendState.COROUTINE_SUSPENDED;
    }

    /**
     * No over-release check; the library's semaphore throws there.
     */
    public void release() {
        if (waiters.isEmpty()) {
            available++;
        } else {
            ((coroutine.Resumable) waiters.poll()).resumeWith(base.UnitValue.INSTANCE);
        }
    }
}

/*
 * Suspension frame for Coordinator.withLock, holding the lock and state across suspensions.
 * Resuming sets the label's top bit and calls withLock again with this frame.
 */
package app.support;

public final class StoreResumeState extends resume.ResumeFrame {

    public Object state;
    public sync.Lock lock;
    public Object pendingInput;
    public int resumeLabel;
    public final Coordinator parent;

    public StoreResumeState(Coordinator coordinator, coroutine.Resumable completion) {
        super(completion);
        this.parent = coordinator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.pendingInput = result;
        this.resumeLabel |= Integer.MIN_VALUE;
        return parent.withLock(null, this);
    }
}

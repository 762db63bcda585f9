/*
 * Suspension frame for Coordinator.tryWithLock, remembering the lock and whether it was taken.
 * Resuming sets the label's top bit and calls tryWithLock again with this frame.
 */
package app.support;

public final class WriteResumeState extends resume.ResumeFrame {

    public sync.Lock lock;
    public boolean locked;
    public Object pendingInput;
    public int resumeLabel;
    public final Coordinator parent;

    public WriteResumeState(Coordinator coordinator, coroutine.Resumable completion) {
        super(completion);
        this.parent = coordinator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.pendingInput = result;
        this.resumeLabel |= Integer.MIN_VALUE;
        return parent.tryWithLock(null, this);
    }
}

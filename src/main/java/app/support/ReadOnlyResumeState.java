/*
 * Suspension frame for Initializer.runInit that keeps its owner across suspensions. Resuming sets
 * the label's top bit and runs runInit again with this frame.
 */
package app.support;

public final class ReadOnlyResumeState extends resume.ResumeFrame {
    public Initializer owner;
    public Object pendingInput;
    public int resumeLabel;
    public final Initializer parent;

    public ReadOnlyResumeState(Initializer initializer, coroutine.Resumable continuation) {
        super(continuation);
        this.parent = initializer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.pendingInput = result;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.parent.runInit(this);
    }
}

/*
 * Suspension frame for StoreImpl.readState, keeping the outcome and a saved flag across
 * suspensions. Resuming sets the label's top bit and calls readState with false and this frame.
 */
package app.support;

public final class ReadResumeState extends resume.ResumeFrame {
    public StoreImpl owner;
    public TaggedOutcome outcome;
    public boolean savedFlag;
    public Object pendingInput;
    public int resumeLabel;
    public final StoreImpl parent;

    public ReadResumeState(StoreImpl store, coroutine.Resumable continuation) {
        super(continuation);
        this.parent = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.pendingInput = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return StoreImpl.readState(this.parent, false, this);
    }
}

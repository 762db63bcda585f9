/*
 * Suspension frame for StoreImpl.readData, keeping the store and a step counter across
 * suspensions. Resuming sets the label's top bit and re-enters readData with this frame.
 */
package app.support;

public final class DataResumeState extends resume.ResumeFrame {
    public StoreImpl owner;
    public int step;
    public Object pendingInput;
    public int resumeLabel;
    public final StoreImpl parent;

    public DataResumeState(StoreImpl store, coroutine.Resumable continuation) {
        super(continuation);
        this.parent = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.pendingInput = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.parent.readData(this);
    }
}

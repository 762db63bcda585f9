/*
 * Suspension frame for StoreImpl.updateState, keeping a snapshot, the lock, a started flag and a
 * saved int across suspensions. Resuming sets the label's top bit and re-enters updateState with
 * false and this frame.
 */
package app.support;

import java.io.Serializable;

public final class UpdateResumeState extends resume.ResumeFrame {
    public Object pendingInput;
    public int savedInt;
    public final StoreImpl parent;
    public Object snapshot;
    public Object owner;
    public int resumeLabel;
    public Serializable lock;
    public boolean started;
    public refs.ObjectRef store;

    public UpdateResumeState(StoreImpl storeImpl, coroutine.Resumable continuation) {
        super(continuation);
        this.parent = storeImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.pendingInput = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return StoreImpl.updateState(this.parent, false, this);
    }
}

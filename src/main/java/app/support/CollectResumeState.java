/*
 * Suspension frame for the static collectAll method. Its fields keep the iterator, buffer and
 * label across suspensions, and resuming re-enters collectAll with this same frame.
 */
package app.support;

import java.io.Serializable;
import java.util.Iterator;

public final class CollectResumeState extends resume.ResumeFrame {
    public Iterator iterator;
    public Object pendingInput;
    public int resumeLabel;
    public Serializable buffer;
    public final kernel.Statics parent;

    public CollectResumeState(kernel.Statics parent, coroutine.Resumable continuation) {
        super(continuation);
        this.parent = parent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.pendingInput = obj;
        // Sets the top bit of the label while keeping its lower bits, before the frame is handed
        // back to collectAll.
        this.resumeLabel |= Integer.MIN_VALUE;
        return kernel.Statics.collectAll(this.parent, null, null, this);
    }
}

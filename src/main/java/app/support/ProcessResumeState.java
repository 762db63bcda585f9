/*
 * Suspension frame for Processor.process, with slots for the current value, a lock reference and
 * the store. Resuming sets the label's top bit and re-enters process with a null argument and this
 * frame.
 */
package app.support;

public final class ProcessResumeState extends resume.ResumeFrame {
    public Object owner;
    public Object currentValue;
    public Object pendingInput2;
    public refs.ObjectRef lock;
    public StoreImpl store;
    public Object pendingInput;
    public int resumeLabel;
    public final Processor parent;

    public ProcessResumeState(Processor processor, coroutine.Resumable continuation) {
        super(continuation);
        this.parent = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.pendingInput = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.parent.process(null, this);
    }
}

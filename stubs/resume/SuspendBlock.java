// Stand-in: a suspending lambda.
package resume;

public abstract class SuspendBlock extends ResumeFrame {

    /**
     * Arity is dropped; the library's suspending lambda keeps it.
     */
    public SuspendBlock(int arity, coroutine.Resumable completion) {
        super(completion);
    }

    public abstract coroutine.Resumable create(Object value, coroutine.Resumable completion);
}

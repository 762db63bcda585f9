// Stand-in: a suspend function's frame; resuming re-enters the function.
package resume;

public abstract class ResumeFrame implements coroutine.Resumable {
    public final coroutine.Resumable completion;

    public ResumeFrame(coroutine.Resumable completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    public coroutine.Context getContext() {
        return completion.getContext();
    }

    public void resumeWith(Object result) {
        try {
            result = invokeSuspend(result);
        } catch (Throwable exception) {
            result = kt.Helpers.failure(exception);
        }
        if (result != suspension.SuspendState.COROUTINE_SUSPENDED) {
            completion.resumeWith(result);
        }
    }
}

// Stand-in: a continuation in another context.
package resume;

public final class ContextSwitch implements coroutine.Resumable {
    public final coroutine.Context context;
    public final coroutine.Resumable completion;

    public ContextSwitch(coroutine.Context context, coroutine.Resumable completion) {
        this.context = context;
        this.completion = completion;
    }

    public coroutine.Context getContext() {
        return context;
    }

    public void resumeWith(Object result) {
        completion.resumeWith(result);
    }
}

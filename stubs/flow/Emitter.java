// Stand-in: a continuation that emits its value.
package flow;

public final class Emitter implements coroutine.Resumable {
    public final Collector collector;
    public final coroutine.Resumable completion;

    public Emitter(Collector collector, coroutine.Resumable completion) {
        this.collector = collector;
        this.completion = completion;
    }

    public coroutine.Context getContext() {
        return completion.getContext();
    }

    public void resumeWith(Object result) {
        if (!(result instanceof base.Failure)) {
            result = collector.emit(result, completion);
        }
        if (result != suspension.SuspendState.COROUTINE_SUSPENDED) {
            completion.resumeWith(result);
        }
    }
}

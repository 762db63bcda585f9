// Stand-in: a job or deferred answer; completes with a value or a base.Failure.
package jobs;

public final class TaskImpl implements Task, Scope, Resumer {
    public final java.util.ArrayList handlers = new java.util.ArrayList();
    public final java.util.ArrayList waiters = new java.util.ArrayList();
    public boolean completed;
    public Object result;
    public Throwable cause;

    public void onCompletion(boolean onCancelling, boolean invokeImmediately, functions.Func1 handler) {
        if (!completed) {
            handlers.add(handler);
        } else if (invokeImmediately) {
            handler.invoke(cause);
        }
    }

    /**
     * A second complete reruns handlers and waiters; the library's returns false instead.
     */
    public void complete(Object result) {
        this.result = result;
        completed = true;
        cause = result instanceof base.Failure ? ((base.Failure) result).exception : null;
        for (Object handler : handlers) {
            ((functions.Func1) handler).invoke(cause);
        }
        for (Object waiter : waiters) {
            ((coroutine.Resumable) waiter).resumeWith(result);
        }
    }

    public Object await(coroutine.Resumable cont) {
        if (!completed) {
            waiters.add(cont);
            return suspension.SuspendState.COROUTINE_SUSPENDED;
        }
        kt.Helpers.throwOnFailure(result);
        return result;
    }

    public void resume(Object value) {
        complete(value);
    }

    public coroutine.Context getContext() {
        return this;
    }

    public coroutine.ContextKey getKey() {
        return kernel.Statics.JOB_KEY;
    }
}

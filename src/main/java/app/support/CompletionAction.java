/*
 * Ties the actor's channel to its lifecycle. On completion, invoke runs the handler and closes the
 * channel with the cause. It then hands each message still queued, together with that cause, to
 * the undelivered action, lowering the pending count once per message. As a continuation,
 * resumeWith keeps passing polled messages to the sink until a call suspends or the count reaches
 * zero, and its context is the actor scope's context.
 */
package app.support;

// The actor's parts: kind 0 runs when its scope completes, kind 1 continues its message loop.
public final class CompletionAction implements functions.Func1, coroutine.Resumable {

    public final CompletionHandler handler;
    public final KeyTemplateBuilder actor;
    public final ActionKind undelivered;

    public CompletionAction(CompletionHandler handler, KeyTemplateBuilder actor, ActionKind undelivered, int kind) {
        this.handler = handler;
        this.actor = actor;
        this.undelivered = undelivered;
    }

    @Override
    public final Object invoke(Object cause) {
        handler.invoke(cause);
        jobs.Channel channel = (jobs.Channel) actor.tertiary;
        channel.close((Throwable) cause);
        for (Object message = channel.poll(); message != null; message = channel.poll()) {
            ((common.Slot) actor.variant).add(-1);
            undelivered.invoke(message, cause);
        }
        return base.UnitValue.INSTANCE;
    }

    @Override
    public final coroutine.Context getContext() {
        return ((jobs.Scope) actor.primary).getContext();
    }

    @Override
    public final void resumeWith(Object result) {
        // Each pass first counts one message as done. A count going from 2 to 1 leads to another
        // poll and process, while 1 to 0 ends the loop.
        while (result != suspension.SuspendState.COROUTINE_SUSPENDED && ((common.Slot) actor.variant).add(-1) != 0) {
            result = ((ChannelSink) actor.secondary).process(((jobs.Channel) actor.tertiary).poll(), this);
        }
    }
}

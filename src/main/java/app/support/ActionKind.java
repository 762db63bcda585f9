/*
 * Fails the pending task of a message that the closed actor never delivered, using the close cause
 * or, when that is null, a CancellationException.
 */
package app.support;

public enum ActionKind implements functions.BiFunc {
    DEFAULT;

    @Override
    public Object invoke(Object message, Object cause) {
        ((jobs.TaskImpl) ((KeyTemplateBuilder) message).secondary).complete(kt.Helpers.failure(cause != null
                ? (Throwable) cause : new java.util.concurrent.CancellationException()));
        return base.UnitValue.INSTANCE;
    }
}

/*
 * Two-argument suspending block that only returns the unit value, after rethrowing if it is
 * resumed with a failure.
 */
package app.support;

public final class UnitSuspendLambda extends resume.SuspendBlock implements functions.BiFunc {

    public UnitSuspendLambda(coroutine.Resumable completion) {
        super(2, completion);
    }

    @Override
    public final coroutine.Resumable create(Object value, coroutine.Resumable completion) {
        return new UnitSuspendLambda(completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        coroutine.Resumable cont = (coroutine.Resumable) completion;
        // Builds a fresh instance bound to the given continuation and runs it at once. The value
        // argument is ignored, and the result is always unit.
        UnitSuspendLambda lambda = new UnitSuspendLambda(cont);
        base.UnitValue unit = base.UnitValue.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kt.Helpers.throwOnFailure(result);
        return base.UnitValue.INSTANCE;
    }
}

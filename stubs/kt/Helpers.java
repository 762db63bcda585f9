// Stand-in: runtime helpers.
package kt;

public final class Helpers {

    public static coroutine.Context plusContext(coroutine.Context context, coroutine.Context other) {
        return new coroutine.MapContext().plus(context).plus(other);
    }

    public static Object failure(Throwable exception) {
        return new base.Failure(exception);
    }

    public static <T extends Throwable> void throwOnFailure(Object result) throws T {
        if (result instanceof base.Failure) {
            throw (T) ((base.Failure) result).exception;
        }
    }

    /**
     * Capacity and overflow are ignored, unlike the library's channel, which honors both.
     */
    public static jobs.Channel createChannel(int capacity, Object onBufferOverflow, int flags) {
        return new jobs.Channel();
    }
}

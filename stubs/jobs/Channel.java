// Stand-in: an unbounded channel; once closed, offer throws.
package jobs;

public final class Channel extends java.util.ArrayDeque {
    public Object closed;

    public boolean offer(Object element) {
        kt.Helpers.throwOnFailure(closed);
        return super.offer(element);
    }

    public void close(Throwable cause) {
        closed = kt.Helpers.failure(cause != null ? cause : new IllegalStateException("Channel was closed normally"));
    }
}

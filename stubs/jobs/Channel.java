// Stand-in: an unbounded channel; once closed, offer throws.
package jobs;

public final class Channel {
    public final java.util.ArrayDeque queue = new java.util.ArrayDeque();
    public Object closed;

    public void offer(Object element) {
        kt.Helpers.throwOnFailure(closed);
        queue.add(element);
    }

    public Object poll() {
        return queue.poll();
    }

    public void close(Throwable cause) {
        closed = kt.Helpers.failure(cause != null ? cause : new IllegalStateException("Channel was closed normally"));
    }
}

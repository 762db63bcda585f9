// Stand-in: a continuation.
package coroutine;

public interface Resumable {
    Context getContext();

    void resumeWith(Object result);
}

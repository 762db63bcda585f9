// Stand-in: a resumable continuation.
package jobs;

public interface Resumer {
    void resume(Object value);
}

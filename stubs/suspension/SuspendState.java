// Stand-in: the suspended marker.
package suspension;

public enum SuspendState {
    COROUTINE_SUSPENDED
}

// Stand-in: a scope.
package jobs;

public interface Scope {
    coroutine.Context getContext();
}

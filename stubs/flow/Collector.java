// Stand-in: a stream collector.
package flow;

public interface Collector {
    Object emit(Object value, coroutine.Resumable cont);
}

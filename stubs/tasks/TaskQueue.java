// Stand-in: a task queue marker.
package tasks;

public interface TaskQueue {
}

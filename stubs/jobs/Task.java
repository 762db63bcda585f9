// Stand-in: a job.
package jobs;

public interface Task extends coroutine.ContextElement {
}

/*
 * Worked example: with priorities 10 and 1, compareTo on the 10 task gives 1 - 10 = -9, so that
 * task sorts first.
 */
package tsou.lib.task;

/**
 * Work for TaskManager's background thread; a higher priority runs first.
 */
public abstract class Task implements Runnable, Comparable<Task> {
	public static final int TASK_PRIORITY_HEIGHT = 10;
	private final int mPriority;

	public Task(int priority) {
		mPriority = priority;
	}

	protected abstract void doTask();

	public void run() {
		doTask();
	}

	public int compareTo(Task another) {
		return another.mPriority - mPriority;
	}
}

/*
 * Singleton with one worker thread fed from a priority queue. A task submitted while the worker is
 * busy waits in the queue and is taken in Task's order. The first task, which creates the worker,
 * starts at once.
 */
package tsou.lib.task;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskManager {
	private static TaskManager mInstance;
	private final ThreadPoolExecutor mExecutor = new ThreadPoolExecutor(1, 1,
			0, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>());

	public static synchronized TaskManager getInstance() {
		if (mInstance == null)
			mInstance = new TaskManager();
		return mInstance;
	}

	public void submit(Task task) {
		mExecutor.execute(task);
	}
}

package com.quavorio.smartlink.hts;

import com.quavorio.smartlink.Log;

/**
 * The RepeatingTask class provides the generic repeating task functionality
 */
public abstract class RepeatingTask extends Thread {

	private static final String LOG_TAG = "TSALRepeatingTask";

	private int period;
	private int initialDelay;
	private boolean isFirst = true; // determines whether this task is running for the first time
	private volatile boolean isStopped = false;
	private short maxIterations;
	private short iterationIndex;
	private String taskTag;


	/**
	 * Creates an instance of RepeatingTask 
	 *
	 * @param initialDelay Time in milli seconds after which the task execution is to be delayed for the first time.
	 * @param period The number of milli seconds between successive task completions.
	 * @param taskTag Taskname 
	 */
	public RepeatingTask(int initialDelay, int period, String taskTag) {
		this.period = period;
		this.initialDelay = initialDelay;
		this.taskTag = taskTag;
	}

	/**
	 * To perform the repeating task
	 */
	public abstract void doRepeatingTask();

	public boolean isRunning() {
		return !isStopped;
	}

	/**
	 * Task to be performed when the task has stopped
	 */
	public abstract void onTaskStopped();

	/** 
	 * Executes the active part of the class's contents in a thread.
	 */
	public void run() {

		if (isFirst == true) {
			try {

				Thread.sleep(initialDelay);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			isFirst = false;
		}
		
		while (!isStopped) {
			Log.d(LOG_TAG,"run: **********************"+taskTag+"***");
			doRepeatingTask();
			
			if (maxIterations > 0) {
				// With maxIterations 3, the task runs at index 0, 1 and 2, then stops after the
				// third run. The Short.MAX_VALUE check stops the task before the short index can
				// wrap. A zero or negative limit means the task runs until stopTask().
				if (iterationIndex == Short.MAX_VALUE || iterationIndex == maxIterations - 1) {
					stopTask();
					return;
				} else
					iterationIndex++;
			}
		

			try {
				// The period is read on every pass, so setPeriod() takes effect from the next
				// sleep. If stopTask() is called during the sleep, the loop ends without another
				// run.
				Thread.sleep(period);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * To set the maximum number of occurrences of repeating tasks
	 *
	 * @param maxCount The maximum number of occurrences of repeating tasks
	 */
	public void setMaxIterations(short maxCount) {
		maxIterations = maxCount;
	}

	/**
	 * To set the time interval between successive task completions
	 *
	 * @param period The time interval between successive task completions
	 */
	public void setPeriod(int period) {
		this.period = period;
	}

	/**
	 * To stop the  RepeatingTask
	 */
	public void stopTask() {
		// isStopped is set before the callback, so isRunning() already returns false inside
		// onTaskStopped().
		isStopped = true;
		onTaskStopped();
	}
}

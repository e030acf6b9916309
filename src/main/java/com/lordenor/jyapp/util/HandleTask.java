package com.lordenor.jyapp.util;

/**
 * Holds the contract of a task that computes a result and then hands it on (see SimpleTaskAction,
 * which delivers the result on the thread that built it).
 */
public class HandleTask {

	/**
	 * The value run returns is the one postRun receives.
	 */
	public interface TaskAction<T> {
		/** Computes the result. */
		T run();

		/** Receives the result of {@link #run()}. */
		void postRun(T result);
	}
}

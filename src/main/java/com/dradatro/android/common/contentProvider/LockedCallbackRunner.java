package com.dradatro.android.common.contentProvider;

/**
 * 
 * see {@link AsyncCallback}
 *
 */
public abstract class LockedCallbackRunner {

	/**
	 * One lock per runner. Callbacks run through the same runner never overlap, while separate
	 * runners do not block each other.
	 */
	private Object lock = new Object();

	/**
	 * For every callback the onComplete will be called in an synchronized block
	 * 
	 * @param callback
	 */
	public void execute(AsyncCallback<?> callback) {
		synchronized (lock) {
			callback.onComplete();
		}
	}

}

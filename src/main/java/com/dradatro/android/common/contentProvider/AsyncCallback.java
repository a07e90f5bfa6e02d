package com.dradatro.android.common.contentProvider;

/**
 * Callback that holds a result and is run by a {@link LockedCallbackRunner}.
 */
public abstract class AsyncCallback<Result> {

	final LockedCallbackRunner owner;

	/**
	 * @param owner
	 *            runner this callback belongs to
	 */
	public AsyncCallback(LockedCallbackRunner owner) {
		this.owner = owner;
	}

	/**
	 * will be called by {@link LockedCallbackRunner#execute(AsyncCallback)}.
	 */
	public abstract void onComplete();

	private Result result;

	/**
	 * Plain field, null until set. Any locking comes from the caller.
	 */
	public void setResult(Result result) {
		this.result = result;
	}

	public Result getResult() {
		return result;
	}

}

/*
 * Background thread that drains RequestQueue one request at a time: it waits on the lock while the
 * queue is empty, then removes the first request and dispatches it outside the lock. When
 * stopRequested is set the loop ends, running is cleared and any shutdown hook is released.
 */
package com.dradatro.android.webservice;

final class QueueWorker extends Thread
{
	@Override
	public void run()
	{
		RequestQueue.running = true;
		// Cleared on start so a stop requested during an earlier run does not end this new worker
		// at once.
		RequestQueue.stopRequested = false;
		while (!RequestQueue.stopRequested)
		{
			synchronized (RequestQueue.lock)
			{
				if (RequestQueue.pendingRequests.isEmpty())
				{
					try
					{
						RequestQueue.lock.wait();
					}
					catch (InterruptedException e)
					{
					}
				}
			}
			// Checked again after waking, since wait can return through interruption or a notify
			// without a request to take.
			if (!RequestQueue.stopRequested && !RequestQueue.pendingRequests.isEmpty())
			{
				HttpRequest request = RequestQueue.pendingRequests.firstElement();
				RequestQueue.pendingRequests.remove(request);
				RequestQueue.dispatch(request);
			}
		}
		RequestQueue.running = false;
		if (RequestQueue.shutdownHook != null)
			RequestQueue.shutdownHook.release();
	}
}

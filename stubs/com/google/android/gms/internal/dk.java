package com.google.android.gms.internal;

import com.google.android.gms.common.data.DataHolder;

/**
 * Stand-in for Google Play services (not served): a client of a Play services service, which hands the
 * service's answers to the client's listeners through callbacks (b, and c for answers in a data
 * holder).
 */
public class dk<T>
{
	/**
	 * Delivers the callback at once; the service's thread is not modelled.
	 */
	public final void a(b<?> callback)
	{
		callback.deliver();
	}

	public abstract class b<L>
	{
		private final L listener;

		public b(L listener)
		{
			this.listener = listener;
		}

		/**
		 * Hands the listener to b; without a listener nothing is delivered and aQ releases what the
		 * callback holds.
		 */
		public void deliver()
		{
			if (listener == null)
			{
				aQ();
			}
			else
			{
				b(listener);
			}
		}

		protected abstract void b(Object listener);

		protected abstract void aQ();
	}

	public abstract class c<L> extends b<L>
	{
		private final DataHolder dataHolder;

		public c(L listener, DataHolder dataHolder)
		{
			super(listener);
			this.dataHolder = dataHolder;
		}

		@Override
		@SuppressWarnings("unchecked")
		protected void b(Object listener)
		{
			a((L)listener, dataHolder);
		}

		@Override
		protected void aQ()
		{
			dataHolder.close();
		}

		protected abstract void a(L listener, DataHolder dataHolder);
	}
}

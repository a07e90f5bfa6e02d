package com.google.android.gms.common.data;

/**
 * Stand-in for Google Play services (not served): the base of the buffers, which read the rows of one data holder;
 * close releases the holder.
 */
public class DataBuffer
{
	protected final DataHolder dataHolder;

	public DataBuffer(DataHolder dataHolder)
	{
		this.dataHolder = dataHolder;
	}

	public int getCount()
	{
		return dataHolder.getCount();
	}

	public void close()
	{
		dataHolder.close();
	}
}

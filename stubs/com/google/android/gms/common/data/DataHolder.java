package com.google.android.gms.common.data;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.Arrays;

/**
 * Stand-in for Google Play services (not served): the rows of one answer of the service, with the answer's status
 * code. Rows can be read until the holder is closed.
 */
public final class DataHolder implements Parcelable
{
	private final String[] columns;
	private final String[][] rows;
	private final int statusCode;
	private boolean closed;

	public DataHolder(String[] columns, String[][] rows, int statusCode)
	{
		this.columns = columns;
		this.rows = rows;
		this.statusCode = statusCode;
	}

	public int getStatusCode()
	{
		return statusCode;
	}

	public int getCount()
	{
		return rows.length;
	}

	public synchronized String getString(String column, int row)
	{
		if (closed)
		{
			throw new IllegalStateException("Data holder is closed");
		}
		// Unknown column throws ArrayIndexOutOfBounds here; Play services throws
		// IllegalArgumentException.
		return rows[row][Arrays.asList(columns).indexOf(column)];
	}

	public synchronized void close()
	{
		closed = true;
	}

	public synchronized boolean isClosed()
	{
		return closed;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Holders are handed on in memory here (a Bundle keeps them as they are); none is written to a
	 * Parcel.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		throw new UnsupportedOperationException("The stand-in data holder is not parcelled");
	}
}

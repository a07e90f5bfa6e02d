package com.dradatro.android.music.model;

import android.util.Log;

import java.io.FileDescriptor;
import java.io.FileInputStream;

public class Song {

	private long startOffset = 0;
	/**
	 * Defaults are 0 to 0x7FFFFFFFFFFFFFF (2^59 - 1); nothing in this class changes either.
	 */
	private long endOffset = 0x7FFFFFFFFFFFFFFL;
	private FileDescriptor fileDescriptor;
	private String path;
	private boolean fileDescriptorDisabled;

	/**
	 * Constructor of <code>Song</code>
	 * 
	 * @param path
	 */
	public Song(String path) {
		// Null becomes an empty path, so toString and getPath never return null and equals can
		// call path.equals.
		this.path = path == null ? "" : path;
		this.fileDescriptorDisabled = false;
	}

	/**
	 * @return the fileDescriptor
	 */
	FileDescriptor getFileDescriptor() {

		// A cached descriptor is reused only while it is still valid; otherwise the file is opened
		// again.
		if ((fileDescriptor != null) && fileDescriptor.valid()) {
			return fileDescriptor;
		} else {
			// Returns null without opening anything for an empty path or when descriptors are
			// disabled.
			if ((path == null) || (path.length() == 0) || fileDescriptorDisabled) {
				return null;
			} else {
				try {
					fileDescriptor = new FileInputStream(path).getFD();
				} catch (Exception e) {
					Log.e("Song", "Constructor::exception while creating song: " + path, e);
				}
				return fileDescriptor;
			}
		}
	}

	/**
	 * @return the startOffset
	 */
	long getStartOffset() {
		return startOffset;
	}

	/**
	 * @return the endOffset
	 */
	long getEndOffset() {
		return endOffset;
	}

	protected String getPath() {
		return path;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return path;
	}

	@Override
	public boolean equals(Object object) {
		// Return true if the objects are identical.
		if (this == object) {
			return true;
		}

		// Return false if the other object has the wrong type.
		if (object == null || getClass() != object.getClass()) {
			return false;
		}

		// Cast to the appropriate type.
		// This will succeed because of the class check, and lets us access private fields.
		Song lhs = (Song) object;

		// Equality needs the same flag, offsets and path plus a valid descriptor on the other
		// song; this song's descriptor is checked only when its flag is set.
		return (fileDescriptorDisabled == lhs.fileDescriptorDisabled) && (!fileDescriptorDisabled || ((fileDescriptor != null) && fileDescriptor.valid())) && (lhs.fileDescriptor != null) && lhs.fileDescriptor.valid() && (lhs.endOffset == endOffset) && (lhs.startOffset == startOffset) && lhs.path.equals(path);
	}

}

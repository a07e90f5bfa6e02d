package com.dradatro.android.music.ui;

/**
 * Only the signature is set here; each implementation decides the mapping and its valid range.
 */
public interface IndexMapper {
    /**
     * Maps the given index to another index.
     *
     * @param originalIndex The index to map
     * @return The mapped index
     */
    public int mapIndex(int originalIndex);
}

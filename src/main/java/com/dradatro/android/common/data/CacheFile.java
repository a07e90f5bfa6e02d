/*
 * Represents a cached file by its directory, file name and path. toString joins directory and
 * fileName with the platform separator; for example, "cache" and "a.json" give "cache/a.json" on
 * Android.
 */
package com.dradatro.android.common.data;

import java.io.File;

public class CacheFile {

    private static int maxCount = 30;
    private static long delayMs = 800L;

    private String fileName;
    private String path;
    private String directory;

    public CacheFile() {
    }

    public String toString() {
        return directory + File.separator + fileName;
    }

    /**
     * @return the path
     */
    public String getPath() {
        return path;
    }
}

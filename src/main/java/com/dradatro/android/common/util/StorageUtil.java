/*
 * Works out folders on the external storage volume for the running app and prepares them. Each
 * path getter first checks the mount state through isExternalStorageAvailable. It returns null
 * when storage is missing, read-only, shared or not writable. The app folder name comes from the
 * package name, and the cache and data folders sit below it. Only deleteOrCreate and
 * getCacheDirectory create directories, both through createDirectory.
 */
package com.dradatro.android.common.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtil {

    /**
     * Deletes the file at the given path if it exists, otherwise creates its parent directories.
     */
    public static boolean deleteOrCreate(String path) {
        File file = new File(path);
        if (!file.exists()) {
            // The path must contain a separator, because the parent is everything before the last
            // one. For example, /sdcard/dradatro/data/run.gpx prepares /sdcard/dradatro/data.
            // Without a separator, substring(0, -1) throws.
            if (!isExternalStorageAvailable() || !createDirectory(path.substring(0, path.lastIndexOf(File.separator)))) {
                return false;
            }
        } else if (file.exists()) {
            // Returns the delete result; the parent directories are neither checked nor created on
            // this branch.
            return file.delete();
        }
        return true;
    }

    public static boolean isExternalStorageAvailable() {
        String status = Environment.getExternalStorageState();
        // Null and the listed states count as unavailable. Every other state, including
        // MEDIA_MOUNTED and MEDIA_CHECKING, counts as available.
        if ((status == null) || status.equals(Environment.MEDIA_NOFS) || status.equals(Environment.MEDIA_REMOVED) || status.equals(Environment.MEDIA_UNMOUNTED) || status.equals(Environment.MEDIA_MOUNTED_READ_ONLY) || status.equals(Environment.MEDIA_SHARED)) {
            return false;
        }
        return true;
    }

    /**
     * mkdirs also returns false when the directory already exists, so an existing directory
     * counts as created too.
     */
    public static boolean createDirectory(String s) {
        try {
            File folder = new File(s);
            return folder.mkdirs() || folder.isDirectory();
        } catch (Exception e) {
            return false;
        }
    }

    public static final String getExternalStoragePath() {
        String path = null;
        if (isExternalStorageAvailable()) {
            File dir = Environment.getExternalStorageDirectory();
            // The volume directory must exist and be writable; otherwise the result stays null
            // even while the volume is mounted.
            if ((dir != null) && dir.exists() && dir.canWrite()) {
                path = dir.getPath();
            }
        }
        return path;
    }

    public static final String getAppDirectory(Context context) {
        String path = null;
        if (isExternalStorageAvailable()) {
            String storagePath = getExternalStoragePath();
            if (storagePath != null) {
                String appFolderName = getAppFolderName(context);
                // Only builds the path, such as /sdcard/roadbike for the roadbike lite package;
                // the folder itself is not created here.
                path = storagePath + File.separator + appFolderName;
            }
        }
        return path;
    }

    public static final String getCacheDirectory(Context context) {
        String path = null;
        if (isExternalStorageAvailable()) {
            String storagePath = getExternalStoragePath();
            if (storagePath != null) {
                String appFolderName = getAppFolderName(context);
                path = storagePath + File.separator + appFolderName + File.separator + "cache";
                // The result is ignored, so the path is returned even if the directory could not
                // be made.
                createDirectory(path);
            }
        }
        return path;
    }

    /**
     * Maps known package names to their folder. Any other package uses "dradatro".
     */
    private static final String getAppFolderName(Context context) {
        String appFolderName = "dradatro";
        if (context.getPackageName().equals("com.dradatro.android.pro2")) {
            appFolderName = "dradatroPRO";
        } else if (context.getPackageName().equals("com.dradatro.android.rbmc")) {
            appFolderName = "Coach";
        } else if (context.getPackageName().equals("com.dradatro.android.roadbike.lite")) {
            appFolderName = "roadbike";
        } else if (context.getPackageName().equals("com.dradatro.android.roadbike.pro")) {
            appFolderName = "roadbikePRO";
        } else if (context.getPackageName().equals("com.dradatro.android.mountainbike.lite")) {
            appFolderName = "mountainbike";
        } else if (context.getPackageName().equals("com.dradatro.android.mountainbike.pro")) {
            appFolderName = "mountainbikePRO";
        }
        return appFolderName;
    }

    public static final String getDataDirectory(Context context) {
        String path = null;
        if (isExternalStorageAvailable()) {
            String appDirectory = getAppDirectory(context);
            if (appDirectory != null) {
                // Returns a path only, without creating the folder; it is null whenever
                // getAppDirectory returns null.
                path = appDirectory + File.separator + "data";
            }
        }
        return path;
    }
}

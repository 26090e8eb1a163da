/*
 * Resolves a per-app directory for a given subdirectory name on external storage, creating it when
 * missing, and can empty and remove it. getSDCacheDir first asks the platform through a reflective
 * getExternalFilesDir call when storage is mounted. It falls back to building
 * mountPoint/<package>/<subdir> under the storage root or the first usable alternate mount.
 * clearSDCache resolves its target through getSDCacheDir, so a missing directory is created before
 * being deleted.
 */
package com.lorrorix.advancedenglish.free;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ExternalStorage {

    private static final String EXT_STORAGE_ROOT_PREFIX = "/Android/data/";
    private static final String EXT_STORAGE_ROOT_SUFFIX = "/";
    private static final String TAG = "ExternalStorage";

    /**
     * Scratch buffer reused by every buildCacheDirPath call; it is emptied before each path is
     * built.
     */
    private static StringBuilder sStoragePath = new StringBuilder();

    /**
     * Tried in this order only when the primary lookup yields no directory; the first entry that
     * exists, is a directory, and is readable and writable is used.
     */
    private static final String[] ALTERNATE_SDCARD_MOUNTS = new String[] {
        "/emmc", "/sdcard/ext_sd", "/sdcard-ext", "/sdcard/sd"
        , "/sdcard/sdcard"
    };

    /**
     * Produces mountPoint/<package name>/<subdir>; for example mount "/emmc", package p and subdir
     * "cache" give "/emmc/p/cache".
     */
    private static File buildCacheDirPath(Context context, File mountPoint, String subdir) {
        sStoragePath.setLength(0);
        sStoragePath.append(context.getPackageName());
        sStoragePath.append(EXT_STORAGE_ROOT_SUFFIX);
        sStoragePath.append(subdir);
        return new File(mountPoint, sStoragePath.toString());
    }

    public static void clearSDCache(Context context, String subdir) {
        File sdCacheDir = getSDCacheDir(context, subdir);
        if (sdCacheDir == null) {
            return;
        }
        // Only direct children are deleted; File.delete fails on non-empty directories, so any
        // nested directory that still holds files survives, and so does the parent.
        File[] files = sdCacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        sdCacheDir.delete();
    }

    public static File getSDCacheDir(Context context, String subdir) {
        File sdDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // Looked up reflectively; on failure fall back to a path under the storage root
            try {
                Method getExternalFilesDir = Context.class.getMethod("getExternalFilesDir", String.class);
                sdDir = (File) getExternalFilesDir.invoke(context, subdir);
            } catch (NoSuchMethodException | IllegalArgumentException | IllegalAccessException
                    | InvocationTargetException e) {
                sdDir = buildCacheDirPath(context, Environment.getExternalStorageDirectory(), subdir);
            }
        }

        // Reached when storage is not mounted or getExternalFilesDir returned null.
        if (sdDir == null) {
            for (int i = 0; i < ALTERNATE_SDCARD_MOUNTS.length; i++) {
                File file = new File(ALTERNATE_SDCARD_MOUNTS[i]);
                if (file.exists() && file.isDirectory() && file.canRead() && file.canWrite()) {
                    sdDir = buildCacheDirPath(context, file, subdir);
                    break;
                }
            }
        }
        if (sdDir != null && !sdDir.exists()) {
            // A failed mkdirs turns the result into null, so callers treat the storage as
            // unavailable.
            if (!sdDir.mkdirs()) {
                sdDir = null;
            }
        }
        return sdDir;
    }
}

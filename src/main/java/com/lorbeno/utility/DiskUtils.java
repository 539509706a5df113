package com.lorbeno.utility;

import android.os.Environment;
import android.os.StatFs;

/**
 * Size of the external (shared) storage or the internal data partition, in megabytes.
 */
public class DiskUtils {

    private static final long MEGA_BYTE = 1024L * 1024L;

    private DiskUtils() {
    }

    public static long totalSpace(boolean external) {
        StatFs stats = getStats(external);
        return stats.getBlockCountLong() * stats.getBlockSizeLong() / MEGA_BYTE;
    }

    public static long freeSpace(boolean external) {
        StatFs stats = getStats(external);
        return stats.getAvailableBlocksLong() * stats.getBlockSizeLong() / MEGA_BYTE;
    }

    public static long busySpace(boolean external) {
        return totalSpace(external) - freeSpace(external);
    }

    private static StatFs getStats(boolean external) {
        String path = external ? Environment.getExternalStorageDirectory().getAbsolutePath()
                : Environment.getDataDirectory().getAbsolutePath();
        return new StatFs(path);
    }
}

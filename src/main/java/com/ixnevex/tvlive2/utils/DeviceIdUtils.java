/*
 * Hashes brand, model and fingerprint into a version-3 UUID, so identical builds give the same id.
 */
package com.ixnevex.tvlive2.utils;

import android.os.Build;

import java.util.UUID;

public class DeviceIdUtils {

    public static String getDeviceId() {
        return UUID.nameUUIDFromBytes((Build.BRAND + Build.MODEL + Build.FINGERPRINT).getBytes()).toString();
    }
}

// Stand-in for ARCore's ArCoreApk (a device service, not served): it answers that ARCore is
// supported and installed.
package com.google.ar.core;

import android.content.Context;

public class ArCoreApk {

    public enum Availability {
        UNKNOWN_CHECKING, UNSUPPORTED_DEVICE_NOT_CAPABLE, SUPPORTED_INSTALLED;

        public boolean isTransient() {
            return this == UNKNOWN_CHECKING;
        }

        public boolean isSupported() {
            return this == SUPPORTED_INSTALLED;
        }
    }

    private static final ArCoreApk instance = new ArCoreApk();

    public static ArCoreApk getInstance() {
        return instance;
    }

    public Availability checkAvailability(Context context) {
        return Availability.SUPPORTED_INSTALLED;
    }
}

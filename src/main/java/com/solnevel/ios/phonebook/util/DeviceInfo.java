/*
 * Reports the device's manufacturer straight from Build.MANUFACTURER, with no caching or
 * formatting.
 */
package com.solnevel.ios.phonebook.util;

import android.os.Build;

public class DeviceInfo {

    /**
     * The device's manufacturer, as Android reports it.
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }
}

// Stand-in for the Facebook Audience Network class com.facebook.ads.AdSettings.
package com.facebook.ads;

public final class AdSettings {
    /**
     * Does nothing here, while the SDK records the hash so that device is served test ads.
     */
    public static void addTestDevice(String deviceIdHash) {
    }
}

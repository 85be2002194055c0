// Stand-in for the Facebook Audience Network class com.facebook.ads.AdSize.
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}

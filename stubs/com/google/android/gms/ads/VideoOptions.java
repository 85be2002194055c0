// Stand-in for the Google Mobile Ads class com.google.android.gms.ads.VideoOptions.
package com.google.android.gms.ads;

public final class VideoOptions {
}

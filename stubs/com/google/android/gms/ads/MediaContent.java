// Stand-in for the Google Mobile Ads interface com.google.android.gms.ads.MediaContent.
package com.google.android.gms.ads;

public interface MediaContent {
}

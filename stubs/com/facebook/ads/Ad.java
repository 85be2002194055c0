// Stand-in for the Facebook Audience Network interface com.facebook.ads.Ad.
package com.facebook.ads;

public interface Ad {
}

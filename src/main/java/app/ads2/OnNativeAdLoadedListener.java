/*
 * Deprecated callback that receives one LoadedNativeAd through onNativeAdLoaded.
 */
package app.ads2;

@Deprecated
public interface OnNativeAdLoadedListener {
  void onNativeAdLoaded(LoadedNativeAd nativeAd);
}

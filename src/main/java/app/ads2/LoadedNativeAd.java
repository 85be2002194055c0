package app.ads2;

/**
 * The native ad handed to OnNativeAdLoadedListener.
 */
@Deprecated
public abstract class LoadedNativeAd {
}

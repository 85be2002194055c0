package app.ads2;

/**
 * An image asset of a native ad, as listed by NativeAdBase2.getImages.
 */
@Deprecated
public abstract class AdImage {
}

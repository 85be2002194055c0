/*
 * Immutable holder of native-ad settings that can only be created through its nested Builder.
 * Callers chain setters on a Builder and then call build(), and the private constructor copies
 * every builder field into a final field. Because the copy happens at build time, later changes to
 * the same Builder do not alter options that were already built. One Builder can therefore produce
 * several instances.
 */
package app.ads2;

import com.google.android.gms.ads.VideoOptions;

@Deprecated
public final class NativeAdOptions {
    private final int adChoicesPlacement;
    private final int imageOrientation;
    private final int mediaAspectRatio;
    /**
     * Holds the same reference the builder held, and is null when setVideoOptions was never
     * called.
     */
    private final VideoOptions videoOptions;
    private final boolean requestMultipleImages;
    private final boolean returnUrlsForImageAssets;
    private final boolean startMuted;

    public int getAdChoicesPlacement() {
        return this.adChoicesPlacement;
    }

    public int getMediaAspectRatio() {
        return this.mediaAspectRatio;
    }

    public VideoOptions getVideoOptions() {
        return this.videoOptions;
    }

    public boolean getRequestMultipleImages() {
        return this.requestMultipleImages;
    }

    public boolean getReturnUrlsForImageAssets() {
        return this.returnUrlsForImageAssets;
    }

    public final boolean getStartMuted() {
        return startMuted;
    }

    /**
     * Creates the options with the builder's values.
     */
    private NativeAdOptions(Builder builder) {
        this.returnUrlsForImageAssets = builder.returnUrlsForImageAssets;
        this.imageOrientation = builder.imageOrientation;
        this.mediaAspectRatio = builder.mediaAspectRatio;
        this.requestMultipleImages = builder.requestMultipleImages;
        this.adChoicesPlacement = builder.adChoicesPlacement;
        this.videoOptions = builder.videoOptions;
        this.startMuted = builder.startMuted;
    }

    @Deprecated
    public int getImageOrientation() {
        return imageOrientation;
    }

    /**
     * Mutable collector of option values; each setter stores its argument unchecked and returns
     * this so calls can chain. Unset fields keep the defaults below, so new Builder().build()
     * yields orientation -1, aspect ratio 0, AdChoices placement 1, null video options and every
     * boolean false.
     */
    public static final class Builder {
        private boolean returnUrlsForImageAssets = false;
        private int imageOrientation = -1;
        private int mediaAspectRatio = 0;
        private boolean requestMultipleImages = false;
        private int adChoicesPlacement = 1;
        private VideoOptions videoOptions;
        private boolean startMuted = false;

        public NativeAdOptions build() {
            // Passes this builder to the private constructor, and the builder stays usable for
            // further changes and builds.
            return new NativeAdOptions(this);
        }

        /**
         * No range check is made; any int is stored and later returned as given by
         * getAdChoicesPlacement.
         */
        public Builder setAdChoicesPlacement(int adChoicesPlacement) {
            this.adChoicesPlacement = adChoicesPlacement;
            return this;
        }

        @Deprecated
        public Builder setImageOrientation(int imageOrientation) {
            this.imageOrientation = imageOrientation;
            return this;
        }

        public Builder setMediaAspectRatio(int mediaAspectRatio) {
            this.mediaAspectRatio = mediaAspectRatio;
            return this;
        }

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public Builder setRequestMultipleImages(boolean requestMultipleImages) {
            this.requestMultipleImages = requestMultipleImages;
            return this;
        }

        public Builder setReturnUrlsForImageAssets(boolean returnUrlsForImageAssets) {
            this.returnUrlsForImageAssets = returnUrlsForImageAssets;
            return this;
        }

        public Builder setVideoOptions(VideoOptions videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }

    }
}

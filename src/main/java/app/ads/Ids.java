/*
 * Copies resource ids from R into named constants, grouped by the layouts that hold those views,
 * as the comment above each group lists. Each constant only repeats its R.id value, so renaming an
 * id in the layout XML needs the matching change here.
 */
package app.ads;

/**
 * View ids in the ad layouts that the ad code looks up.
 */
public final class Ids {
    // ad_native_google_large, ad_native_banner_layout
    public static final int adHeadline = R.id.ad_headline;
    /**
     * A missing view with one of these ids in a layout only shows up when ad code looks it up.
     */
    public static final int adBody = R.id.ad_body;
    public static final int adCallToAction = R.id.ad_call_to_action;
    public static final int adAdvertiser = R.id.ad_advertiser;
    public static final int adStars = R.id.ad_stars;
    public static final int adAppIcon = R.id.ad_app_icon;
    public static final int adMedia = R.id.ad_media;
    public static final int adPrice = R.id.ad_price;
    public static final int adStore = R.id.ad_store;
    public static final int adIcon = R.id.ad_icon;

    // ad_native_facebook_large
    public static final int adChoicesContainer = R.id.ad_choices_container;
    /**
     * The Facebook layout uses its own native_ad_ prefixed ids, separate from the Google group
     * above.
     */
    public static final int nativeAdIcon = R.id.native_ad_icon;
    public static final int nativeAdTitle = R.id.native_ad_title;
    public static final int nativeAdMedia = R.id.native_ad_media;
    public static final int nativeAdSocialContext = R.id.native_ad_social_context;
    public static final int nativeAdBody = R.id.native_ad_body;
    public static final int nativeAdSponsoredLabel = R.id.native_ad_sponsored_label;
    public static final int nativeAdCallToAction = R.id.native_ad_call_to_action;

    // ad_banner_shimmer, ad_native_banner_shimmer, ad_shimmer_layout_large / _small
    public static final int shimmerView = R.id.shimmer_view;
    public static final int shimmerLayout = R.id.shimmer_layout;
    public static final int shimmerContainer = R.id.shimmer_container;

    // dialog_loading
    public static final int loadingAnimation = R.id.loading_animation;
}

/*
 * Holds one child at a time: showShimmer swaps in a loading placeholder, and populateNativeAd
 * fills a NativeAdView whose asset views the caller has already set. populateNativeAd does not add
 * adView to this frame; the caller places it.
 */
package com.lib.master.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * The ad frame of a list item: holds a shimmer placeholder until a native ad view replaces it.
 */
public class AdsFrameLayout extends FrameLayout {
    /**
     * Only the two-argument constructor that layout inflation uses is declared.
     */
    public AdsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the frame's content with the shimmer layout (a ShimmerFrameLayout starts by itself).
     */
    public void showShimmer(Activity activity, int layout) {
        // Inflated with this frame as parent but not attached, so the frame's layout params apply;
        // removeAllViews then drops any earlier placeholder or ad.
        View shimmer = activity.getLayoutInflater().inflate(layout, this, false);
        removeAllViews();
        addView(shimmer);
    }

    /**
     * Fills the asset views already set on adView from the ad, then binds the ad to it. Missing
     * texts keep their space (INVISIBLE), a missing icon gives it up (GONE).
     */
    public void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        setText(adView.getBodyView(), nativeAd.getBody());
        setText(adView.getCallToActionView(), nativeAd.getCallToAction());
        // The media view is optional; layouts without one skip this step.
        if (adView.getMediaView() != null) adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        View iconView = adView.getIconView();
        // adView must have an icon view set; only the ad's icon itself may be missing.
        if (nativeAd.getIcon() == null) iconView.setVisibility(GONE);
        else {
            ((ImageView) iconView).setImageDrawable(nativeAd.getIcon().getDrawable());
            iconView.setVisibility(VISIBLE);
        }
        // Comes after every asset view is filled, so the views already show the ad's content when
        // the ad is bound to adView.
        adView.setNativeAd(nativeAd);
    }

    private static void setText(View view, String text) {
        // INVISIBLE keeps the view's space in the layout, so a missing body or call-to-action
        // leaves a gap rather than shifting other views.
        view.setVisibility(text == null ? INVISIBLE : VISIBLE);
        if (text != null) ((TextView) view).setText(text);
    }
}

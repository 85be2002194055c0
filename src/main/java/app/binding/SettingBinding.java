/*
 * Binds the settings screen layout, R.layout.activity_setting, exposing eleven required child
 * views plus the toolBar header as a nested HeaderBackBinding. inflate builds the tree and hands
 * its root to bind. bind resolves children in a fixed order and stops at the first absent one with
 * a NullPointerException naming it. It wraps the toolBar view in its own binding before building
 * this immutable holder, and getRoot returns the root that bind cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorridor.mcpe.textures.R;
import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.circularreveal.CircularRevealRelativeLayout;

import androidx.viewbinding.ViewBindings;

public final class SettingBinding {
  @NonNull
  private final CircularRevealRelativeLayout rootView;

  @NonNull
  public final CircularRevealLinearLayout adLayoutOfBottom;

  @NonNull
  public final FrameLayout adsFrameLayout;

  @NonNull
  public final CircularRevealLinearLayout btnApps;

  @NonNull
  public final CircularRevealLinearLayout btnFeedback;

  @NonNull
  public final CircularRevealLinearLayout btnPrivacy;

  @NonNull
  public final CircularRevealLinearLayout btnRate;

  @NonNull
  public final CircularRevealLinearLayout btnShare;

  @NonNull
  public final CircularRevealLinearLayout btnTerms;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final CircularRevealLinearLayout layoutOFBannerAds;

  @NonNull
  public final FrameLayout shimmerLayout;

  /**
   * Typed as the nested binding rather than a plain View, so callers reach the header's views
   * through HeaderBackBinding instead of looking them up again.
   */
  @NonNull
  public final HeaderBackBinding toolBar;

  /**
   * Only bind calls this, after every lookup has passed and the header view has been bound, so no
   * argument can be null.
   */
  private SettingBinding(@NonNull CircularRevealRelativeLayout rootView,
      @NonNull CircularRevealLinearLayout adLayoutOfBottom, @NonNull FrameLayout adsFrameLayout,
      @NonNull CircularRevealLinearLayout btnApps, @NonNull CircularRevealLinearLayout btnFeedback,
      @NonNull CircularRevealLinearLayout btnPrivacy, @NonNull CircularRevealLinearLayout btnRate,
      @NonNull CircularRevealLinearLayout btnShare, @NonNull CircularRevealLinearLayout btnTerms,
      @NonNull FrameLayout frameLayout, @NonNull CircularRevealLinearLayout layoutOFBannerAds,
      @NonNull FrameLayout shimmerLayout, @NonNull HeaderBackBinding toolBar) {
    this.rootView = rootView;
    this.adLayoutOfBottom = adLayoutOfBottom;
    this.adsFrameLayout = adsFrameLayout;
    this.btnApps = btnApps;
    this.btnFeedback = btnFeedback;
    this.btnPrivacy = btnPrivacy;
    this.btnRate = btnRate;
    this.btnShare = btnShare;
    this.btnTerms = btnTerms;
    this.frameLayout = frameLayout;
    this.layoutOFBannerAds = layoutOFBannerAds;
    this.shimmerLayout = shimmerLayout;
    this.toolBar = toolBar;
  }

  @NonNull
  public CircularRevealRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, giving a detached root that the caller must place in
    // a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the manual addView below does it instead and requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each break jumps out of this block with id still set to the failing lookup; the only normal
    // way out is the return at the end.
    missingId: {
      id = R.id.adLayoutOfBottom;
      CircularRevealLinearLayout adLayoutOfBottom = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutOfBottom == null) {
        break missingId;
      }

      id = R.id.adsFrameLayout;
      FrameLayout adsFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (adsFrameLayout == null) {
        break missingId;
      }

      id = R.id.btnApps;
      CircularRevealLinearLayout btnApps = ViewBindings.findChildViewById(rootView, id);
      if (btnApps == null) {
        break missingId;
      }

      id = R.id.btnFeedback;
      CircularRevealLinearLayout btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.btnPrivacy;
      CircularRevealLinearLayout btnPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacy == null) {
        break missingId;
      }

      id = R.id.btnRate;
      CircularRevealLinearLayout btnRate = ViewBindings.findChildViewById(rootView, id);
      if (btnRate == null) {
        break missingId;
      }

      id = R.id.btnShare;
      CircularRevealLinearLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnTerms;
      CircularRevealLinearLayout btnTerms = ViewBindings.findChildViewById(rootView, id);
      if (btnTerms == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.layoutOFBannerAds;
      CircularRevealLinearLayout layoutOFBannerAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutOFBannerAds == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      FrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // Fetched as a plain View because it is only handed to HeaderBackBinding.bind below; its own
      // type is not checked in this block.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Runs only after the toolBar view is known to be non-null; any checks on the header's
      // contents happen inside HeaderBackBinding.bind, not in this labeled block.
      HeaderBackBinding binding_toolBar = HeaderBackBinding.bind(toolBar);

      // rootView is cast only now, so a missing child or header is reported before a wrong root
      // type would be.
      return new SettingBinding((CircularRevealRelativeLayout) rootView, adLayoutOfBottom,
          adsFrameLayout, btnApps, btnFeedback, btnPrivacy, btnRate, btnShare, btnTerms,
          frameLayout, layoutOFBannerAds, shimmerLayout, binding_toolBar);
    }
    // If, say, btnShare is absent, id is R.id.btnShare here, the message carries its full resource
    // name, and btnTerms onward are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Collects the eight required child views of the activity_dashboard layout, whose top view is a
 * CircularRevealLinearLayout, into one immutable holder. inflate builds the tree and defers to
 * bind, which resolves each id in turn and either constructs the holder or throws, naming the
 * first absent view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorridor.mcpe.textures.R;
import com.lorridor.mcpe.textures.slider.MCLP;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class DashboardBinding {
  @NonNull
  private final CircularRevealLinearLayout rootView;

  @NonNull
  public final TextView adText;

  @NonNull
  public final MaterialCardView bannerLayouts;

  @NonNull
  public final MCLP bannerViewPager;

  @NonNull
  public final ShapeableImageView btnCategory;

  @NonNull
  public final MaterialTextView btnGet;

  @NonNull
  public final ShapeableImageView btnSetting;

  @NonNull
  public final CircularRevealLinearLayout layoutOFBannerAds;

  @NonNull
  public final FrameLayout nativeAds;

  /**
   * Private, so a holder only exists once bind has found every view.
   */
  private DashboardBinding(@NonNull CircularRevealLinearLayout rootView, @NonNull TextView adText,
      @NonNull MaterialCardView bannerLayouts, @NonNull MCLP bannerViewPager,
      @NonNull ShapeableImageView btnCategory, @NonNull MaterialTextView btnGet,
      @NonNull ShapeableImageView btnSetting,
      @NonNull CircularRevealLinearLayout layoutOFBannerAds, @NonNull FrameLayout nativeAds) {
    this.rootView = rootView;
    this.adText = adText;
    this.bannerLayouts = bannerLayouts;
    this.bannerViewPager = bannerViewPager;
    this.btnCategory = btnCategory;
    this.btnGet = btnGet;
    this.btnSetting = btnSetting;
    this.layoutOFBannerAds = layoutOFBannerAds;
    this.nativeAds = nativeAds;
  }

  @NonNull
  public CircularRevealLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no params from a container, and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; attaching is
    // done separately so bind receives the layout root itself.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so breaking out of this block leaves id pointing at the
    // first view that was not found.
    missingId: {
      id = R.id.adText;
      TextView adText = ViewBindings.findChildViewById(rootView, id);
      if (adText == null) {
        break missingId;
      }

      id = R.id.bannerLayouts;
      MaterialCardView bannerLayouts = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayouts == null) {
        break missingId;
      }

      id = R.id.bannerViewPager;
      // The lookup result is generic, so a view under this id that is not an MCLP throws
      // ClassCastException at this assignment instead of taking the missing-view path.
      MCLP bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.btnCategory;
      ShapeableImageView btnCategory = ViewBindings.findChildViewById(rootView, id);
      if (btnCategory == null) {
        break missingId;
      }

      id = R.id.btnGet;
      MaterialTextView btnGet = ViewBindings.findChildViewById(rootView, id);
      if (btnGet == null) {
        break missingId;
      }

      id = R.id.btnSetting;
      ShapeableImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.layoutOFBannerAds;
      CircularRevealLinearLayout layoutOFBannerAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutOFBannerAds == null) {
        break missingId;
      }

      id = R.id.nativeAds;
      FrameLayout nativeAds = ViewBindings.findChildViewById(rootView, id);
      if (nativeAds == null) {
        break missingId;
      }

      // The root must be a CircularRevealLinearLayout, or this cast throws after all lookups have
      // passed.
      return new DashboardBinding((CircularRevealLinearLayout) rootView, adText, bannerLayouts,
          bannerViewPager, btnCategory, btnGet, btnSetting, layoutOFBannerAds, nativeAds);
    }
    // Reached only by a break; getResourceName turns the stored id into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the splash screen layout, R.layout.activity_splash: bind checks five required children
 * under the root and stores them, with the root, in final fields. A missing child stops the chain
 * at once with a NullPointerException that names it. As a result, an instance exists only when
 * every view was found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorridor.mcpe.textures.R;
import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class SplashBinding {
  @NonNull
  private final CircularRevealLinearLayout rootView;

  @NonNull
  public final MaterialTextView adText;

  @NonNull
  public final FrameLayout adsFrameLayout;

  @NonNull
  public final CircularRevealLinearLayout layoutOFBannerAds;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout shimmerLayout;

  private SplashBinding(@NonNull CircularRevealLinearLayout rootView,
      @NonNull MaterialTextView adText, @NonNull FrameLayout adsFrameLayout,
      @NonNull CircularRevealLinearLayout layoutOFBannerAds, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.adText = adText;
    this.adsFrameLayout = adsFrameLayout;
    this.layoutOFBannerAds = layoutOFBannerAds;
    this.progressBar = progressBar;
    this.shimmerLayout = shimmerLayout;
  }

  @NonNull
  public CircularRevealLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is honoured by the addView below rather than by the inflater; a true flag
    // with a null parent fails on that call.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // id is kept outside this block so that after any break it still names the lookup that
    // returned null.
    missingId: {
      id = R.id.adText;
      MaterialTextView adText = ViewBindings.findChildViewById(rootView, id);
      if (adText == null) {
        break missingId;
      }

      id = R.id.adsFrameLayout;
      FrameLayout adsFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (adsFrameLayout == null) {
        break missingId;
      }

      id = R.id.layoutOFBannerAds;
      CircularRevealLinearLayout layoutOFBannerAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutOFBannerAds == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The generic lookup casts to ProgressBar, so a view of another class under this id raises
      // ClassCastException instead of reaching the null check.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      FrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      return new SplashBinding((CircularRevealLinearLayout) rootView, adText, adsFrameLayout,
          layoutOFBannerAds, progressBar, shimmerLayout);
    }
    // If progressBar is absent, the message names R.id.progressBar and shimmerLayout is never
    // searched; getResourceName gives the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one theme list item, R.layout.item_main_theme_normal, whose views include an
 * AdsFrameLayout from a separate library. Only the three-argument inflate is offered; it builds
 * the tree and hands the root to bind. bind finds seven required children and stops at the first
 * absent one with a NullPointerException naming it. The root itself is exposed twice, as the
 * private root behind getRoot and as the public contentView field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorridor.mcpe.textures.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.lib.master.view.AdsFrameLayout;

import androidx.viewbinding.ViewBindings;

public final class ThemeItemBinding {
  @NonNull
  private final CircularRevealLinearLayout rootView;

  @NonNull
  public final AdsFrameLayout adsAndShimmer;

  @NonNull
  public final MaterialTextView downloadSize;

  @NonNull
  public final MaterialCardView layoutOfData;

  @NonNull
  public final CircularRevealLinearLayout layoutPremium;

  /**
   * Not a looked-up child but the item's root view itself, so it needs no id and can never be
   * reported missing.
   */
  @NonNull
  public final CircularRevealLinearLayout contentView;

  @NonNull
  public final ShapeableImageView themeImage;

  @NonNull
  public final MaterialTextView txtTitle;

  @NonNull
  public final MaterialTextView txtVersion;

  private ThemeItemBinding(@NonNull CircularRevealLinearLayout rootView,
      @NonNull AdsFrameLayout adsAndShimmer, @NonNull MaterialTextView downloadSize,
      @NonNull MaterialCardView layoutOfData, @NonNull CircularRevealLinearLayout layoutPremium,
      @NonNull CircularRevealLinearLayout contentView, @NonNull ShapeableImageView themeImage,
      @NonNull MaterialTextView txtTitle, @NonNull MaterialTextView txtVersion) {
    this.rootView = rootView;
    this.adsAndShimmer = adsAndShimmer;
    this.downloadSize = downloadSize;
    this.layoutOfData = layoutOfData;
    this.layoutPremium = layoutPremium;
    this.contentView = contentView;
    this.themeImage = themeImage;
    this.txtTitle = txtTitle;
    this.txtVersion = txtVersion;
  }

  @NonNull
  public CircularRevealLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_main_theme_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // id keeps the last attempted lookup so the throw after the block can name it.
    missingId: {
      id = R.id.adsAndShimmer;
      // The generic lookup casts to AdsFrameLayout, so the layout must hold that exact library
      // class under this id or a ClassCastException is thrown.
      AdsFrameLayout adsAndShimmer = ViewBindings.findChildViewById(rootView, id);
      if (adsAndShimmer == null) {
        break missingId;
      }

      id = R.id.downloadSize;
      MaterialTextView downloadSize = ViewBindings.findChildViewById(rootView, id);
      if (downloadSize == null) {
        break missingId;
      }

      id = R.id.layoutOfData;
      MaterialCardView layoutOfData = ViewBindings.findChildViewById(rootView, id);
      if (layoutOfData == null) {
        break missingId;
      }

      id = R.id.layoutPremium;
      CircularRevealLinearLayout layoutPremium = ViewBindings.findChildViewById(rootView, id);
      if (layoutPremium == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a root of the wrong type throws
      // ClassCastException before themeImage, txtTitle and txtVersion are searched.
      CircularRevealLinearLayout contentView = (CircularRevealLinearLayout) rootView;

      id = R.id.themeImage;
      ShapeableImageView themeImage = ViewBindings.findChildViewById(rootView, id);
      if (themeImage == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtVersion;
      MaterialTextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      // contentView fills both the root slot and the contentView field, so getRoot() and
      // contentView return the same view.
      return new ThemeItemBinding(contentView, adsAndShimmer,
          downloadSize, layoutOfData, layoutPremium, contentView, themeImage, txtTitle, txtVersion);
    }
    // If txtVersion is the only absent view, id is R.id.txtVersion here, and its full resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Resolves the nine required child views of the activity_install layout, whose top view is a
 * CircularRevealRelativeLayout, into an immutable holder. inflate builds the view tree and passes
 * it to bind. bind checks each id in order, then either calls the private constructor or throws,
 * naming the first view that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lorridor.mcpe.textures.R;
import com.google.android.material.circularreveal.CircularRevealRelativeLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class InstallBinding {
  @NonNull
  private final CircularRevealRelativeLayout rootView;

  @NonNull
  public final ShapeableImageView btnBack;

  @NonNull
  public final MaterialTextView btnInstall;

  @NonNull
  public final CircularRevealRelativeLayout btnRemoveAds;

  @NonNull
  public final RecyclerView categoryRecyclerView;

  @NonNull
  public final ShapeableImageView imageThumbnail;

  @NonNull
  public final FrameLayout nativeAds;

  @NonNull
  public final CircularRevealRelativeLayout toolbarLayout;

  @NonNull
  public final MaterialTextView txtDescription;

  @NonNull
  public final MaterialTextView txtTitle;

  /**
   * Private, so instances only come from bind after every view has been found.
   */
  private InstallBinding(@NonNull CircularRevealRelativeLayout rootView,
      @NonNull ShapeableImageView btnBack, @NonNull MaterialTextView btnInstall,
      @NonNull CircularRevealRelativeLayout btnRemoveAds,
      @NonNull RecyclerView categoryRecyclerView, @NonNull ShapeableImageView imageThumbnail,
      @NonNull FrameLayout nativeAds, @NonNull CircularRevealRelativeLayout toolbarLayout,
      @NonNull MaterialTextView txtDescription, @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnInstall = btnInstall;
    this.btnRemoveAds = btnRemoveAds;
    this.categoryRecyclerView = categoryRecyclerView;
    this.imageThumbnail = imageThumbnail;
    this.nativeAds = nativeAds;
    this.toolbarLayout = toolbarLayout;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public CircularRevealRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container-derived layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only to derive the root's layout params; attachment is done below, so
    // bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_install, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break out of this block carries the first missing
    // view's id to the error path.
    missingId: {
      id = R.id.btnBack;
      ShapeableImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnInstall;
      MaterialTextView btnInstall = ViewBindings.findChildViewById(rootView, id);
      if (btnInstall == null) {
        break missingId;
      }

      id = R.id.btnRemoveAds;
      CircularRevealRelativeLayout btnRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAds == null) {
        break missingId;
      }

      // A view under this id that is not a RecyclerView throws ClassCastException at the generic
      // assignment, instead of being reported as missing.
      id = R.id.categoryRecyclerView;
      RecyclerView categoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.imageThumbnail;
      ShapeableImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      id = R.id.nativeAds;
      FrameLayout nativeAds = ViewBindings.findChildViewById(rootView, id);
      if (nativeAds == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      CircularRevealRelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      MaterialTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must be a CircularRevealRelativeLayout, or this cast throws after all nine
      // lookups have passed.
      return new InstallBinding((CircularRevealRelativeLayout) rootView, btnBack, btnInstall,
          btnRemoveAds, categoryRecyclerView, imageThumbnail, nativeAds, toolbarLayout,
          txtDescription, txtTitle);
    }
    // Example: with btnBack and btnInstall present but btnRemoveAds absent, id is
    // R.id.btnRemoveAds, and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

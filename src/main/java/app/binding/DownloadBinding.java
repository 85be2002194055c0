/*
 * Gathers the sixteen required child views of the activity_download layout into one immutable
 * holder, with a CircularRevealRelativeLayout as the top view. Both inflate overloads create the
 * tree and hand its root to bind. bind resolves the views in a fixed order and either builds the
 * holder or throws, naming the first one that is missing. getRoot returns the top view, and the
 * public final fields give direct access to each child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lorridor.mcpe.textures.R;
import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.circularreveal.CircularRevealRelativeLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class DownloadBinding {
  /**
   * Private and reachable only through getRoot. Its declared type is the type bind casts the root
   * to.
   */
  @NonNull
  private final CircularRevealRelativeLayout rootView;

  @NonNull
  public final ShapeableImageView btnBack;

  @NonNull
  public final CircularRevealLinearLayout btnDownload;

  @NonNull
  public final MaterialTextView btnDownloadText;

  @NonNull
  public final ShapeableImageView btnPlay;

  @NonNull
  public final CircularRevealRelativeLayout btnRemoveAds;

  @NonNull
  public final CircularRevealLinearLayout downloadLayout;

  @NonNull
  public final SeekBar downloadSeekBar;

  @NonNull
  public final ShapeableImageView imageThumbnail;

  @NonNull
  public final CircularRevealLinearLayout layoutDownloadProgress;

  @NonNull
  public final CircularRevealLinearLayout layoutDownloadWait;

  @NonNull
  public final FrameLayout nativeAds;

  @NonNull
  public final RecyclerView recyclerViewFeatured;

  @NonNull
  public final MaterialTextView txtSeekBarProgress;

  @NonNull
  public final MaterialTextView txtSize;

  @NonNull
  public final MaterialTextView txtTitle;

  @NonNull
  public final MaterialTextView txtVersion;

  /**
   * Private, so a DownloadBinding is only created by bind once all sixteen lookups have returned
   * non-null views.
   */
  private DownloadBinding(@NonNull CircularRevealRelativeLayout rootView,
      @NonNull ShapeableImageView btnBack, @NonNull CircularRevealLinearLayout btnDownload,
      @NonNull MaterialTextView btnDownloadText, @NonNull ShapeableImageView btnPlay,
      @NonNull CircularRevealRelativeLayout btnRemoveAds,
      @NonNull CircularRevealLinearLayout downloadLayout, @NonNull SeekBar downloadSeekBar,
      @NonNull ShapeableImageView imageThumbnail,
      @NonNull CircularRevealLinearLayout layoutDownloadProgress,
      @NonNull CircularRevealLinearLayout layoutDownloadWait, @NonNull FrameLayout nativeAds,
      @NonNull RecyclerView recyclerViewFeatured, @NonNull MaterialTextView txtSeekBarProgress,
      @NonNull MaterialTextView txtSize, @NonNull MaterialTextView txtTitle,
      @NonNull MaterialTextView txtVersion) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDownload = btnDownload;
    this.btnDownloadText = btnDownloadText;
    this.btnPlay = btnPlay;
    this.btnRemoveAds = btnRemoveAds;
    this.downloadLayout = downloadLayout;
    this.downloadSeekBar = downloadSeekBar;
    this.imageThumbnail = imageThumbnail;
    this.layoutDownloadProgress = layoutDownloadProgress;
    this.layoutDownloadWait = layoutDownloadWait;
    this.nativeAds = nativeAds;
    this.recyclerViewFeatured = recyclerViewFeatured;
    this.txtSeekBarProgress = txtSeekBarProgress;
    this.txtSize = txtSize;
    this.txtTitle = txtTitle;
    this.txtVersion = txtVersion;
  }

  @NonNull
  public CircularRevealRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the root's layout_ attributes are not turned into params,
    // and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false even when the caller asked for attachment.
    // That keeps the returned view the layout root rather than the parent, while still letting the
    // parent shape its layout params.
    View root = inflater.inflate(R.layout.activity_download, parent, false);
    // Attachment happens here, after inflation, and it needs parent to be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadBinding bind(@NonNull View rootView) {
    // Before each lookup, id is set to that view's resource id, so on any early exit it identifies
    // the view that was not found.
    int id;
    // Lookups run in field order. The first null breaks out of this block, and only a complete set
    // reaches the return inside it.
    missingId: {
      id = R.id.btnBack;
      ShapeableImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      CircularRevealLinearLayout btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnDownloadText;
      MaterialTextView btnDownloadText = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadText == null) {
        break missingId;
      }

      // The layout id here is btn_play, while the field is named btnPlay, so renaming either side
      // needs this line changed to match.
      id = R.id.btn_play;
      ShapeableImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnRemoveAds;
      CircularRevealRelativeLayout btnRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAds == null) {
        break missingId;
      }

      id = R.id.downloadLayout;
      CircularRevealLinearLayout downloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.downloadSeekBar;
      // The lookup is generic, so a view under this id that is not a SeekBar throws
      // ClassCastException at this assignment rather than breaking to the error path.
      SeekBar downloadSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadSeekBar == null) {
        break missingId;
      }

      id = R.id.imageThumbnail;
      ShapeableImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      id = R.id.layoutDownloadProgress;
      CircularRevealLinearLayout layoutDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownloadProgress == null) {
        break missingId;
      }

      id = R.id.layoutDownloadWait;
      CircularRevealLinearLayout layoutDownloadWait = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownloadWait == null) {
        break missingId;
      }

      id = R.id.nativeAds;
      FrameLayout nativeAds = ViewBindings.findChildViewById(rootView, id);
      if (nativeAds == null) {
        break missingId;
      }

      id = R.id.recyclerViewFeatured;
      RecyclerView recyclerViewFeatured = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFeatured == null) {
        break missingId;
      }

      id = R.id.txtSeekBarProgress;
      MaterialTextView txtSeekBarProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtSeekBarProgress == null) {
        break missingId;
      }

      id = R.id.txtSize;
      MaterialTextView txtSize = ViewBindings.findChildViewById(rootView, id);
      if (txtSize == null) {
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

      // The cast needs the inflated layout's root to be a CircularRevealRelativeLayout; any other
      // root type fails here after every child was found.
      return new DownloadBinding((CircularRevealRelativeLayout) rootView, btnBack, btnDownload,
          btnDownloadText, btnPlay, btnRemoveAds, downloadLayout, downloadSeekBar, imageThumbnail,
          layoutDownloadProgress, layoutDownloadWait, nativeAds, recyclerViewFeatured,
          txtSeekBarProgress, txtSize, txtTitle, txtVersion);
    }
    // Example: if the first three views are found but btn_play is absent, id still holds
    // R.id.btn_play, and the message ends with that id's resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

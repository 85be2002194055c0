/*
 * View binding for the item_view_download layout. inflate builds the layout detached, optionally
 * attaches it to the parent, and passes it to bind. bind resolves six required children in a fixed
 * order before wrapping them with the root. The first child found missing ends binding with a
 * NullPointerException naming that view's resource, so later ids are never checked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorridor.mcpe.textures.R;
import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class DownloadItemBinding {
  private final CircularRevealLinearLayout rootView;

  public final MaterialTextView downloadSize;

  public final CircularRevealLinearLayout layoutPremium;

  /**
   * Holds the same object as rootView.
   */
  public final CircularRevealLinearLayout root;

  public final ShapeableImageView themeImage;

  public final MaterialTextView txtTitle;

  public final MaterialTextView txtVersion;

  /**
   * Typed as plain View, so any kind of view with this id satisfies the lookup.
   */
  public final View view;

  private DownloadItemBinding(CircularRevealLinearLayout rootView,
      MaterialTextView downloadSize, CircularRevealLinearLayout layoutPremium,
      CircularRevealLinearLayout root, ShapeableImageView themeImage,
      MaterialTextView txtTitle, MaterialTextView txtVersion,
      View view) {
    this.rootView = rootView;
    this.downloadSize = downloadSize;
    this.layoutPremium = layoutPremium;
    this.root = root;
    this.themeImage = themeImage;
    this.txtTitle = txtTitle;
    this.txtVersion = txtVersion;
    this.view = view;
  }

  public CircularRevealLinearLayout getRoot() {
    return rootView;
  }

  public static DownloadItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding by hand means bind always receives the inflated root
    // itself, whatever attachToParent is.
    View root = inflater.inflate(R.layout.item_view_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DownloadItemBinding bind(View rootView) {
    int id;
    // Each step assigns id before its lookup, so after a break id names the view that failed;
    // reordering an assignment and its lookup would report the wrong resource.
    missingId: {
      id = R.id.downloadSize;
      MaterialTextView downloadSize = ViewBindings.findChildViewById(rootView, id);
      if (downloadSize == null) {
        break missingId;
      }

      id = R.id.layoutPremium;
      CircularRevealLinearLayout layoutPremium =
          ViewBindings.findChildViewById(rootView, id);
      if (layoutPremium == null) {
        break missingId;
      }

      // The cast runs after two lookups, so a root of the wrong type throws ClassCastException
      // only when downloadSize and layoutPremium were found first; if either is missing, the
      // missing-view error comes first.
      CircularRevealLinearLayout root = (CircularRevealLinearLayout) rootView;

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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new DownloadItemBinding((CircularRevealLinearLayout) rootView, downloadSize,
          layoutPremium, root, themeImage, txtTitle, txtVersion, view);
    }
    // Reached only through break. getResourceName turns the stored id into the resource name, so a
    // missing txtVersion, for example, is reported by its own resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

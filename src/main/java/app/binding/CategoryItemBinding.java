/*
 * View binding for the item_menu_category layout. inflate creates the layout without attaching it,
 * optionally adds it to the parent, then hands it to bind, which looks up the categoryName child
 * and wraps the views. A missing child stops binding with a NullPointerException naming the absent
 * resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorridor.mcpe.textures.R;
import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class CategoryItemBinding {
  private final CircularRevealLinearLayout rootView;

  public final MaterialTextView categoryName;

  /**
   * Holds the same object as rootView, so the layout root is reachable both here and through
   * getRoot().
   */
  public final CircularRevealLinearLayout root;

  private CategoryItemBinding(CircularRevealLinearLayout rootView,
      CircularRevealLinearLayout root, MaterialTextView categoryName) {
    this.rootView = rootView;
    this.categoryName = categoryName;
    this.root = root;
  }

  public CircularRevealLinearLayout getRoot() {
    return rootView;
  }

  public static CategoryItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding by hand means bind always receives the inflated root
    // itself, whatever attachToParent is.
    View root = inflater.inflate(R.layout.item_menu_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CategoryItemBinding bind(View rootView) {
    int id;
    missingId: {
      // This cast throws ClassCastException if the root is not a CircularRevealLinearLayout.
      CircularRevealLinearLayout root = (CircularRevealLinearLayout) rootView;

      id = R.id.categoryName;
      MaterialTextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      return new CategoryItemBinding((CircularRevealLinearLayout) rootView, root, categoryName);
    }
    // The labeled block is left only by break after a lookup returns null, so id still holds the
    // missing view's id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the search screen layout, R.layout.activity_search: inflate builds the tree, and bind
 * verifies eleven required children before wrapping them with the root in final fields. Children
 * are resolved one by one in a labeled block. The first null result breaks out to a
 * NullPointerException carrying that view's resource name, so no partly filled binding is ever
 * returned. getRoot gives back the root that bind cast to CircularRevealRelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorridor.mcpe.textures.R;
import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.circularreveal.CircularRevealRelativeLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class SearchBinding {
  @NonNull
  private final CircularRevealRelativeLayout rootView;

  @NonNull
  public final ShapeableImageView backArrow;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final MaterialTextView dataDescription;

  @NonNull
  public final ShapeableImageView dataIcon;

  @NonNull
  public final MaterialTextView dataTitle;

  @NonNull
  public final CircularRevealLinearLayout noDataLayout;

  @NonNull
  public final CircularRevealLinearLayout progressBarLayout;

  @NonNull
  public final RecyclerView recyclerviewSearch;

  @NonNull
  public final CircularRevealLinearLayout relativeLayout;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final MaterialTextView txtTitle;

  private SearchBinding(@NonNull CircularRevealRelativeLayout rootView,
      @NonNull ShapeableImageView backArrow, @NonNull CardView cardView,
      @NonNull MaterialTextView dataDescription, @NonNull ShapeableImageView dataIcon,
      @NonNull MaterialTextView dataTitle, @NonNull CircularRevealLinearLayout noDataLayout,
      @NonNull CircularRevealLinearLayout progressBarLayout,
      @NonNull RecyclerView recyclerviewSearch, @NonNull CircularRevealLinearLayout relativeLayout,
      @NonNull SearchView searchView, @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.cardView = cardView;
    this.dataDescription = dataDescription;
    this.dataIcon = dataIcon;
    this.dataTitle = dataTitle;
    this.noDataLayout = noDataLayout;
    this.progressBarLayout = progressBarLayout;
    this.recyclerviewSearch = recyclerviewSearch;
    this.relativeLayout = relativeLayout;
    this.searchView = searchView;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public CircularRevealRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached and the
    // caller adds it to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is passed to the inflater whatever attachToParent says; attaching happens below by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // The labeled block acts as an early exit: each break leaves id set to the failing lookup and
    // skips straight to the throw after the block.
    missingId: {
      id = R.id.backArrow;
      ShapeableImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.dataDescription;
      MaterialTextView dataDescription = ViewBindings.findChildViewById(rootView, id);
      if (dataDescription == null) {
        break missingId;
      }

      id = R.id.dataIcon;
      ShapeableImageView dataIcon = ViewBindings.findChildViewById(rootView, id);
      if (dataIcon == null) {
        break missingId;
      }

      id = R.id.dataTitle;
      MaterialTextView dataTitle = ViewBindings.findChildViewById(rootView, id);
      if (dataTitle == null) {
        break missingId;
      }

      id = R.id.noDataLayout;
      CircularRevealLinearLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.progressBarLayout;
      CircularRevealLinearLayout progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }

      id = R.id.recyclerviewSearch;
      // As with every lookup here, the generic return is cast to the declared type, so a view of
      // another class under this id throws ClassCastException instead of reaching the null check.
      RecyclerView recyclerviewSearch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewSearch == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      CircularRevealLinearLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.searchView;
      // This field is the androidx.appcompat SearchView, so the view in the layout under this id
      // must be that class for the cast to succeed.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast of rootView comes last, after every child is found, so a missing child is
      // reported ahead of a wrong root type.
      return new SearchBinding((CircularRevealRelativeLayout) rootView, backArrow, cardView,
          dataDescription, dataIcon, dataTitle, noDataLayout, progressBarLayout, recyclerviewSearch,
          relativeLayout, searchView, txtTitle);
    }
    // For example, if dataIcon is absent, id is R.id.dataIcon here; getResourceName turns it into
    // the full package:type/entry name, and the views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

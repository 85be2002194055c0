/*
 * Holds typed references to the twelve required child views of the activity_category layout, so
 * callers reach them without repeated lookups. Both inflate overloads build the view tree and pass
 * its root to bind. bind looks up each view under that root and either builds the immutable holder
 * through the private constructor or throws, naming the first view it could not find. getRoot
 * returns the top view of the tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorridor.mcpe.textures.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.circularreveal.CircularRevealRelativeLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class CategoryBinding {
  @NonNull
  private final CircularRevealRelativeLayout rootView;

  @NonNull
  public final FrameLayout adsFrameLayout;

  @NonNull
  public final CircularRevealLinearLayout bottomOfLayout;

  @NonNull
  public final ShapeableImageView btnBack;

  @NonNull
  public final ShapeableImageView btnSearch;

  @NonNull
  public final CircularRevealRelativeLayout includeToolBar;

  @NonNull
  public final CircularRevealLinearLayout layoutOFBannerAds;

  @NonNull
  public final CircularRevealLinearLayout layoutShimmer;

  @NonNull
  public final CardView progressBarBottom;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final FrameLayout shimmerLayout;

  @NonNull
  public final MaterialTextView txtTitle;

  /**
   * Private, so instances come only from bind, after every view has been found non-null; none of
   * the final fields is reassigned afterwards.
   */
  private CategoryBinding(@NonNull CircularRevealRelativeLayout rootView,
      @NonNull FrameLayout adsFrameLayout, @NonNull CircularRevealLinearLayout bottomOfLayout,
      @NonNull ShapeableImageView btnBack, @NonNull ShapeableImageView btnSearch,
      @NonNull CircularRevealRelativeLayout includeToolBar,
      @NonNull CircularRevealLinearLayout layoutOFBannerAds,
      @NonNull CircularRevealLinearLayout layoutShimmer, @NonNull CardView progressBarBottom,
      @NonNull RecyclerView recyclerView, @NonNull ShimmerFrameLayout shimmerFrameLayout,
      @NonNull FrameLayout shimmerLayout, @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.adsFrameLayout = adsFrameLayout;
    this.bottomOfLayout = bottomOfLayout;
    this.btnBack = btnBack;
    this.btnSearch = btnSearch;
    this.includeToolBar = includeToolBar;
    this.layoutOFBannerAds = layoutOFBannerAds;
    this.layoutShimmer = layoutShimmer;
    this.progressBarBottom = progressBarBottom;
    this.recyclerView = recyclerView;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.shimmerLayout = shimmerLayout;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public CircularRevealRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no layout params from a container, and it stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build the root's layout params
    // from that parent while leaving the view unattached. Attaching is then done by hand, so bind
    // always gets the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_category, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call below is made on
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryBinding bind(@NonNull View rootView) {
    // id is set to each view's resource id just before its lookup, so when the labeled block is
    // left early id still names the first view that was not found.
    int id;
    // Views are checked in declaration order. Any null result breaks out to the error path, and
    // only a complete set reaches the return.
    missingId: {
      id = R.id.adsFrameLayout;
      FrameLayout adsFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (adsFrameLayout == null) {
        break missingId;
      }

      id = R.id.bottomOfLayout;
      CircularRevealLinearLayout bottomOfLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomOfLayout == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ShapeableImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      ShapeableImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.includeToolBar;
      CircularRevealRelativeLayout includeToolBar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolBar == null) {
        break missingId;
      }

      id = R.id.layoutOFBannerAds;
      CircularRevealLinearLayout layoutOFBannerAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutOFBannerAds == null) {
        break missingId;
      }

      id = R.id.layoutShimmer;
      CircularRevealLinearLayout layoutShimmer = ViewBindings.findChildViewById(rootView, id);
      if (layoutShimmer == null) {
        break missingId;
      }

      id = R.id.progressBarBottom;
      CardView progressBarBottom = ViewBindings.findChildViewById(rootView, id);
      if (progressBarBottom == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shimmerFrameLayout;
      ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      FrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a CircularRevealRelativeLayout; any other
      // root type fails here with ClassCastException, even after every lookup has succeeded.
      return new CategoryBinding((CircularRevealRelativeLayout) rootView, adsFrameLayout,
          bottomOfLayout, btnBack, btnSearch, includeToolBar, layoutOFBannerAds, layoutShimmer,
          progressBarBottom, recyclerView, shimmerFrameLayout, shimmerLayout, txtTitle);
    }
    // Example: if adsFrameLayout and bottomOfLayout are found but btnBack is not, id still holds
    // R.id.btnBack, so the exception message ends with that id's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

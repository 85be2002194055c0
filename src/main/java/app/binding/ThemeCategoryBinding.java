/*
 * Binds an already inflated category row: the class has no inflate method, so callers inflate the
 * layout themselves and pass the root to bind. bind finds four required children in order and
 * throws a NullPointerException naming the first one that is absent. It then casts the root to
 * CircularRevealLinearLayout and stores everything in final fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorridor.mcpe.textures.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ThemeCategoryBinding {
  @NonNull
  private final CircularRevealLinearLayout rootView;

  @NonNull
  public final MaterialTextView categoryName;

  @NonNull
  public final CircularRevealLinearLayout layoutMain;

  @NonNull
  public final MaterialCardView seeAllBtn;

  @NonNull
  public final RecyclerView themeRecyclerView;

  /**
   * Only bind constructs instances, and only after all four lookups returned non-null views.
   */
  private ThemeCategoryBinding(@NonNull CircularRevealLinearLayout rootView,
      @NonNull MaterialTextView categoryName, @NonNull CircularRevealLinearLayout layoutMain,
      @NonNull MaterialCardView seeAllBtn, @NonNull RecyclerView themeRecyclerView) {
    this.rootView = rootView;
    this.categoryName = categoryName;
    this.layoutMain = layoutMain;
    this.seeAllBtn = seeAllBtn;
    this.themeRecyclerView = themeRecyclerView;
  }

  @NonNull
  public static ThemeCategoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each break leaves id set to the failing lookup and skips the return, landing on the throw
    // after the block.
    missingId: {
      id = R.id.categoryName;
      MaterialTextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.layoutMain;
      CircularRevealLinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.seeAllBtn;
      MaterialCardView seeAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (seeAllBtn == null) {
        break missingId;
      }

      id = R.id.themeRecyclerView;
      // The generic lookup casts to RecyclerView, so a view of another type under this id throws
      // ClassCastException instead of being reported as missing.
      RecyclerView themeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (themeRecyclerView == null) {
        break missingId;
      }

      return new ThemeCategoryBinding((CircularRevealLinearLayout) rootView, categoryName,
          layoutMain, seeAllBtn, themeRecyclerView);
    }
    // If seeAllBtn is absent, the message names R.id.seeAllBtn and themeRecyclerView is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

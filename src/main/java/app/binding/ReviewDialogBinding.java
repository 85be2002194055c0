/*
 * Binds the review dialog layout: it inflates R.layout.dialog_review or accepts a ready root,
 * checks that thirteen required child views exist, and exposes them as final typed fields. Lookups
 * run in a fixed order inside one labeled block. The first absent view jumps straight to a
 * NullPointerException that names it. Construction happens only after every lookup has succeeded,
 * so a ReviewDialogBinding instance never has a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorridor.mcpe.textures.R;
import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.circularreveal.CircularRevealRelativeLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ReviewDialogBinding {
  @NonNull
  private final CircularRevealRelativeLayout rootView;

  @NonNull
  public final MaterialTextView btnRate;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final TextInputEditText edtFeedback;

  @NonNull
  public final ShapeableImageView emoji;

  @NonNull
  public final CircularRevealLinearLayout layoutOfFeedback;

  @NonNull
  public final CircularRevealLinearLayout linearLayout;

  @NonNull
  public final ShapeableImageView start1;

  @NonNull
  public final ShapeableImageView start2;

  @NonNull
  public final ShapeableImageView start3;

  @NonNull
  public final ShapeableImageView start4;

  @NonNull
  public final ShapeableImageView start5;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView txtLimit;

  /**
   * Private, so bind is the only way in; every argument has already been checked for null by the
   * lookup chain.
   */
  private ReviewDialogBinding(@NonNull CircularRevealRelativeLayout rootView,
      @NonNull MaterialTextView btnRate, @NonNull MaterialTextView description,
      @NonNull TextInputEditText edtFeedback, @NonNull ShapeableImageView emoji,
      @NonNull CircularRevealLinearLayout layoutOfFeedback,
      @NonNull CircularRevealLinearLayout linearLayout, @NonNull ShapeableImageView start1,
      @NonNull ShapeableImageView start2, @NonNull ShapeableImageView start3,
      @NonNull ShapeableImageView start4, @NonNull ShapeableImageView start5,
      @NonNull MaterialTextView title, @NonNull MaterialTextView txtLimit) {
    this.rootView = rootView;
    this.btnRate = btnRate;
    this.description = description;
    this.edtFeedback = edtFeedback;
    this.emoji = emoji;
    this.layoutOfFeedback = layoutOfFeedback;
    this.linearLayout = linearLayout;
    this.start1 = start1;
    this.start2 = start2;
    this.start3 = start3;
    this.start4 = start4;
    this.start5 = start5;
    this.title = title;
    this.txtLimit = txtLimit;
  }

  @NonNull
  public CircularRevealRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent and no container layout params; the caller must place
    // getRoot() in a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, and the root is added by hand when asked, which means parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Any break missingId skips the return and falls through to the throw below; the block only
    // finishes normally through that return.
    missingId: {
      id = R.id.btnRate;
      MaterialTextView btnRate = ViewBindings.findChildViewById(rootView, id);
      if (btnRate == null) {
        break missingId;
      }

      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.edtFeedback;
      // findChildViewById is generic, so if the layout holds a view of another type under this id,
      // the implicit cast throws ClassCastException rather than a missing-view error.
      TextInputEditText edtFeedback = ViewBindings.findChildViewById(rootView, id);
      if (edtFeedback == null) {
        break missingId;
      }

      id = R.id.emoji;
      ShapeableImageView emoji = ViewBindings.findChildViewById(rootView, id);
      if (emoji == null) {
        break missingId;
      }

      id = R.id.layoutOfFeedback;
      CircularRevealLinearLayout layoutOfFeedback = ViewBindings.findChildViewById(rootView, id);
      if (layoutOfFeedback == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      CircularRevealLinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The five start views are checked in numeric order. If start3 is absent, start4 and start5
      // are never searched and the error names start3.
      id = R.id.start1;
      ShapeableImageView start1 = ViewBindings.findChildViewById(rootView, id);
      if (start1 == null) {
        break missingId;
      }

      id = R.id.start2;
      ShapeableImageView start2 = ViewBindings.findChildViewById(rootView, id);
      if (start2 == null) {
        break missingId;
      }

      id = R.id.start3;
      ShapeableImageView start3 = ViewBindings.findChildViewById(rootView, id);
      if (start3 == null) {
        break missingId;
      }

      id = R.id.start4;
      ShapeableImageView start4 = ViewBindings.findChildViewById(rootView, id);
      if (start4 == null) {
        break missingId;
      }

      id = R.id.start5;
      ShapeableImageView start5 = ViewBindings.findChildViewById(rootView, id);
      if (start5 == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtLimit;
      MaterialTextView txtLimit = ViewBindings.findChildViewById(rootView, id);
      if (txtLimit == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a missing child is reported before
      // a wrong root type would be.
      return new ReviewDialogBinding((CircularRevealRelativeLayout) rootView, btnRate, description,
          edtFeedback, emoji, layoutOfFeedback, linearLayout, start1, start2, start3, start4,
          start5, title, txtLimit);
    }
    // getResourceName returns the full name in package:type/entry form. If only txtLimit is
    // absent, this is the entry for R.id.txtLimit, since every earlier lookup passed.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, not a checked exception, so callers that
    // want to recover must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the views of the bottom-sheet layout in typed fields so callers can reach them without
 * looking each one up again. Both inflate overloads build the view tree from
 * R.layout.bottom_sheet_dialog and pass its root to bind. bind finds every required child and
 * throws if one is absent, and only then builds the immutable holder. getRoot returns the same
 * root view that bind was given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorridor.mcpe.textures.R;
import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class BottomSheetBinding {
  @NonNull
  private final CircularRevealLinearLayout rootView;

  @NonNull
  public final CircularRevealLinearLayout btnCardReward;

  @NonNull
  public final MaterialTextView btnUnLockSkin;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final MaterialTextView title;

  private BottomSheetBinding(@NonNull CircularRevealLinearLayout rootView,
      @NonNull CircularRevealLinearLayout btnCardReward, @NonNull MaterialTextView btnUnLockSkin,
      @NonNull MaterialTextView description, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.btnCardReward = btnCardReward;
    this.btnUnLockSkin = btnUnLockSkin;
    this.description = description;
    this.title = title;
  }

  @NonNull
  public CircularRevealLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container, so the caller
    // must attach getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and attaching is done by hand below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btnCardReward;
      CircularRevealLinearLayout btnCardReward = ViewBindings.findChildViewById(rootView, id);
      if (btnCardReward == null) {
        break missingId;
      }

      id = R.id.btnUnLockSkin;
      MaterialTextView btnUnLockSkin = ViewBindings.findChildViewById(rootView, id);
      if (btnUnLockSkin == null) {
        break missingId;
      }

      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BottomSheetBinding((CircularRevealLinearLayout) rootView, btnCardReward,
          btnUnLockSkin, description, title);
    }
    // id still holds the lookup that failed. If description is absent, the message carries the
    // resource name of R.id.description, and title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

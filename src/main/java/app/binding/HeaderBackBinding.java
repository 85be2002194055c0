/*
 * Binds a header view that is already inflated and offers no inflate method. bind finds btnBack
 * and then txtTitle and wraps them together with the root. The first of them found missing ends
 * binding with a NullPointerException naming its resource.
 */
package app.binding;

import android.view.View;

import com.lorridor.mcpe.textures.R;
import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class HeaderBackBinding {
  private final CircularRevealLinearLayout rootView;

  public final ShapeableImageView btnBack;

  public final MaterialTextView txtTitle;

  private HeaderBackBinding(CircularRevealLinearLayout rootView,
      ShapeableImageView btnBack, MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.txtTitle = txtTitle;
  }

  public static HeaderBackBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnBack;
      ShapeableImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a wrong root type shows up as
      // ClassCastException rather than as the missing-view error.
      return new HeaderBackBinding((CircularRevealLinearLayout) rootView, btnBack, txtTitle);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

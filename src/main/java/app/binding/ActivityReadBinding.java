/*
 * Wraps the activity_read layout in six public view fields and a private root. Either inflate
 * overload inflates the layout and passes its root to bind. bind looks up each child in the order
 * written, throws a NullPointerException naming the first one missing, and otherwise casts the
 * root and constructs the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorridor.mcpe.textures.R;
import com.google.android.material.circularreveal.CircularRevealRelativeLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityReadBinding {

    /**
     * Outermost view of the layout, handed out by getRoot; bind requires it to be a
     * CircularRevealRelativeLayout.
     */
    private final CircularRevealRelativeLayout rootView;

    public final ShapeableImageView btnBack;

    public final ShapeableImageView imageThumbnail;

    public final FrameLayout nativeAds;

    public final CircularRevealRelativeLayout toolBar;

    public final MaterialTextView txtDescription;

    public final MaterialTextView txtTitle;

    private ActivityReadBinding(@NonNull CircularRevealRelativeLayout rootView,
            @NonNull ShapeableImageView btnBack,
            @NonNull ShapeableImageView imageThumbnail, @NonNull FrameLayout nativeAds,
            @NonNull CircularRevealRelativeLayout toolBar,
            @NonNull MaterialTextView txtDescription, @NonNull MaterialTextView txtTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.imageThumbnail = imageThumbnail;
        this.nativeAds = nativeAds;
        this.toolBar = toolBar;
        this.txtDescription = txtDescription;
        this.txtTitle = txtTitle;
    }

    @NonNull
    public CircularRevealRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout's own root, which bind needs;
        // attaching is done separately below and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_read, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReadBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one is reported by its resource name.
        int id;
        // A failed lookup breaks out of this block straight to the throw, with id set to the id
        // that was just tried.
        missingId: {
            id = R.id.btnBack;
            ShapeableImageView btnBack = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.imageThumbnail;
            ShapeableImageView imageThumbnail = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageThumbnail == null) {
                break missingId;
            }

            id = R.id.nativeAds;
            FrameLayout nativeAds = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (nativeAds == null) {
                break missingId;
            }

            id = R.id.toolBar;
            CircularRevealRelativeLayout toolBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.txtDescription;
            MaterialTextView txtDescription = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (txtDescription == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            MaterialTextView txtTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // Runs only when all six lookups returned non-null; the cast throws ClassCastException
            // for a root of any other type.
            return new ActivityReadBinding((CircularRevealRelativeLayout) rootView, btnBack,
                    imageThumbnail, nativeAds, toolBar, txtDescription, txtTitle);
        }
        // Example: with nativeAds absent, btnBack and imageThumbnail are found, the third lookup
        // breaks with id equal to R.id.nativeAds, and getResourceName yields the full name ending
        // in id/nativeAds for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

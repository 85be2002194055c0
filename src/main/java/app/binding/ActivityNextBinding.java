/*
 * Gives field access to the views of the activity_next layout through the same inflate-then-bind
 * path as the other bindings here: each inflate overload inflates the layout and calls bind, and
 * bind may also wrap a view that already holds it. bind looks up fourteen children by id in the
 * listed order and stops with a NullPointerException naming the first one absent. Otherwise it
 * passes them, with the cast root, to the private constructor. Unlike the main layout's binding,
 * every field here is a plain view with no nested binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lorridor.mcpe.textures.R;
import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.circularreveal.CircularRevealRelativeLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityNextBinding {

    /**
     * Outermost view, exposed only via getRoot; bind casts the passed view to this type only after
     * every child lookup succeeds.
     */
    private final CircularRevealRelativeLayout rootView;

    public final FrameLayout adsFrameLayout;

    public final ShapeableImageView btnBack;

    /**
     * Despite the btn prefix, this field is a MaterialTextView and btnRemoveAds is a
     * CircularRevealRelativeLayout; the declared types must match the views in the layout, or the
     * assignment in bind fails at run time with a ClassCastException.
     */
    public final MaterialTextView btnNext;

    public final CircularRevealRelativeLayout btnRemoveAds;

    public final MaterialTextView downloadSize;

    public final ShapeableImageView imageThumbnail;

    public final CircularRevealLinearLayout layoutOFBannerAds;

    public final FrameLayout nativeAds;

    public final RecyclerView recyclerViewTrending;

    public final FrameLayout shimmerLayout;

    public final MaterialTextView txtDescription;

    public final MaterialTextView txtReadMore;

    public final MaterialTextView txtTitle;

    public final MaterialTextView txtVersion;

    /**
     * Private; the only caller is bind, which passes the fourteen views in declaration order after
     * checking each one.
     */
    private ActivityNextBinding(@NonNull CircularRevealRelativeLayout rootView,
            @NonNull FrameLayout adsFrameLayout, @NonNull ShapeableImageView btnBack,
            @NonNull MaterialTextView btnNext,
            @NonNull CircularRevealRelativeLayout btnRemoveAds,
            @NonNull MaterialTextView downloadSize, @NonNull ShapeableImageView imageThumbnail,
            @NonNull CircularRevealLinearLayout layoutOFBannerAds, @NonNull FrameLayout nativeAds,
            @NonNull RecyclerView recyclerViewTrending, @NonNull FrameLayout shimmerLayout,
            @NonNull MaterialTextView txtDescription, @NonNull MaterialTextView txtReadMore,
            @NonNull MaterialTextView txtTitle, @NonNull MaterialTextView txtVersion) {
        this.rootView = rootView;
        this.adsFrameLayout = adsFrameLayout;
        this.btnBack = btnBack;
        this.btnNext = btnNext;
        this.btnRemoveAds = btnRemoveAds;
        this.downloadSize = downloadSize;
        this.imageThumbnail = imageThumbnail;
        this.layoutOFBannerAds = layoutOFBannerAds;
        this.nativeAds = nativeAds;
        this.recyclerViewTrending = recyclerViewTrending;
        this.shimmerLayout = shimmerLayout;
        this.txtDescription = txtDescription;
        this.txtReadMore = txtReadMore;
        this.txtTitle = txtTitle;
        this.txtVersion = txtVersion;
    }

    @NonNull
    public CircularRevealRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same as calling the three-argument overload with no parent and no attaching.
     */
    @NonNull
    public static ActivityNextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout's root, which
        // bind requires; parent, when given, only supplies layout params, and the attachment is
        // done explicitly below.
        View root = inflater.inflate(R.layout.activity_next, parent, false);
        // A true flag with a null parent fails here, as addView is called without a null check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNextBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one is reported by its resource name.
        int id;
        // Each failed lookup breaks out of this block to the throw below, skipping the return; id
        // is reassigned before every lookup, so it always names the one being tried.
        missingId: {
            id = R.id.adsFrameLayout;
            // findChildViewById is generic, so the result is cast to FrameLayout on assignment; a
            // view with this id but another type would throw ClassCastException instead of
            // reaching the missing-id path.
            FrameLayout adsFrameLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (adsFrameLayout == null) {
                break missingId;
            }

            id = R.id.btnBack;
            ShapeableImageView btnBack = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnNext;
            MaterialTextView btnNext = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.btnRemoveAds;
            CircularRevealRelativeLayout btnRemoveAds = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnRemoveAds == null) {
                break missingId;
            }

            id = R.id.downloadSize;
            MaterialTextView downloadSize = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (downloadSize == null) {
                break missingId;
            }

            id = R.id.imageThumbnail;
            ShapeableImageView imageThumbnail = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageThumbnail == null) {
                break missingId;
            }

            id = R.id.layoutOFBannerAds;
            CircularRevealLinearLayout layoutOFBannerAds = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutOFBannerAds == null) {
                break missingId;
            }

            id = R.id.nativeAds;
            FrameLayout nativeAds = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (nativeAds == null) {
                break missingId;
            }

            id = R.id.recyclerViewTrending;
            RecyclerView recyclerViewTrending = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewTrending == null) {
                break missingId;
            }

            id = R.id.shimmerLayout;
            FrameLayout shimmerLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            id = R.id.txtDescription;
            MaterialTextView txtDescription = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (txtDescription == null) {
                break missingId;
            }

            id = R.id.txtReadMore;
            MaterialTextView txtReadMore = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (txtReadMore == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            MaterialTextView txtTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.txtVersion;
            MaterialTextView txtVersion = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (txtVersion == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups returned non-null, so the constructor never
            // sees null.
            return new ActivityNextBinding((CircularRevealRelativeLayout) rootView, adsFrameLayout,
                    btnBack, btnNext, btnRemoveAds, downloadSize, imageThumbnail, layoutOFBannerAds,
                    nativeAds, recyclerViewTrending, shimmerLayout, txtDescription, txtReadMore,
                    txtTitle, txtVersion);
        }
        // Example: a layout lacking txtVersion passes the first thirteen checks and leaves id at
        // R.id.txtVersion, so the message reads Missing required view with ID: followed by the
        // full name ending in id/txtVersion.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

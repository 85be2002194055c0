/*
 * Collects typed references to the views of the activity_main layout, so callers can use them as
 * fields instead of looking each one up. Both inflate overloads inflate that layout and pass its
 * root to bind, and bind can also be called on a view that already holds the layout. bind resolves
 * fourteen children in a fixed order and wraps two of them in ThemeCategoryBinding objects. It
 * stops with an exception at the first absent id; only when all are found does it call the private
 * constructor, so each public field of a built instance refers to a found view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorridor.mcpe.textures.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.circularreveal.CircularRevealRelativeLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityMainBinding {

    /**
     * Outermost view of the layout, private and reachable only through getRoot; it is set from the
     * view passed to bind after a cast to this type.
     */
    private final CircularRevealRelativeLayout rootView;

    public final FrameLayout adsFrameLayout;

    public final ShapeableImageView btnSearch;

    public final RecyclerView categoryRecyclerView;

    /**
     * A nested binding rather than a view: bind finds the child with id featureLayout and hands it
     * to ThemeCategoryBinding.bind, and trendingLayout is produced the same way.
     */
    public final ThemeCategoryBinding featureLayout;

    public final NestedScrollView layoutData;

    public final CircularRevealLinearLayout layoutOFBannerAds;

    public final LinearLayout layoutOfNative;

    public final CircularRevealLinearLayout layoutShimmer;

    public final FrameLayout nativeAds;

    public final ShimmerFrameLayout shimmerFrameLayout;

    public final FrameLayout shimmerLayout;

    public final CircularRevealRelativeLayout toolBar;

    public final ThemeCategoryBinding trendingLayout;

    public final MaterialTextView txtTitle;

    /**
     * Private so instances come only from bind, which has already rejected every missing child;
     * the arguments are stored as given, in the order bind passes them.
     */
    private ActivityMainBinding(@NonNull CircularRevealRelativeLayout rootView,
            @NonNull FrameLayout adsFrameLayout, @NonNull ShapeableImageView btnSearch,
            @NonNull RecyclerView categoryRecyclerView,
            @NonNull ThemeCategoryBinding featureLayout, @NonNull NestedScrollView layoutData,
            @NonNull CircularRevealLinearLayout layoutOFBannerAds,
            @NonNull LinearLayout layoutOfNative,
            @NonNull CircularRevealLinearLayout layoutShimmer, @NonNull FrameLayout nativeAds,
            @NonNull ShimmerFrameLayout shimmerFrameLayout, @NonNull FrameLayout shimmerLayout,
            @NonNull CircularRevealRelativeLayout toolBar,
            @NonNull ThemeCategoryBinding trendingLayout, @NonNull MaterialTextView txtTitle) {
        this.rootView = rootView;
        this.adsFrameLayout = adsFrameLayout;
        this.btnSearch = btnSearch;
        this.categoryRecyclerView = categoryRecyclerView;
        this.featureLayout = featureLayout;
        this.layoutData = layoutData;
        this.layoutOFBannerAds = layoutOFBannerAds;
        this.layoutOfNative = layoutOfNative;
        this.layoutShimmer = layoutShimmer;
        this.nativeAds = nativeAds;
        this.shimmerFrameLayout = shimmerFrameLayout;
        this.shimmerLayout = shimmerLayout;
        this.toolBar = toolBar;
        this.trendingLayout = trendingLayout;
        this.txtTitle = txtTitle;
    }

    @NonNull
    public CircularRevealRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching, by delegating to the three-argument
     * overload with null and false.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attachToParent is true, because
        // LayoutInflater returns the parent instead of the inflated root when attaching, and bind
        // needs the layout's own root; parent is still passed so its layout params apply to that
        // root.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it with no
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one is reported by its resource name.
        int id;
        // Labeled block used as a forward jump: every failed lookup breaks out past the return to
        // the error path below, with id still holding the id that failed.
        missingId: {
            id = R.id.adsFrameLayout;
            FrameLayout adsFrameLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (adsFrameLayout == null) {
                break missingId;
            }

            id = R.id.btnSearch;
            ShapeableImageView btnSearch = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnSearch == null) {
                break missingId;
            }

            id = R.id.categoryRecyclerView;
            RecyclerView categoryRecyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (categoryRecyclerView == null) {
                break missingId;
            }

            id = R.id.featureLayout;
            View featureLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (featureLayout == null) {
                break missingId;
            }
            // The nested binding is built as soon as its container is found, so anything
            // ThemeCategoryBinding.bind throws leaves this method directly, before the later
            // lookups run and without the missing-id message.
            ThemeCategoryBinding binding_featureLayout = ThemeCategoryBinding.bind(featureLayout);

            id = R.id.layoutData;
            NestedScrollView layoutData = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutData == null) {
                break missingId;
            }

            id = R.id.layoutOFBannerAds;
            CircularRevealLinearLayout layoutOFBannerAds = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutOFBannerAds == null) {
                break missingId;
            }

            id = R.id.layoutOfNative;
            LinearLayout layoutOfNative = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutOfNative == null) {
                break missingId;
            }

            id = R.id.layoutShimmer;
            CircularRevealLinearLayout layoutShimmer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutShimmer == null) {
                break missingId;
            }

            id = R.id.nativeAds;
            FrameLayout nativeAds = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (nativeAds == null) {
                break missingId;
            }

            id = R.id.shimmerFrameLayout;
            ShimmerFrameLayout shimmerFrameLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (shimmerFrameLayout == null) {
                break missingId;
            }

            id = R.id.shimmerLayout;
            FrameLayout shimmerLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            id = R.id.toolBar;
            CircularRevealRelativeLayout toolBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.trendingLayout;
            View trendingLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (trendingLayout == null) {
                break missingId;
            }
            ThemeCategoryBinding binding_trendingLayout = ThemeCategoryBinding.bind(trendingLayout);

            id = R.id.txtTitle;
            MaterialTextView txtTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded; the cast throws ClassCastException if the
            // given root is not a CircularRevealRelativeLayout, and it is checked last, after
            // every child.
            return new ActivityMainBinding((CircularRevealRelativeLayout) rootView,
                    adsFrameLayout, btnSearch, categoryRecyclerView, binding_featureLayout,
                    layoutData, layoutOFBannerAds, layoutOfNative, layoutShimmer, nativeAds,
                    shimmerFrameLayout, shimmerLayout, toolBar, binding_trendingLayout, txtTitle);
        }
        // For example, if no child has the id btnSearch, the break leaves id equal to
        // R.id.btnSearch, getResourceName gives its full name of the form package:id/btnSearch,
        // and the exception message ends with that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Maps the activity_purchasing layout to fourteen public view fields, plus the private root
 * returned by getRoot. The two inflate overloads inflate the layout and defer to bind. bind checks
 * each id in a fixed order and breaks to a single throw site at the first child absent; otherwise
 * it casts the root and calls the private constructor. The fields are final and assigned once, in
 * the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorridor.mcpe.textures.R;
import com.google.android.material.circularreveal.CircularRevealRelativeLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityPurchasingBinding {

    /**
     * Outermost view, returned by getRoot; set from the argument of bind after a cast.
     */
    private final CircularRevealRelativeLayout rootView;

    public final ShapeableImageView btnClose;

    public final MaterialTextView btnContinue;

    public final MaterialTextView btnTxtRestore;

    public final MaterialTextView btnType;

    public final MaterialTextView featureFour;

    public final MaterialTextView featureOne;

    public final MaterialTextView featureThree;

    public final MaterialTextView featureTwo;

    /**
     * Named image but typed as a CircularRevealRelativeLayout container; the lookup in bind
     * assigns the found view to that type, so a different widget with this id throws
     * ClassCastException.
     */
    public final CircularRevealRelativeLayout image;

    public final MaterialTextView privacyText;

    public final MaterialTextView termText;

    public final MaterialTextView titleHeader;

    public final CircularRevealRelativeLayout topLayout;

    public final MaterialTextView txtPrice;

    /**
     * Private, so the only way to get an instance is through bind; the parameters are positional
     * and many share the MaterialTextView type, so swapping two in the call would compile yet bind
     * the wrong views.
     */
    private ActivityPurchasingBinding(@NonNull CircularRevealRelativeLayout rootView,
            @NonNull ShapeableImageView btnClose, @NonNull MaterialTextView btnContinue,
            @NonNull MaterialTextView btnTxtRestore, @NonNull MaterialTextView btnType,
            @NonNull MaterialTextView featureFour, @NonNull MaterialTextView featureOne,
            @NonNull MaterialTextView featureThree, @NonNull MaterialTextView featureTwo,
            @NonNull CircularRevealRelativeLayout image, @NonNull MaterialTextView privacyText,
            @NonNull MaterialTextView termText, @NonNull MaterialTextView titleHeader,
            @NonNull CircularRevealRelativeLayout topLayout,
            @NonNull MaterialTextView txtPrice) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnContinue = btnContinue;
        this.btnTxtRestore = btnTxtRestore;
        this.btnType = btnType;
        this.featureFour = featureFour;
        this.featureOne = featureOne;
        this.featureThree = featureThree;
        this.featureTwo = featureTwo;
        this.image = image;
        this.privacyText = privacyText;
        this.termText = termText;
        this.titleHeader = titleHeader;
        this.topLayout = topLayout;
        this.txtPrice = txtPrice;
    }

    @NonNull
    public CircularRevealRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment by calling the three-argument overload.
     */
    @NonNull
    public static ActivityPurchasingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPurchasingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root, which bind needs, rather than
        // the parent; the parent, if any, still sets the root's layout params.
        View root = inflater.inflate(R.layout.activity_purchasing, parent, false);
        // Requires a non-null parent when true; addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPurchasingBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one is reported by its resource name.
        int id;
        // Each null result breaks here to the throw after the block, skipping the return; id keeps
        // the failed lookup's value.
        missingId: {
            id = R.id.btnClose;
            ShapeableImageView btnClose = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btnContinue;
            MaterialTextView btnContinue = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.btnTxtRestore;
            MaterialTextView btnTxtRestore = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnTxtRestore == null) {
                break missingId;
            }

            id = R.id.btnType;
            MaterialTextView btnType = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnType == null) {
                break missingId;
            }

            id = R.id.featureFour;
            MaterialTextView featureFour = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (featureFour == null) {
                break missingId;
            }

            id = R.id.featureOne;
            MaterialTextView featureOne = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (featureOne == null) {
                break missingId;
            }

            id = R.id.featureThree;
            MaterialTextView featureThree = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (featureThree == null) {
                break missingId;
            }

            id = R.id.featureTwo;
            MaterialTextView featureTwo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (featureTwo == null) {
                break missingId;
            }

            id = R.id.image;
            CircularRevealRelativeLayout image = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.privacyText;
            MaterialTextView privacyText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (privacyText == null) {
                break missingId;
            }

            id = R.id.termText;
            MaterialTextView termText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (termText == null) {
                break missingId;
            }

            // This lookup uses the id title_header while the local and the field are titleHeader,
            // so it is the one place in this binding where the message name and the field name
            // differ.
            id = R.id.title_header;
            MaterialTextView titleHeader = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleHeader == null) {
                break missingId;
            }

            id = R.id.topLayout;
            CircularRevealRelativeLayout topLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.txtPrice;
            MaterialTextView txtPrice = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (txtPrice == null) {
                break missingId;
            }

            // Only reached once all fourteen children are found; the root cast is the last check
            // and throws ClassCastException for a root of another type.
            return new ActivityPurchasingBinding((CircularRevealRelativeLayout) rootView, btnClose,
                    btnContinue, btnTxtRestore, btnType, featureFour, featureOne, featureThree,
                    featureTwo, image, privacyText, termText, titleHeader, topLayout, txtPrice);
        }
        // Example: if featureThree is absent, the first six lookups succeed, the seventh breaks
        // with id equal to R.id.featureThree, and the message ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

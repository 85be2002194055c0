/*
 * Binds the activity_privacy layout, whose root is a CircularRevealLinearLayout rather than the
 * relative layout used by the other bindings here, to six public view fields. inflate and bind
 * work as in those bindings: inflate the layout, then bind looks up each child, throws at the
 * first missing id, and builds the object only when all are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorridor.mcpe.textures.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityPrivacyBinding {

    /**
     * The root type differs from the other bindings, so bind's cast requires the passed view to be
     * a CircularRevealLinearLayout.
     */
    private final CircularRevealLinearLayout rootView;

    public final CircularRevealLinearLayout bottomLayout;

    public final MaterialTextView btnPrivacy;

    /**
     * Field name and resource id differ: this field is looked up with R.id.privacy, and
     * termCheckBox likewise with R.id.term.
     */
    public final MaterialCheckBox privacyCheckBox;

    public final MaterialTextView privacyText;

    public final MaterialCheckBox termCheckBox;

    public final MaterialTextView termText;

    private ActivityPrivacyBinding(@NonNull CircularRevealLinearLayout rootView,
            @NonNull CircularRevealLinearLayout bottomLayout,
            @NonNull MaterialTextView btnPrivacy, @NonNull MaterialCheckBox privacyCheckBox,
            @NonNull MaterialTextView privacyText, @NonNull MaterialCheckBox termCheckBox,
            @NonNull MaterialTextView termText) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.btnPrivacy = btnPrivacy;
        this.privacyCheckBox = privacyCheckBox;
        this.privacyText = privacyText;
        this.termCheckBox = termCheckBox;
        this.termText = termText;
    }

    @NonNull
    public CircularRevealLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflated root, not the parent, comes back for bind;
        // attachment happens just below and needs a non-null parent when requested.
        View root = inflater.inflate(R.layout.activity_privacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPrivacyBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.bottomLayout;
            CircularRevealLinearLayout bottomLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.btnPrivacy;
            MaterialTextView btnPrivacy = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnPrivacy == null) {
                break missingId;
            }

            // If this view is absent, the error message names the resource entry privacy, not the
            // field name privacyCheckBox.
            id = R.id.privacy;
            MaterialCheckBox privacyCheckBox = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (privacyCheckBox == null) {
                break missingId;
            }

            id = R.id.privacyText;
            MaterialTextView privacyText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (privacyText == null) {
                break missingId;
            }

            id = R.id.term;
            MaterialCheckBox termCheckBox = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (termCheckBox == null) {
                break missingId;
            }

            id = R.id.termText;
            MaterialTextView termText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (termText == null) {
                break missingId;
            }

            // The cast is done last; a root of another type throws ClassCastException even though
            // every child was found.
            return new ActivityPrivacyBinding((CircularRevealLinearLayout) rootView, bottomLayout,
                    btnPrivacy, privacyCheckBox, privacyText, termCheckBox, termText);
        }
        // id holds whichever lookup failed; a layout without termText, for example, reaches here
        // with id equal to R.id.termText, and getResourceName turns it into a full resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

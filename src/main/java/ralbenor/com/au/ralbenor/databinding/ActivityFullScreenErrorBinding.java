/*
 * Wraps an already inflated full-screen error layout, finding its button and text view by integer
 * ID and keeping them in final fields next to the root. Instances come only from bind, which
 * either returns a binding with every field non-null or throws.
 */
package ralbenor.com.au.ralbenor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import ralbenor.com.au.ralbenor.ui.widgets.RalbenorButton;
import ralbenor.com.au.ralbenor.ui.widgets.RalbenorTextView;

public final class ActivityFullScreenErrorBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Holds the same ConstraintLayout object as rootView, because bind casts the passed view once
     * and uses it for both.
     */
    public final ConstraintLayout container;

    public final RalbenorButton button;

    public final RalbenorTextView textView;

    private ActivityFullScreenErrorBinding(final ConstraintLayout rootView,
            final ConstraintLayout container, final RalbenorButton button,
            final RalbenorTextView textView) {
        this.rootView = rootView;
        this.container = container;
        this.button = button;
        this.textView = textView;
    }

    public static ActivityFullScreenErrorBinding bind(final View view) {
        // The cast runs before any lookup, so a root of another type fails with ClassCastException
        // even when both children exist.
        final ConstraintLayout container = (ConstraintLayout) view;
        // id is moved to each ID just before its lookup, so if the button is found but the text
        // view is not, id holds the second ID and the exception names that resource.
        int id = 2131296770;
        final RalbenorButton button = (RalbenorButton) ViewBindings.findChildViewById(view, 2131296770);
        if (button != null) {
            id = 2131296792;
            final RalbenorTextView textView = (RalbenorTextView) ViewBindings.findChildViewById(view, 2131296792);
            if (textView != null) {
                return new ActivityFullScreenErrorBinding((ConstraintLayout) view, container,
                        button, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

/*
 * Binds the web screen layout, whose LinearLayout root holds a frame container and a toolbar.
 * inflate and inflateWithParent inflate the layout detached and pass it to bind, which resolves
 * both children by ID and throws a NullPointerException naming the first one absent.
 */
package ralbenor.com.au.ralbenor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import ralbenor.com.au.ralbenor.R;

public final class ActivityRalbenorWebBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final FrameLayout container;

    public final Toolbar toolbar;

    private ActivityRalbenorWebBinding(final LinearLayout rootView, final FrameLayout container,
            final Toolbar toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.toolbar = toolbar;
    }

    public static ActivityRalbenorWebBinding bind(final View view) {
        // The toolbar ID used below is the same literal the ticket exchange binding uses, since
        // resource IDs are shared by every layout of the app.
        int id = 2131296345;
        final FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(view, 2131296345);
        if (container != null) {
            id = 2131297343;
            final Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131297343);
            if (toolbar != null) {
                // The root is cast only after both children are found, and a root of another type
                // fails here with ClassCastException.
                return new ActivityRalbenorWebBinding((LinearLayout) view, container, toolbar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ActivityRalbenorWebBinding inflate(final LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static ActivityRalbenorWebBinding inflateWithParent(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root itself. With
        // attachToParent true, a null parent makes addView throw.
        final View view = inflater.inflate(R.layout.activity_ralbenor_web, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

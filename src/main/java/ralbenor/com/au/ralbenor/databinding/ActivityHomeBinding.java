/*
 * Binds the home screen layout, where two children are wrapped in their own nested binding classes
 * and a plain view and a frame container are kept directly. Callers either inflate the layout
 * through inflate or inflateWithParent, both of which end in bind, or call bind on a view they
 * already hold. bind checks the four children in a fixed order and stops at the first one absent.
 */
package ralbenor.com.au.ralbenor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import ralbenor.com.au.ralbenor.R;

public final class ActivityHomeBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Built by LayoutNavBottomBarBinding.bind over the child found by ID, so the nested binding's
     * own children are resolved while this binding is being built.
     */
    public final LayoutNavBottomBarBinding navBottomBar;

    public final View contentView;

    public final FrameLayout fragmentContainer;

    public final ViewFullscreenPbBinding fullscreenProgress;

    private ActivityHomeBinding(final ConstraintLayout rootView,
            final LayoutNavBottomBarBinding navBottomBar, final View contentView,
            final FrameLayout fragmentContainer, final ViewFullscreenPbBinding fullscreenProgress) {
        this.rootView = rootView;
        this.navBottomBar = navBottomBar;
        this.contentView = contentView;
        this.fragmentContainer = fragmentContainer;
        this.fullscreenProgress = fullscreenProgress;
    }

    public static ActivityHomeBinding bind(final View view) {
        // id is advanced before each lookup, so when a child is absent the exception names that
        // child's resource. An absent content view, for example, reports the second ID, not the
        // first.
        int id = 2131296405;
        final View navBottomBar = ViewBindings.findChildViewById(view, 2131296405);
        if (navBottomBar != null) {
            // The nested binding is built before the remaining lookups, so any exception it throws
            // escapes before this method checks the later children.
            final LayoutNavBottomBarBinding binding = LayoutNavBottomBarBinding.bind(navBottomBar);
            id = 2131296653;
            final View contentView = ViewBindings.findChildViewById(view, 2131296653);
            if (contentView != null) {
                id = 2131296764;
                final FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(view, 2131296764);
                if (fragmentContainer != null) {
                    id = 2131296772;
                    final View fullscreenProgress = ViewBindings.findChildViewById(view, 2131296772);
                    if (fullscreenProgress != null) {
                        final ViewFullscreenPbBinding binding2 = ViewFullscreenPbBinding.bind(fullscreenProgress);
                        return new ActivityHomeBinding((ConstraintLayout) view, binding, contentView,
                                fragmentContainer, binding2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ActivityHomeBinding inflate(final LayoutInflater inflater) {
        // No parent is passed, so the inflated root gets no layout params from a parent and is
        // never attached.
        return inflateWithParent(inflater, null, false);
    }

    public static ActivityHomeBinding inflateWithParent(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, which bind needs to
        // cast; attaching is done separately below. When attachToParent is true, parent must be
        // non-null or addView throws.
        final View view = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

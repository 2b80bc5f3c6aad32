/*
 * Binds the country and region selection layout: a LinearLayout root with an icon, a title text
 * view and a RecyclerView. bind resolves them in that order and throws at the first one absent.
 * inflate inflates the layout detached, adds the root to the given parent if asked, then calls
 * bind.
 */
package ralbenor.com.au.ralbenor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ralbenor.com.au.ralbenor.R;
import ralbenor.com.au.ralbenor.ui.widgets.RalbenorTextView;

public final class FragmentCountriesRegionsSelectionBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView icon;

    /**
     * Only the view is held; no adapter or layout manager is set in this class.
     */
    public final RecyclerView recyclerView;

    public final RalbenorTextView titleView;

    private FragmentCountriesRegionsSelectionBinding(final LinearLayout rootView,
            final ImageView icon, final RalbenorTextView titleView,
            final RecyclerView recyclerView) {
        // Parameters run icon, title, list, matching bind's lookup order rather than field order.
        // titleView and recyclerView differ in type, so swapping them would not compile.
        this.rootView = rootView;
        this.icon = icon;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }

    public static FragmentCountriesRegionsSelectionBinding bind(final View view) {
        // id follows the lookups. If the icon and title are found but the list is not, id holds
        // the RecyclerView's ID when the throw runs.
        int id = 2131296392;
        final ImageView icon = (ImageView) ViewBindings.findChildViewById(view, 2131296392);
        if (icon != null) {
            id = 2131296616;
            final RalbenorTextView titleView = (RalbenorTextView) ViewBindings.findChildViewById(view, 2131296616);
            if (titleView != null) {
                id = 2131296617;
                // The RecyclerView cast throws ClassCastException if another view type carries
                // this ID, which is a different failure from the NullPointerException for an
                // absent child.
                final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131296617);
                if (recyclerView != null) {
                    return new FragmentCountriesRegionsSelectionBinding((LinearLayout) view, icon,
                            titleView, recyclerView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentCountriesRegionsSelectionBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        // The layout is inflated detached and then added to parent only when attachToParent is
        // true, which requires a non-null parent.
        final View view = inflater.inflate(R.layout.fragment_countries_regions_selection, parent, false);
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

/*
 * Binds the consents management layout: a ScrollView root holding an icon and a SwitchCompat
 * toggle, both resolved by ID in bind. Only the three-argument inflate is offered, so callers
 * always state the parent and whether to attach.
 */
package ralbenor.com.au.ralbenor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.widget.SwitchCompat;

import ralbenor.com.au.ralbenor.R;

public final class FragmentConsentsManagementBinding implements ViewBinding {
    private final ScrollView rootView;

    public final ImageView icon;

    public final SwitchCompat toggle;

    private FragmentConsentsManagementBinding(final ScrollView rootView, final ImageView icon,
            final SwitchCompat toggle) {
        this.rootView = rootView;
        this.icon = icon;
        this.toggle = toggle;
    }

    public static FragmentConsentsManagementBinding bind(final View view) {
        // The icon ID is the same literal used for the country list icon and the registration
        // logo, since IDs are app-wide. The lookup still searches only this view's tree.
        int id = 2131296392;
        final ImageView icon = (ImageView) ViewBindings.findChildViewById(view, 2131296392);
        if (icon != null) {
            id = 2131296747;
            final SwitchCompat toggle = (SwitchCompat) ViewBindings.findChildViewById(view, 2131296747);
            if (toggle != null) {
                // The root cast runs after both lookups succeed. A missing toggle leaves id at the
                // toggle's own ID for the message below.
                return new FragmentConsentsManagementBinding((ScrollView) view, icon, toggle);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentConsentsManagementBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout root. attachToParent true with a
        // null parent throws in addView.
        final View view = inflater.inflate(R.layout.fragment_consents_management, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }
}

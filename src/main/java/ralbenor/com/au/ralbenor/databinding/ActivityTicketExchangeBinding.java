/*
 * Binds the ticket exchange layout: a LinearLayoutCompat root with a relative container, a text
 * view, a toolbar and a WebView. bind looks the four children up in that order and either returns
 * a binding whose fields are all non-null or throws at the first child not found. inflate passes
 * no parent, while inflateWithParent can attach the result itself after inflation.
 */
package ralbenor.com.au.ralbenor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import ralbenor.com.au.ralbenor.R;
import ralbenor.com.au.ralbenor.ui.widgets.RalbenorTextView;

public final class ActivityTicketExchangeBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;

    public final RelativeLayout container;

    public final RalbenorTextView textView;

    public final Toolbar toolbar;

    /**
     * Kept as the plain platform WebView; no WebView setup happens in this class.
     */
    public final WebView webView;

    private ActivityTicketExchangeBinding(final LinearLayoutCompat rootView,
            final RelativeLayout container, final RalbenorTextView textView, final Toolbar toolbar,
            final WebView webView) {
        this.rootView = rootView;
        this.container = container;
        this.textView = textView;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    public static ActivityTicketExchangeBinding bind(final View view) {
        // Each lookup nests inside the previous success. If the container is found but the text
        // view is not, id is left at the text view's ID and the message names that resource.
        int id = 2131297051;
        final RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(view, 2131297051);
        if (container != null) {
            id = 2131297052;
            final RalbenorTextView textView = (RalbenorTextView) ViewBindings.findChildViewById(view, 2131297052);
            if (textView != null) {
                id = 2131297343;
                final Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131297343);
                if (toolbar != null) {
                    id = 2131297470;
                    // If the layout puts a view of another type under this ID, the cast throws
                    // ClassCastException instead of yielding null.
                    final WebView webView = (WebView) ViewBindings.findChildViewById(view, 2131297470);
                    if (webView != null) {
                        return new ActivityTicketExchangeBinding((LinearLayoutCompat) view, container,
                                textView, toolbar, webView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ActivityTicketExchangeBinding inflate(final LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, which is the combination that
        // needs no parent.
        return inflateWithParent(inflater, null, false);
    }

    public static ActivityTicketExchangeBinding inflateWithParent(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout root. Adding to the parent happens
        // only on request, and then parent must not be null.
        final View view = inflater.inflate(R.layout.activity_ticket_exchange, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}

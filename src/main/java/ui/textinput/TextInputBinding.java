/*
 * Binds a text input view tree to typed fields: an edit text, its surrounding text input layout
 * and an error text view. bind looks up each child by resource id in a fixed order and stops at
 * the first missing one, reporting its resource name. inflate adds the layout to a required parent
 * and then binds against that parent, so the parent becomes the root.
 */
package ui.textinput;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.adyen.checkout.ui.core.internal.ui.view.AdyenTextInputEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ralbenor.com.au.ralbenor.R;

public final class TextInputBinding implements ViewBinding {
	private final View rootView;
	public final AdyenTextInputEditText input;
	public final TextInputLayout layout;
	public final TextView errorText;

	private TextInputBinding(View rootView, AdyenTextInputEditText input, TextInputLayout layout, TextView errorText) {
		this.rootView = rootView;
		this.input = input;
		this.layout = layout;
		this.errorText = errorText;
	}

	@Override
	public View getRoot() {
		return this.rootView;
	}

	public static TextInputBinding bind(View rootView) {
		String resourceName;
		int id = R.id.input;
		// A missing view throws NullPointerException with "Missing required view with ID: "
		// followed by the full resource name from getResourceName.
		AdyenTextInputEditText inputLayout = (AdyenTextInputEditText) ViewBindings.findChildViewById(rootView, id);
		if (inputLayout == null) {
			resourceName = rootView.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
		} else {
			// The id variable is reused, so each failure message names the view that was being
			// looked up at that point.
			id = R.id.layout;
			TextInputLayout layout = (TextInputLayout)ViewBindings.findChildViewById(rootView, id);
			if (layout == null) {
				resourceName = rootView.getResources().getResourceName(id);
				throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
			} else {
				id = R.id.error_text;
				TextView errorText = (TextView)ViewBindings.findChildViewById(rootView, id);
				if (errorText == null) {
					resourceName = rootView.getResources().getResourceName(id);
					throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
				} else {
					return new TextInputBinding(rootView, inputLayout, layout, errorText);
				}
			}
		}
	}

	public static TextInputBinding inflate(LayoutInflater inflater, ViewGroup parent) {
		if (parent == null) {
			// A null parent is rejected up front because the layout is always attached to a
			// parent.
			throw new NullPointerException("parent");
		} else {
			// Inflating with a parent attaches the new views to it, which is why bind searches the
			// parent rather than a separate root.
			inflater.inflate(R.layout.text_input, parent);
			return bind(parent);
		}
	}
}

/*
 * Exposes a ConstraintLayout root through ViewBinding, and getRoot hands back whatever rootView
 * currently holds.
 */
package ralbenor.com.au.ralbenor.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class CustomSnackbarBinding implements ViewBinding {
    private ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}

package ralbenor.com.au.ralbenor.databinding;

import O2.a_2;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Exposes rootView through getRoot. No view lookups happen in this class.
 */
public final class CustomSnackbarBinding implements a_2 {
    private ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}

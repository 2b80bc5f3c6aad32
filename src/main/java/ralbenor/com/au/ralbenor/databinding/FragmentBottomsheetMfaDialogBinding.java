package ralbenor.com.au.ralbenor.databinding;

import O2.a_2;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Only getRoot is provided, returning the rootView field as it stands.
 */
public final class FragmentBottomsheetMfaDialogBinding implements a_2 {
    private ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}

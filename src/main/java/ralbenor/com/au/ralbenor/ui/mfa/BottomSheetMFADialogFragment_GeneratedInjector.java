package ralbenor.com.au.ralbenor.ui.mfa;

/**
 * Hilt_BottomSheetMFADialogFragment.inject casts v() to this type before injecting the fragment.
 */
public interface BottomSheetMFADialogFragment_GeneratedInjector {
  void inject(BottomSheetMFADialogFragment bottomSheetMFADialogFragment);
}

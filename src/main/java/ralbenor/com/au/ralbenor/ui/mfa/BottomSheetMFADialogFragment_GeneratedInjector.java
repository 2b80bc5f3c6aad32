package ralbenor.com.au.ralbenor.ui.mfa;

/**
 * Hilt_BottomSheetMFADialogFragment.inject casts generatedComponent() to this type before injecting the fragment.
 */
public interface BottomSheetMFADialogFragment_GeneratedInjector {
  void injectBottomSheetMFADialogFragment(BottomSheetMFADialogFragment bottomSheetMFADialogFragment);
}

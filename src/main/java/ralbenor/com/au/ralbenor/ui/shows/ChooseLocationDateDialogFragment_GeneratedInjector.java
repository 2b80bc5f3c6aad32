package ralbenor.com.au.ralbenor.ui.shows;

/**
 * Hilt_ChooseLocationDateDialogFragment.inject casts generatedComponent() to this type before
 * injecting the fragment.
 */
public interface ChooseLocationDateDialogFragment_GeneratedInjector {
  void injectChooseLocationDateDialogFragment(ChooseLocationDateDialogFragment chooseLocationDateDialogFragment);
}

package ralbenor.com.au.ralbenor.ui.motorpoint;

/**
 * Hilt_CustomRegistrationFragment.inject casts generatedComponent() to this type and passes the concrete fragment.
 */
public interface CustomRegistrationFragment_GeneratedInjector {
  void injectCustomRegistrationFragment(CustomRegistrationFragment customRegistrationFragment);
}

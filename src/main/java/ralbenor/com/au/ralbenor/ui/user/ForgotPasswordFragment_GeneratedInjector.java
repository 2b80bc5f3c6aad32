package ralbenor.com.au.ralbenor.ui.user;

/**
 * Hilt_ForgotPasswordFragment casts the object from generatedComponent() to this type to inject itself.
 */
public interface ForgotPasswordFragment_GeneratedInjector {
  void injectForgotPasswordFragment(ForgotPasswordFragment forgotPasswordFragment);
}

package ralbenor.com.au.ralbenor.ui.user;

/**
 * Hilt_GDPRConsentsManagementFragment casts the object from generatedComponent() to this type to inject itself.
 */
public interface GDPRConsentsManagementFragment_GeneratedInjector {
  void injectGDPRConsentsManagementFragment(GDPRConsentsManagementFragment gDPRConsentsManagementFragment);
}

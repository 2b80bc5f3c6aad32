package ralbenor.com.au.ralbenor.ui.motorpoint;

/**
 * Hilt_CustomViewUpdateProfileFragment.inject casts generatedComponent() to this type and passes the concrete
 * fragment.
 */
public interface CustomViewUpdateProfileFragment_GeneratedInjector {
  void injectCustomViewUpdateProfileFragment(CustomViewUpdateProfileFragment customViewUpdateProfileFragment);
}

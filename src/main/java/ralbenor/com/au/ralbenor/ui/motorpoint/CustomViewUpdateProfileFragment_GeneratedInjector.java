package ralbenor.com.au.ralbenor.ui.motorpoint;

/**
 * Hilt_CustomViewUpdateProfileFragment.inject casts v() to this type and passes the concrete
 * fragment.
 */
public interface CustomViewUpdateProfileFragment_GeneratedInjector {
  void inject(CustomViewUpdateProfileFragment customViewUpdateProfileFragment);
}

package ralbenor.com.au.ralbenor.ui.splashscreen;

/**
 * inject() casts the result of generatedComponent() to this type and passes the fragment in.
 */
public interface LocationServicesPermissionFragment_GeneratedInjector {
   void injectLocationServicesPermissionFragment(LocationServicesPermissionFragment locationServicesPermissionFragment);
}

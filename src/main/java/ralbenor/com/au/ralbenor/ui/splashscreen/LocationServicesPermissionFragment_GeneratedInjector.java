package ralbenor.com.au.ralbenor.ui.splashscreen;

/**
 * inject() casts the result of v() to this type and passes the fragment in.
 */
public interface LocationServicesPermissionFragment_GeneratedInjector {
   void injectFragment(LocationServicesPermissionFragment fragment);
}

/*
 * Assigns the given ConfigRepository directly to the fragment's configRepository field, so that
 * field cannot be private.
 */
package ralbenor.com.au.ralbenor.ui.splashscreen;

import ralbenor.com.au.ralbenor.repository.ConfigRepository;

public final class LocationServicesPermissionFragment_MembersInjector {
   public static void injectConfigRepository(LocationServicesPermissionFragment instance, ConfigRepository configRepository) {
      instance.configRepository = configRepository;
   }
}

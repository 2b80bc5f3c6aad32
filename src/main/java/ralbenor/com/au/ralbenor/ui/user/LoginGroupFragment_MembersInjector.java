/*
 * Writes the given user facade straight into a LoginGroupFragment's field, without any checks.
 */
package ralbenor.com.au.ralbenor.ui.user;

import ralbenor.com.au.ralbenor.facade.UserFacade;

public final class LoginGroupFragment_MembersInjector {
  public static void injectUserFacade(LoginGroupFragment instance, UserFacade userFacade) {
    instance.userFacade = userFacade;
  }
}

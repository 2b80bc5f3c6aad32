/*
 * Final class with an empty body, so it has only its default constructor.
 */
package ralbenor.com.au.ralbenor.api;

public final class AuthInterceptor_MembersInjector {
}

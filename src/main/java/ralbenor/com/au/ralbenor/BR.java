/*
 * Empty public class in the app package, with no fields or methods.
 */
package ralbenor.com.au.ralbenor;

public class BR {}

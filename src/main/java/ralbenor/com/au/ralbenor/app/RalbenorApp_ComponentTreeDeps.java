/*
 * Final class with an empty body; it declares no members.
 */
package ralbenor.com.au.ralbenor.app;

public final class RalbenorApp_ComponentTreeDeps {}

/*
 * Declares an abstract Dagger module with no members, contributing no bindings.
 */
package ralbenor.com.au.ralbenor.dagger

@dagger.Module
abstract class ActivityModule

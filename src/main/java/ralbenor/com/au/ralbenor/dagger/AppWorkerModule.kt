/*
 * Dagger module without @InstallIn and with no bindings declared.
 */
package ralbenor.com.au.ralbenor.dagger

@dagger.Module
abstract class AppWorkerModule

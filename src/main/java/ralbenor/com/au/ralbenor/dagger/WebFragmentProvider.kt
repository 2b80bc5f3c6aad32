package ralbenor.com.au.ralbenor.dagger

import dagger.android.ContributesAndroidInjector
import ralbenor.com.au.ralbenor.ui.webview.WebFragment

/**
 * This is a Dagger Module.
 *
 * This Module provides the web view Fragment as a Support Fragment.
 */
@dagger.Module
abstract class WebFragmentProvider {

    /**
     * Without this entry, injecting WebFragment fails at runtime.
     */
    @ContributesAndroidInjector()
    abstract fun provideWebFragment(): WebFragment
}

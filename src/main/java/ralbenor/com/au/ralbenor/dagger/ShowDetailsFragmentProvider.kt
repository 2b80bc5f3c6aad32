package ralbenor.com.au.ralbenor.dagger

import dagger.android.ContributesAndroidInjector
import ralbenor.com.au.ralbenor.ui.shows.ChooseLocationDateDialogFragment

/**
 * This is a Dagger Module.
 *
 * This Module groups some Fragments related to Events & Shows but as Support Fragments.
 */
@dagger.Module
abstract class ShowDetailsFragmentProvider {

    /**
     * Dialog fragments need their own entry, like any other fragment type.
     */
    @ContributesAndroidInjector()
    abstract fun provideChooseLocationDateDialogFragment(): ChooseLocationDateDialogFragment
}

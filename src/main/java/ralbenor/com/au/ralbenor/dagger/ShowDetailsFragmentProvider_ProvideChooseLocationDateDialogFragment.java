/*
 * Makes ChooseLocationDateDialogFragment injectable: the dialog fragment's class keys an entry in
 * the multibound injector-factory map, whose factory builds a fresh unscoped subcomponent for each
 * dialog instance.
 */
package ralbenor.com.au.ralbenor.dagger;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ralbenor.com.au.ralbenor.ui.shows.ChooseLocationDateDialogFragment;

@dagger.Module(subcomponents = ShowDetailsFragmentProvider_ProvideChooseLocationDateDialogFragment.ChooseLocationDateDialogFragmentSubcomponent.class)
public abstract
class ShowDetailsFragmentProvider_ProvideChooseLocationDateDialogFragment {
	private
	ShowDetailsFragmentProvider_ProvideChooseLocationDateDialogFragment() {}

	@Subcomponent
	public
	interface ChooseLocationDateDialogFragmentSubcomponent
			extends AndroidInjector<ChooseLocationDateDialogFragment> {

		/**
		 * create takes the dialog instance and binds it inside the subcomponent, so its
		 * dependencies can require the dialog itself.
		 */
		@Subcomponent.Factory
		interface Factory
				extends AndroidInjector.Factory<ChooseLocationDateDialogFragment> {}
	}

	@Binds
	@IntoMap
	@ClassKey(ChooseLocationDateDialogFragment.class)
	abstract AndroidInjector.Factory<?>
	bindAndroidInjectorFactory(ChooseLocationDateDialogFragmentSubcomponent.Factory factory);

}

/*
 * Lets ForgotPasswordFragment receive injected members: the subcomponent's factory is published
 * under the fragment's class key, where the dispatching injector finds it at runtime.
 */
package ralbenor.com.au.ralbenor.dagger;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ralbenor.com.au.ralbenor.ui.user.ForgotPasswordFragment;

@dagger.Module(subcomponents = HomeFragmentProvider_ProvideForgotPasswordFragment.ForgotPasswordFragmentSubcomponent.class)
public abstract
class HomeFragmentProvider_ProvideForgotPasswordFragment {
	/**
	 * Only abstract Binds methods live here, so the module class needs no instance and the private
	 * constructor keeps it from being created.
	 */
	private
	HomeFragmentProvider_ProvideForgotPasswordFragment() {
	}

	@Subcomponent
	public
	interface ForgotPasswordFragmentSubcomponent
			extends AndroidInjector<ForgotPasswordFragment> {
		@Subcomponent.Factory
		interface Factory
				extends AndroidInjector.Factory<ForgotPasswordFragment> {}
	}

	@Binds
	@IntoMap
	@ClassKey(ForgotPasswordFragment.class)
	abstract AndroidInjector.Factory<?>
	bindAndroidInjectorFactory(ForgotPasswordFragmentSubcomponent.Factory factory);

}

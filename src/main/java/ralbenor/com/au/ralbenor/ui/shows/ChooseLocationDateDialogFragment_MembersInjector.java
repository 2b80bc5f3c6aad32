/*
 * Injects ChooseLocationDateDialogFragment by handing a dispatching Android injector, read from
 * the stored provider, to the DaggerDialogFragment members injector.
 */
package ralbenor.com.au.ralbenor.ui.shows;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;

import javax.inject.Provider;

public final class ChooseLocationDateDialogFragment_MembersInjector implements MembersInjector<ChooseLocationDateDialogFragment> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    public ChooseLocationDateDialogFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
    }

    /**
     * This static factory only wraps the constructor; both produce an equivalent injector for the
     * same provider.
     */
    public static MembersInjector<ChooseLocationDateDialogFragment> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
        return new ChooseLocationDateDialogFragment_MembersInjector(androidInjectorProvider);
    }

    @Override
    public void injectMembers(ChooseLocationDateDialogFragment instance) {
        // The base-type helper sets the inherited androidInjector field; the provider is queried
        // on each call rather than cached.
        DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    }
}

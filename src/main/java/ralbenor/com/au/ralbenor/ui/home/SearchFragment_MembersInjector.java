/*
 * Injects SearchFragment by passing a dispatching Android injector, taken from a provider, to the
 * DaggerFragment members injector.
 */
package ralbenor.com.au.ralbenor.ui.home;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    public SearchFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
    }

    public static MembersInjector<SearchFragment> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
        return new SearchFragment_MembersInjector(androidInjectorProvider);
    }

    @Override
    public void injectMembers(SearchFragment instance) {
        // Delegates to the static helper for the DaggerFragment base type instead of writing the
        // field here; get() runs once per call, so each fragment gets the provider's current
        // value.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    }
}

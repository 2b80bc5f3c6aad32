/*
 * Supplies RalbenorFragment's androidInjector field from a provider each time injectMembers runs
 * on an instance.
 */
package ralbenor.com.au.ralbenor.ui;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class RalbenorFragment_MembersInjector implements MembersInjector<RalbenorFragment> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    public RalbenorFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
    }

    public static MembersInjector<RalbenorFragment> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
        return new RalbenorFragment_MembersInjector(androidInjectorProvider);
    }

    @Override
    public void injectMembers(RalbenorFragment instance) {
        // The field is written directly, so it must not be private; get() is called on every
        // injection, so each instance takes whatever the provider returns at that moment.
        instance.androidInjector = androidInjectorProvider.get();
    }
}

/*
 * Injects ShowEventDetailsActivity by passing a dispatching Android injector, taken from a
 * provider, to the DaggerAppCompatActivity members injector, which fills the field the activity
 * inherits.
 */
package ralbenor.com.au.ralbenor.ui.shows;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class ShowEventDetailsActivity_MembersInjector implements MembersInjector<ShowEventDetailsActivity> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    public ShowEventDetailsActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
    }

    public static MembersInjector<ShowEventDetailsActivity> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
        return new ShowEventDetailsActivity_MembersInjector(androidInjectorProvider);
    }

    @Override
    public void injectMembers(ShowEventDetailsActivity instance) {
        // Only the inherited injector is set here; get() is called per injection, so each activity
        // instance may receive a different provider result.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    }
}

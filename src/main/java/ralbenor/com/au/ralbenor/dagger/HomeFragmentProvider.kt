/*
 * Dagger module that registers fragment types for member injection. For each abstract method
 * marked with @ContributesAndroidInjector, Dagger generates a subcomponent and an injector factory
 * keyed by the method's return type. That lets the dagger-android dispatching injector inject that
 * fragment's fields. The methods are never called by app code. A fragment that isn't listed here
 * can't be injected this way, so a new injectable fragment needs a new method here.
 */
package ralbenor.com.au.ralbenor.dagger

import dagger.android.ContributesAndroidInjector
import ralbenor.com.au.ralbenor.ui.home.DashboardFragment
import ralbenor.com.au.ralbenor.ui.home.DashboardTabFragment
import ralbenor.com.au.ralbenor.ui.home.SearchFragment
import ralbenor.com.au.ralbenor.ui.tickets.TicketsFragment
import ralbenor.com.au.ralbenor.ui.user.ForgotPasswordFragment
import ralbenor.com.au.ralbenor.ui.user.LoginGroupFragment
import ralbenor.com.au.ralbenor.ui.user.RegistrationFragment
import ralbenor.com.au.ralbenor.ui.user.SignInFragment
import ralbenor.com.au.ralbenor.ui.user.SubscriptionsFragment
import ralbenor.com.au.ralbenor.ui.user.UserFragment
import ralbenor.com.au.ralbenor.ui.user.UserLoggedInFragment
import ralbenor.com.au.ralbenor.ui.user.ViewUpdateProfileFragment

/**
 * Declared abstract because every member is a Dagger declaration with no body.
 */
@dagger.Module
abstract class HomeFragmentProvider {

    /**
     * The empty parentheses add no modules, so the generated subcomponent only sees bindings from
     * the component that installs this module.
     */
    @ContributesAndroidInjector()
    abstract fun provideDashboardFragment(): DashboardFragment

    @ContributesAndroidInjector()
    abstract fun provideTicketsFragment(): TicketsFragment

    @ContributesAndroidInjector()
    abstract fun provideUserFragment(): UserFragment

    @ContributesAndroidInjector()
    abstract fun provideSearchFragment(): SearchFragment

    @ContributesAndroidInjector()
    abstract fun provideSignInFragment(): SignInFragment

    @ContributesAndroidInjector()
    abstract fun provideLoginGroupFragment(): LoginGroupFragment

    @ContributesAndroidInjector()
    abstract fun provideDashboardTabFragment(): DashboardTabFragment

    @ContributesAndroidInjector()
    abstract fun provideForgotPasswordFragment(): ForgotPasswordFragment

    @ContributesAndroidInjector()
    abstract fun provideRegistrationFragment(): RegistrationFragment

    @ContributesAndroidInjector()
    abstract fun provideSubscriptionsFragment(): SubscriptionsFragment

    @ContributesAndroidInjector()
    abstract fun provideViewUpdateProfileFragment(): ViewUpdateProfileFragment

    @ContributesAndroidInjector()
    abstract fun provideUserLoggedInFragment(): UserLoggedInFragment
}

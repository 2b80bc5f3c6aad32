/*
 * Builds the app's dependency graph as a tree of component objects, with SingletonCImpl at the
 * root. ActivityRetainedCImpl and ServiceCImpl are built from the root, ActivityCImpl from a
 * retained component, and FragmentCImpl and ViewModelCImpl from those. Each child keeps references
 * to its parents and takes shared objects mostly from SingletonCImpl's provider fields, so a
 * singleton is built once and reused at every level. Control starts with
 * builder().applicationContextModule(...).build(), and each parent hands out builders for its
 * children. Most singleton providers cache their first result through DoubleCheck. View models,
 * UserFacade, AppWorkerFactory, BrazeContentCardManager and ReferrerHandler are built anew on each
 * request.
 */
package ralbenor.com.au.ralbenor.app;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import android.app.Activity;
import android.app.Service;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelProvider;

import com.braze.Braze;

import java.util.Map;
import java.util.Set;

import ralbenor.com.au.ralbenor.api.IUserService;
import ralbenor.com.au.ralbenor.api.Language;
import ralbenor.com.au.ralbenor.api.OkHttpFactory;
import ralbenor.com.au.ralbenor.api.ShowsService;
import ralbenor.com.au.ralbenor.braze.BrazeContentCardManager;
import ralbenor.com.au.ralbenor.core.viewmodels.AppViewModelFactory;
import ralbenor.com.au.ralbenor.dagger.AnalyticsModule_ProvideBrazeFactory;
import ralbenor.com.au.ralbenor.dagger.ApiModule;
import ralbenor.com.au.ralbenor.dagger.ApiModule_ProvideAuthPersistenceFactory;
import ralbenor.com.au.ralbenor.dagger.ApiModule_ProvideConfigDatabase$app_ralbenorLiveReleaseFactory;
import ralbenor.com.au.ralbenor.dagger.ApiModule_ProvideConfigRepository$app_ralbenorLiveReleaseFactory;
import ralbenor.com.au.ralbenor.dagger.ApiModule_ProvideGeofenceDatabase$app_ralbenorLiveReleaseFactory;
import ralbenor.com.au.ralbenor.dagger.ApiModule_ProvideGeofenceRepository$app_ralbenorLiveReleaseFactory;
import ralbenor.com.au.ralbenor.dagger.ApiModule_ProvideLanguageFactory;
import ralbenor.com.au.ralbenor.dagger.ApiModule_ProvideOkHttpFactoryFactory;
import ralbenor.com.au.ralbenor.dagger.ApiModule_ProvideSharedPreferencesFactory;
import ralbenor.com.au.ralbenor.dagger.ApiModule_ProvideTicketPersistenceFactory;
import ralbenor.com.au.ralbenor.dagger.ApiModule_ProvideUserDetailsPersistenceFactory;
import ralbenor.com.au.ralbenor.dagger.ApiModule_ProvideUserServiceFactory;
import ralbenor.com.au.ralbenor.dagger.AppWorkerFactory;
import ralbenor.com.au.ralbenor.facade.UserFacade;
import ralbenor.com.au.ralbenor.persistence.AuthPersistence;
import ralbenor.com.au.ralbenor.persistence.ConfigDatabase;
import ralbenor.com.au.ralbenor.persistence.GeofenceDatabase;
import ralbenor.com.au.ralbenor.persistence.TicketPersistence;
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence;
import ralbenor.com.au.ralbenor.repository.ConfigRepository;
import ralbenor.com.au.ralbenor.repository.GeofenceRepository;
import ralbenor.com.au.ralbenor.services.GeofenceTransitionsJobIntentService;
import ralbenor.com.au.ralbenor.services.GeofenceTransitionsJobIntentService_MembersInjector;
import ralbenor.com.au.ralbenor.services.GeofenceWorker;
import ralbenor.com.au.ralbenor.ui.RalbenorActivity_MembersInjector;
import ralbenor.com.au.ralbenor.ui.chatbot.FanxChatbotFragment;
import ralbenor.com.au.ralbenor.ui.chatbot.FanxChatbotFragment_MembersInjector;
import ralbenor.com.au.ralbenor.ui.home.DashboardFragment;
import ralbenor.com.au.ralbenor.ui.home.DashboardFragment_MembersInjector;
import ralbenor.com.au.ralbenor.ui.home.DashboardTabFragment;
import ralbenor.com.au.ralbenor.ui.home.DashboardTabFragment_MembersInjector;
import ralbenor.com.au.ralbenor.ui.home.HomeActivity;
import ralbenor.com.au.ralbenor.ui.home.HomeActivity_MembersInjector;
import ralbenor.com.au.ralbenor.ui.home.SearchFragment;
import ralbenor.com.au.ralbenor.ui.home.viewmodels.DashboardViewModel;
import ralbenor.com.au.ralbenor.ui.home.viewmodels.DashboardViewModel_Factory;
import ralbenor.com.au.ralbenor.ui.home.viewmodels.DashboardViewModel_MembersInjector;
import ralbenor.com.au.ralbenor.ui.invenue.InVenueActivity;
import ralbenor.com.au.ralbenor.ui.invenue.viewmodel.InVenueDetailsViewModel;
import ralbenor.com.au.ralbenor.ui.invenue.viewmodel.InVenueDetailsViewModel_HiltModules;
import ralbenor.com.au.ralbenor.ui.invenue.viewmodel.InVenueDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ralbenor.com.au.ralbenor.ui.invenue.viewmodel.InVenueDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ralbenor.com.au.ralbenor.ui.mfa.BottomSheetMFADialogFragment;
import ralbenor.com.au.ralbenor.ui.mfa.BottomSheetMFADialogFragment_MembersInjector;
import ralbenor.com.au.ralbenor.ui.motorpoint.CustomRegistrationFragment;
import ralbenor.com.au.ralbenor.ui.motorpoint.CustomRegistrationFragment_MembersInjector;
import ralbenor.com.au.ralbenor.ui.motorpoint.CustomViewUpdateProfileFragment;
import ralbenor.com.au.ralbenor.ui.motorpoint.CustomViewUpdateProfileFragment_MembersInjector;
import ralbenor.com.au.ralbenor.ui.purchase.FastCheckActivity;
import ralbenor.com.au.ralbenor.ui.purchase.FastCheckActivityV2;
import ralbenor.com.au.ralbenor.ui.purchase.FastCheckActivity_MembersInjector;
import ralbenor.com.au.ralbenor.ui.purchase.OrderConfirmationFragment;
import ralbenor.com.au.ralbenor.ui.purchase.OrderConfirmationFragment_MembersInjector;
import ralbenor.com.au.ralbenor.ui.purchase.RalbenorDropInService;
import ralbenor.com.au.ralbenor.ui.purchase.RalbenorDropInService_MembersInjector;
import ralbenor.com.au.ralbenor.ui.purchase.ReviewOrderFragment;
import ralbenor.com.au.ralbenor.ui.purchase.ReviewOrderFragment_MembersInjector;
import ralbenor.com.au.ralbenor.ui.purchase.viewmodel.FastCheckMainViewModel;
import ralbenor.com.au.ralbenor.ui.purchase.viewmodel.FastCheckMainViewModel_HiltModules;
import ralbenor.com.au.ralbenor.ui.purchase.viewmodel.FastCheckMainViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ralbenor.com.au.ralbenor.ui.purchase.viewmodel.FastCheckMainViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ralbenor.com.au.ralbenor.ui.purchase.viewmodel.FastCheckViewModel;
import ralbenor.com.au.ralbenor.ui.purchase.viewmodel.FastCheckViewModel_HiltModules;
import ralbenor.com.au.ralbenor.ui.purchase.viewmodel.FastCheckViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ralbenor.com.au.ralbenor.ui.purchase.viewmodel.FastCheckViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ralbenor.com.au.ralbenor.ui.purchase.viewmodel.PriceCategoriesViewModel;
import ralbenor.com.au.ralbenor.ui.purchase.viewmodel.PriceCategoriesViewModel_HiltModules;
import ralbenor.com.au.ralbenor.ui.purchase.viewmodel.PriceCategoriesViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ralbenor.com.au.ralbenor.ui.purchase.viewmodel.PriceCategoriesViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ralbenor.com.au.ralbenor.ui.purchase.viewmodel.ReviewAndPayViewModel;
import ralbenor.com.au.ralbenor.ui.purchase.viewmodel.ReviewAndPayViewModel_HiltModules;
import ralbenor.com.au.ralbenor.ui.purchase.viewmodel.ReviewAndPayViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ralbenor.com.au.ralbenor.ui.purchase.viewmodel.ReviewAndPayViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ralbenor.com.au.ralbenor.ui.search.FanxSearchFragment;
import ralbenor.com.au.ralbenor.ui.search.FanxSearchFragment_MembersInjector;
import ralbenor.com.au.ralbenor.ui.shows.ChooseLocationDateDialogFragment;
import ralbenor.com.au.ralbenor.ui.shows.ShowDetailsActivityV2;
import ralbenor.com.au.ralbenor.ui.shows.ShowEventDetailsActivity;
import ralbenor.com.au.ralbenor.ui.shows.viewmodel.ShowDetailsViewModel;
import ralbenor.com.au.ralbenor.ui.shows.viewmodel.ShowDetailsViewModel_HiltModules;
import ralbenor.com.au.ralbenor.ui.shows.viewmodel.ShowDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ralbenor.com.au.ralbenor.ui.shows.viewmodel.ShowDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ralbenor.com.au.ralbenor.ui.splashscreen.LocationServicesPermissionFragment;
import ralbenor.com.au.ralbenor.ui.splashscreen.LocationServicesPermissionFragment_MembersInjector;
import ralbenor.com.au.ralbenor.ui.splashscreen.PushNotificationsPermissionFragment;
import ralbenor.com.au.ralbenor.ui.splashscreen.PushNotificationsPermissionFragment_MembersInjector;
import ralbenor.com.au.ralbenor.ui.splashscreen.SplashScreenActivity;
import ralbenor.com.au.ralbenor.ui.splashscreen.SplashScreenActivity_MembersInjector;
import ralbenor.com.au.ralbenor.ui.splashscreen.viewmodel.SplashViewModel;
import ralbenor.com.au.ralbenor.ui.splashscreen.viewmodel.SplashViewModel_HiltModules;
import ralbenor.com.au.ralbenor.ui.splashscreen.viewmodel.SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ralbenor.com.au.ralbenor.ui.splashscreen.viewmodel.SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ralbenor.com.au.ralbenor.ui.ticketexchange.TicketExchangeActivity;
import ralbenor.com.au.ralbenor.ui.ticketexchange.TicketExchangeActivity_MembersInjector;
import ralbenor.com.au.ralbenor.ui.ticketexchange.TicketExchangeViewModel;
import ralbenor.com.au.ralbenor.ui.ticketexchange.TicketExchangeViewModel_HiltModules;
import ralbenor.com.au.ralbenor.ui.ticketexchange.TicketExchangeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ralbenor.com.au.ralbenor.ui.ticketexchange.TicketExchangeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ralbenor.com.au.ralbenor.ui.tickets.TicketsFragment;
import ralbenor.com.au.ralbenor.ui.tickets.TicketsFragmentV2;
import ralbenor.com.au.ralbenor.ui.tickets.TicketsFragment_MembersInjector;
import ralbenor.com.au.ralbenor.ui.tickets.viewmodel.TicketTabViewModel;
import ralbenor.com.au.ralbenor.ui.tickets.viewmodel.TicketTabViewModel_HiltModules;
import ralbenor.com.au.ralbenor.ui.tickets.viewmodel.TicketTabViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ralbenor.com.au.ralbenor.ui.tickets.viewmodel.TicketTabViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ralbenor.com.au.ralbenor.ui.user.CountriesRegionsFragment;
import ralbenor.com.au.ralbenor.ui.user.ForgotPasswordFragment;
import ralbenor.com.au.ralbenor.ui.user.ForgotPasswordFragment_MembersInjector;
import ralbenor.com.au.ralbenor.ui.user.GDPRConsentsManagementFragment;
import ralbenor.com.au.ralbenor.ui.user.GDPRConsentsManagementFragment_MembersInjector;
import ralbenor.com.au.ralbenor.ui.user.LoginGroupFragment;
import ralbenor.com.au.ralbenor.ui.user.LoginGroupFragment_MembersInjector;
import ralbenor.com.au.ralbenor.ui.user.RegistrationFragment;
import ralbenor.com.au.ralbenor.ui.user.RegistrationFragment_MembersInjector;
import ralbenor.com.au.ralbenor.ui.user.SignInFragment;
import ralbenor.com.au.ralbenor.ui.user.SignInFragment_MembersInjector;
import ralbenor.com.au.ralbenor.ui.user.SubscriptionsFragment;
import ralbenor.com.au.ralbenor.ui.user.SubscriptionsFragment_MembersInjector;
import ralbenor.com.au.ralbenor.ui.user.UserFragment;
import ralbenor.com.au.ralbenor.ui.user.UserFragment_MembersInjector;
import ralbenor.com.au.ralbenor.ui.user.UserLoggedInFragment;
import ralbenor.com.au.ralbenor.ui.user.UserLoggedInFragment_MembersInjector;
import ralbenor.com.au.ralbenor.ui.user.ViewUpdateProfileFragment;
import ralbenor.com.au.ralbenor.ui.user.ViewUpdateProfileFragment_MembersInjector;
import ralbenor.com.au.ralbenor.ui.user.viewmodel.ConsentsManagementViewModel;
import ralbenor.com.au.ralbenor.ui.user.viewmodel.ConsentsManagementViewModel_HiltModules;
import ralbenor.com.au.ralbenor.ui.user.viewmodel.ConsentsManagementViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ralbenor.com.au.ralbenor.ui.user.viewmodel.ConsentsManagementViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ralbenor.com.au.ralbenor.ui.user.viewmodel.ForgotPasswordViewModel;
import ralbenor.com.au.ralbenor.ui.user.viewmodel.ForgotPasswordViewModel_HiltModules;
import ralbenor.com.au.ralbenor.ui.user.viewmodel.ForgotPasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ralbenor.com.au.ralbenor.ui.user.viewmodel.ForgotPasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ralbenor.com.au.ralbenor.ui.user.viewmodel.SignInViewModel;
import ralbenor.com.au.ralbenor.ui.user.viewmodel.SignInViewModel_HiltModules;
import ralbenor.com.au.ralbenor.ui.user.viewmodel.SignInViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ralbenor.com.au.ralbenor.ui.user.viewmodel.SignInViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ralbenor.com.au.ralbenor.ui.webview.RalbenorWebActivity;
import ralbenor.com.au.ralbenor.ui.webview.RalbenorWebActivity_MembersInjector;
import ralbenor.com.au.ralbenor.ui.webview.WebFragment;
import ralbenor.com.au.ralbenor.ui.webview.WebFragment_MembersInjector;
import ralbenor.com.au.ralbenor.util.ReferrerHandler;

/**
 * Outside code can reach only builder(); the component classes below are private and are used only
 * through the SingletonC that the builder returns.
 */
public final class DaggerRalbenorApp_HiltComponents_SingletonC {
  /**
   * Each call returns a new Builder with both module fields unset, so separate callers never share
   * builder state.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the two modules that SingletonCImpl needs. Only the application context module must
   * be supplied by the caller, and build() fails if it was never set.
   */
  public static final class Builder {
    /**
     * Stays null until build() runs, because no setter in this builder assigns it.
     */
    private ApiModule apiModule;

    private ApplicationContextModule applicationModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationModule) {
      // checkNotNull makes a null argument fail here with a NullPointerException, not later in
      // build(). If this is called twice, the last module passed in wins.
      this.applicationModule = (ApplicationContextModule) Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * No method in this builder assigns apiModule, so build() always creates a new ApiModule here.
     * applicationModule gets no default; it is handed to Preconditions.checkBuilderRequirement with its class and then passed to
     * SingletonCImpl. Each build() returns a separate SingletonCImpl with its own provider fields.
     */
    public RalbenorApp_HiltComponents.SingletonC build() {
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationContextModule.class);
      return new SingletonCImpl(apiModule, applicationModule);
    }
  }

  /**
   * Each retainedComponentBuilder() call on SingletonCImpl returns a new instance. The singleton
   * is fixed at construction, and only the holder varies per use.
   */
  private static final class ActivityRetainedCBuilder implements RalbenorApp_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    /**
     * Stays null until savedStateHandleHolder() is called, and build() rejects the builder while
     * it is still null.
     */
    private SavedStateHandleHolder activityRetainedHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder activityRetainedHolder) {
      // A null holder is rejected at once by checkNotNull, so this field is never set back to null
      // after a successful call.
      this.activityRetainedHolder = (SavedStateHandleHolder) Preconditions.checkNotNull(activityRetainedHolder);
      return this;
    }

    @Override
    public RalbenorApp_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException if savedStateHandleHolder() was never called, so a retained
      // component is never built without its holder.
      Preconditions.checkBuilderRequirement(activityRetainedHolder, SavedStateHandleHolder.class);
      // The holder set through savedStateHandleHolder() is the only input; build() builds a new retained component from it
      // on every call.
      return new ActivityRetainedCImpl(singletonCImpl, activityRetainedHolder);
    }
  }

  /**
   * Made by SingletonCImpl.serviceComponentBuilder() for each request. The service passed in is
   * checked for null here and again for presence in build().
   */
  private static final class ServiceCBuilder implements RalbenorApp_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // Rejects null with a NullPointerException at once, so a missing service shows up at the
      // call site.
      this.service = (Service) Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public RalbenorApp_HiltComponents.ServiceC build() {
      // Fails with IllegalStateException when service() was skipped. Otherwise the service is
      // handed to ServiceCImpl's constructor.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  private static final class ViewCBuilder implements RalbenorApp_HiltComponents.ViewC.Builder {
  }

  /**
   * Built by ActivityCImpl for each view-model request. It captures the singleton and retained
   * parents at construction, while the SavedStateHandle and ViewModelLifecycle arrive later
   * through the two setter methods.
   */
  private static final class ViewModelCBuilder implements RalbenorApp_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandleHolder;

    private ViewModelLifecycle viewModelHolder;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle savedStateHandleHolder) {
      // Null is refused here, so build() only has to check that the setter was called at all.
      this.savedStateHandleHolder = (SavedStateHandle) Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelHolder) {
      // Same null guard as savedStateHandle(). The two setters may be called in either order,
      // because only build() reads both fields.
      this.viewModelHolder = (ViewModelLifecycle) Preconditions.checkNotNull(viewModelHolder);
      return this;
    }

    @Override
    public RalbenorApp_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelHolder, ViewModelLifecycle.class);
      // Both holders are required: savedStateHandleHolder is set by savedStateHandle() and viewModelHolder by
      // viewModelLifecycle(), and build() passes both to the new component.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandleHolder, viewModelHolder);
    }
  }

  private static final class ViewWithFragmentCBuilder implements RalbenorApp_HiltComponents.ViewWithFragmentC.Builder {
  }

  /**
   * Carries the full parent chain (singleton, retained and activity) so the FragmentCImpl it
   * builds can reach providers at every level, including the activity's view-model factory.
   */
  private static final class FragmentCBuilder implements RalbenorApp_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Null is refused at set time. build() then checks that this setter was called before it
      // creates FragmentCImpl.
      this.fragment = (Fragment) Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public RalbenorApp_HiltComponents.FragmentC build() {
      // Throws IllegalStateException if fragment() was never called, so FragmentCImpl is never
      // made without a fragment argument.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Made by ActivityRetainedCImpl.activityComponentBuilder(). Every activity component built from
   * it shares the same retained and singleton parents.
   */
  private static final class ActivityCBuilder implements RalbenorApp_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // The activity stored here becomes ActivityCImpl.activity, which brazeContentCardManager()
      // passes on to BrazeContentCardManager.
      this.activity = (Activity) Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public RalbenorApp_HiltComponents.ActivityC build() {
      // Fails with IllegalStateException when activity() was not called. Otherwise a new
      // ActivityCImpl is returned on each build().
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  private static final class ViewCImpl extends RalbenorApp_HiltComponents.ViewC {
  }

  /**
   * One instance per activity built through ActivityCBuilder. It injects activity fields, creates
   * fragment and view-model builders, and builds per-activity objects from the activity it holds.
   */
  private static final class ActivityCImpl extends RalbenorApp_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Holds a reference to this component so fragmentComponentBuilder() can pass it to
     * FragmentCBuilder as the fragment's parent.
     */
    private final ActivityCImpl activityCImpl = this;

    private final Activity activity;

    ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activity = activityParam;
    }

    /**
     * The empty body leaves the activity as it is; InVenueActivity, ShowDetailsActivityV2 and
     * ShowEventDetailsActivity are handled the same way below.
     */
    @Override
    public void injectFastCheckActivityV2(FastCheckActivityV2 fastCheckActivityV2) {
    }

    /**
     * Public inject methods hand off to private helpers with a 2 suffix. Each helper sets the
     * fields and returns the same instance, and that return value is ignored here.
     */
    @Override
    public void injectSplashScreenActivity(SplashScreenActivity splashScreenActivity) {
      injectSplashScreenActivity2(splashScreenActivity);
    }

    @Override
    public void injectRalbenorWebActivity(RalbenorWebActivity ralbenorWebActivity) {
      injectRalbenorWebActivity2(ralbenorWebActivity);
    }

    @Override
    public void injectInVenueActivity(InVenueActivity inVenueActivity) {
    }

    @Override
    public void injectShowDetailsActivityV2(ShowDetailsActivityV2 showDetailsActivityV2) {
    }

    @Override
    public void injectTicketExchangeActivity(TicketExchangeActivity ticketExchangeActivity) {
      injectTicketExchangeActivity2(ticketExchangeActivity);
    }

    @Override
    public void injectHomeActivity(HomeActivity homeActivity) {
      injectHomeActivity2(homeActivity);
    }

    @Override
    public void injectFastCheckActivity(FastCheckActivity fastCheckActivity) {
      injectFastCheckActivity2(fastCheckActivity);
    }

    @Override
    public void injectShowEventDetailsActivity(ShowEventDetailsActivity showEventDetailsActivity) {
    }

    /**
     * getHiltInternalFactoryFactory() calls this on every request, so the key map is rebuilt each
     * time rather than kept in a field.
     */
    @Override
    public Map getViewModelKeys() {
      // Keys are view model class names, and values are each view model's KeyModule.provide()
      // result. The twelve view models here, in this order, are the same twelve that
      // ViewModelCImpl.getHiltViewModelMap() maps to providers, so keep the two lists in step when adding one.
      // Twelve entries follow the ImmutableMap.builderWithExpectedSize(12) call, matching the 12 passed to it.
      return LazyClassKeyMap.of(ImmutableMap.<String, Boolean>builderWithExpectedSize(12).put(ConsentsManagementViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ConsentsManagementViewModel_HiltModules.KeyModule.provide()).put(FastCheckMainViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FastCheckMainViewModel_HiltModules.KeyModule.provide()).put(FastCheckViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FastCheckViewModel_HiltModules.KeyModule.provide()).put(ForgotPasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ForgotPasswordViewModel_HiltModules.KeyModule.provide()).put(InVenueDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, InVenueDetailsViewModel_HiltModules.KeyModule.provide()).put(PriceCategoriesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PriceCategoriesViewModel_HiltModules.KeyModule.provide()).put(ReviewAndPayViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ReviewAndPayViewModel_HiltModules.KeyModule.provide()).put(ShowDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ShowDetailsViewModel_HiltModules.KeyModule.provide()).put(SignInViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SignInViewModel_HiltModules.KeyModule.provide()).put(SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SplashViewModel_HiltModules.KeyModule.provide()).put(TicketExchangeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TicketExchangeViewModel_HiltModules.KeyModule.provide()).put(TicketTabViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TicketTabViewModel_HiltModules.KeyModule.provide()).build());
    }

    /**
     * FragmentCImpl delegates to this method as well, so fragments and their host activity resolve
     * view models against the same key set.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // A new ViewModelCBuilder is created on every call and paired with a freshly built key map
      // from getViewModelKeys(). No builder state carries over between requests.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Each call returns a new builder tied to this component's singleton and retained parents.
     * Callers must set both the SavedStateHandle and the ViewModelLifecycle before build().
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Passes this component as the fragment's activity parent, which is how
     * FragmentCImpl.getHiltInternalFactoryFactory() reaches back to this activity.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Sets the three fields shared by the activity base class first, then the web activity's own
     * field. The casts are needed because the provider fields are raw Provider types whose get()
     * returns Object.
     */
    private RalbenorWebActivity injectRalbenorWebActivity2(RalbenorWebActivity instance) {
      RalbenorActivity_MembersInjector.injectAuthFacade(instance, singletonCImpl.userFacade());
      // The first get() on configRepositoryProvider anywhere in the app builds the repository and
      // its OkHttpFactory chain. Later calls, here or in other components, return that same cached
      // instance.
      RalbenorActivity_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.configRepositoryProvider.get());
      RalbenorActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.sharedPreferencesProvider.get());
      RalbenorWebActivity_MembersInjector.injectUserDetailsPersistence(instance, (UserDetailsPersistence) singletonCImpl.userDetailsPersistenceProvider.get());
      return instance;
    }

    /**
     * Calls userFacade() twice, so the base auth facade field and TicketExchangeActivity's user
     * facade field hold two separate UserFacade objects built over the same singleton services.
     */
    private TicketExchangeActivity injectTicketExchangeActivity2(TicketExchangeActivity instance) {
      RalbenorActivity_MembersInjector.injectAuthFacade(instance, singletonCImpl.userFacade());
      RalbenorActivity_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.configRepositoryProvider.get());
      RalbenorActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.sharedPreferencesProvider.get());
      TicketExchangeActivity_MembersInjector.injectUserDetailsPersistence(instance, (UserDetailsPersistence) singletonCImpl.userDetailsPersistenceProvider.get());
      TicketExchangeActivity_MembersInjector.injectUserFacade(instance, singletonCImpl.userFacade());
      // ShowsService comes from a DoubleCheck-wrapped provider, so every activity and view model
      // injected with it shares one instance.
      TicketExchangeActivity_MembersInjector.injectShowsService(instance, (ShowsService) singletonCImpl.showsServiceProvider.get());
      return instance;
    }

    /**
     * Applies the same base-class fields as the other activities, then FastCheckActivity's three
     * fields. As in TicketExchangeActivity, two userFacade() calls give the two facade fields
     * distinct objects.
     */
    private FastCheckActivity injectFastCheckActivity2(FastCheckActivity instance) {
      RalbenorActivity_MembersInjector.injectAuthFacade(instance, singletonCImpl.userFacade());
      RalbenorActivity_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.configRepositoryProvider.get());
      RalbenorActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.sharedPreferencesProvider.get());
      FastCheckActivity_MembersInjector.injectShowsService(instance, (ShowsService) singletonCImpl.showsServiceProvider.get());
      FastCheckActivity_MembersInjector.injectUserDetailsPersistence(instance, (UserDetailsPersistence) singletonCImpl.userDetailsPersistenceProvider.get());
      FastCheckActivity_MembersInjector.injectUserFacade(instance, singletonCImpl.userFacade());
      return instance;
    }

    private HomeActivity injectHomeActivity2(HomeActivity instance) {
      // Fields declared for the shared activity base are set first through
      // RalbenorActivity_MembersInjector, then the HomeActivity ones. userFacade() runs twice in
      // this method, so the base and HomeActivity user facade fields receive different instances.
      RalbenorActivity_MembersInjector.injectAuthFacade(instance, singletonCImpl.userFacade());
      RalbenorActivity_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.configRepositoryProvider.get());
      RalbenorActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.sharedPreferencesProvider.get());
      // Builds a new BrazeContentCardManager bound to this component's activity, so the manager is
      // tied to the HomeActivity instance being injected.
      HomeActivity_MembersInjector.injectBrazeContentCardManager(instance, brazeContentCardManager());
      HomeActivity_MembersInjector.injectUserFacade(instance, singletonCImpl.userFacade());
      return instance;
    }

    /**
     * Only the referrer handler is set here. The base-class fields that the other activity helpers
     * set through RalbenorActivity_MembersInjector are not touched for this activity.
     */
    private SplashScreenActivity injectSplashScreenActivity2(SplashScreenActivity instance) {
      SplashScreenActivity_MembersInjector.injectReferrerHandler(instance, referrerHandler());
      return instance;
    }

    /**
     * Not cached: each call constructs a new manager from this component's activity and the
     * singleton ConfigRepository.
     */
    BrazeContentCardManager brazeContentCardManager() {
      return new BrazeContentCardManager(activity, (ConfigRepository) singletonCImpl.configRepositoryProvider.get());
    }

    /**
     * A new handler is built per call, but every handler wraps the same singleton
     * SharedPreferences, so any state kept there is shared between them.
     */
    ReferrerHandler referrerHandler() {
      return new ReferrerHandler((SharedPreferences) singletonCImpl.sharedPreferencesProvider.get());
    }
  }

  /**
   * One instance per fragment built through FragmentCBuilder. It injects fragment fields from
   * singleton providers and passes view-model factory requests on to the parent activity
   * component.
   */
  private static final class FragmentCImpl extends RalbenorApp_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    /**
     * Keeps the three parent components. Every dependency the injection helpers below use is read
     * through singletonCImpl when the inject call runs.
     */
    FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Each public inject method calls its private 2-suffixed helper, whose returned instance is
     * discarded.
     */
    @Override
    public void injectUserFragment(UserFragment userFragment) {
      injectUserFragment2(userFragment);
    }

    @Override
    public void injectLoginGroupFragment(LoginGroupFragment loginGroupFragment) {
      injectLoginGroupFragment2(loginGroupFragment);
    }

    @Override
    public void injectDashboardFragment(DashboardFragment dashboardFragment) {
      injectDashboardFragment2(dashboardFragment);
    }

    @Override
    public void injectPushNotificationsPermissionFragment(PushNotificationsPermissionFragment pushNotificationsPermissionFragment) {
      injectPushNotificationsPermissionFragment2(pushNotificationsPermissionFragment);
    }

    @Override
    public void injectSignInFragment(SignInFragment signInFragment) {
      injectSignInFragment2(signInFragment);
    }

    @Override
    public void injectUserLoggedInFragment(UserLoggedInFragment userLoggedInFragment) {
      injectUserLoggedInFragment2(userLoggedInFragment);
    }

    @Override
    public void injectViewUpdateProfileFragment(ViewUpdateProfileFragment viewUpdateProfileFragment) {
      injectViewUpdateProfileFragment2(viewUpdateProfileFragment);
    }

    @Override
    public void injectFanxChatbotFragment(FanxChatbotFragment fanxChatbotFragment) {
      injectFanxChatbotFragment2(fanxChatbotFragment);
    }

    @Override
    public void injectCustomViewUpdateProfileFragment(CustomViewUpdateProfileFragment customViewUpdateProfileFragment) {
      injectCustomViewUpdateProfileFragment2(customViewUpdateProfileFragment);
    }

    @Override
    public void injectRegistrationFragment(RegistrationFragment registrationFragment) {
      injectRegistrationFragment2(registrationFragment);
    }

    @Override
    public void injectFanxSearchFragment(FanxSearchFragment fanxSearchFragment) {
      injectFanxSearchFragment2(fanxSearchFragment);
    }

    @Override
    public void injectDashboardTabFragment(DashboardTabFragment dashboardTabFragment) {
      injectDashboardTabFragment2(dashboardTabFragment);
    }

    /**
     * Like the other empty overrides here (TicketsFragmentV2, SearchFragment,
     * ChooseLocationDateDialogFragment), this returns without touching the fragment.
     */
    @Override
    public void injectCountriesRegionsFragment(CountriesRegionsFragment countriesRegionsFragment) {
    }

    @Override
    public void injectBottomSheetMFADialogFragment(BottomSheetMFADialogFragment bottomSheetMFADialogFragment) {
      injectBottomSheetMFADialogFragment2(bottomSheetMFADialogFragment);
    }

    @Override
    public void injectCustomRegistrationFragment(CustomRegistrationFragment customRegistrationFragment) {
      injectCustomRegistrationFragment2(customRegistrationFragment);
    }

    @Override
    public void injectWebFragment(WebFragment webFragment) {
      injectWebFragment2(webFragment);
    }

    @Override
    public void injectForgotPasswordFragment(ForgotPasswordFragment forgotPasswordFragment) {
      injectForgotPasswordFragment2(forgotPasswordFragment);
    }

    @Override
    public void injectTicketsFragmentV2(TicketsFragmentV2 ticketsFragmentV2) {
    }

    @Override
    public void injectSearchFragment(SearchFragment searchFragment) {
    }

    @Override
    public void injectSubscriptionsFragment(SubscriptionsFragment subscriptionsFragment) {
      injectSubscriptionsFragment2(subscriptionsFragment);
    }

    @Override
    public void injectGDPRConsentsManagementFragment(GDPRConsentsManagementFragment gDPRConsentsManagementFragment) {
      injectGDPRConsentsManagementFragment2(gDPRConsentsManagementFragment);
    }

    @Override
    public void injectOrderConfirmationFragment(OrderConfirmationFragment orderConfirmationFragment) {
      injectOrderConfirmationFragment2(orderConfirmationFragment);
    }

    @Override
    public void injectReviewOrderFragment(ReviewOrderFragment reviewOrderFragment) {
      injectReviewOrderFragment2(reviewOrderFragment);
    }

    @Override
    public void injectChooseLocationDateDialogFragment(ChooseLocationDateDialogFragment chooseLocationDateDialogFragment) {
    }

    @Override
    public void injectLocationServicesPermissionFragment(LocationServicesPermissionFragment locationServicesPermissionFragment) {
      injectLocationServicesPermissionFragment2(locationServicesPermissionFragment);
    }

    @Override
    public void injectTicketsFragment(TicketsFragment ticketsFragment) {
      injectTicketsFragment2(ticketsFragment);
    }

    /**
     * Delegating means a fragment gets a fresh InternalFactoryFactory backed by the activity's key
     * map and a new ViewModelCBuilder, the same result the activity itself would get.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * The auth facade is a new UserFacade built by userFacade(). The config repository is the
     * cached singleton shared with every other consumer.
     */
    private ForgotPasswordFragment injectForgotPasswordFragment2(ForgotPasswordFragment instance) {
      ForgotPasswordFragment_MembersInjector.injectAuthFacade(instance, singletonCImpl.userFacade());
      ForgotPasswordFragment_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.configRepositoryProvider.get());
      return instance;
    }

    private GDPRConsentsManagementFragment injectGDPRConsentsManagementFragment2(
        GDPRConsentsManagementFragment instance) {
      // All three values set here come from the singleton graph. Only the facade is a fresh object
      // per injection.
      GDPRConsentsManagementFragment_MembersInjector.injectUserFacade(instance, singletonCImpl.userFacade());
      GDPRConsentsManagementFragment_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.configRepositoryProvider.get());
      GDPRConsentsManagementFragment_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.sharedPreferencesProvider.get());
      return instance;
    }

    private OrderConfirmationFragment injectOrderConfirmationFragment2(
        OrderConfirmationFragment instance) {
      // Both injectFacade and injectUserFacade receive a value from userFacade(), so the fragment
      // ends up with two distinct UserFacade objects that share the same IUserService and
      // persistence singletons.
      OrderConfirmationFragment_MembersInjector.injectFacade(instance, singletonCImpl.userFacade());
      OrderConfirmationFragment_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.configRepositoryProvider.get());
      OrderConfirmationFragment_MembersInjector.injectUserDetailsPersistence(instance, (UserDetailsPersistence) singletonCImpl.userDetailsPersistenceProvider.get());
      OrderConfirmationFragment_MembersInjector.injectUserFacade(instance, singletonCImpl.userFacade());
      return instance;
    }

    private ReviewOrderFragment injectReviewOrderFragment2(ReviewOrderFragment instance) {
      // The repository is read before the facade here. Because each value is fetched
      // independently, the order of these calls does not change what the fragment receives.
      ReviewOrderFragment_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.configRepositoryProvider.get());
      ReviewOrderFragment_MembersInjector.injectUserFacade(instance, singletonCImpl.userFacade());
      return instance;
    }

    private LocationServicesPermissionFragment injectLocationServicesPermissionFragment2(
        LocationServicesPermissionFragment instance) {
      // This fragment takes only the singleton ConfigRepository. Its first get() may be what
      // triggers the OkHttpFactory chain, if nothing earlier requested it.
      LocationServicesPermissionFragment_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.configRepositoryProvider.get());
      return instance;
    }

    private TicketsFragment injectTicketsFragment2(TicketsFragment instance) {
      // Sets four fields: a new UserFacade plus three cached singletons (ConfigRepository,
      // UserDetailsPersistence and SharedPreferences).
      TicketsFragment_MembersInjector.injectUserFacade(instance, singletonCImpl.userFacade());
      TicketsFragment_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.configRepositoryProvider.get());
      TicketsFragment_MembersInjector.injectUserDetailsPersistence(instance, (UserDetailsPersistence) singletonCImpl.userDetailsPersistenceProvider.get());
      TicketsFragment_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.sharedPreferencesProvider.get());
      return instance;
    }

    private UserFragment injectUserFragment2(UserFragment instance) {
      // A new facade on each injection; as in userFacade() below, its wrapped services are the
      // singletons.
      UserFragment_MembersInjector.injectUserFacade(instance, singletonCImpl.userFacade());
      return instance;
    }

    private RegistrationFragment injectRegistrationFragment2(RegistrationFragment instance) {
      // The persistence object here is the same one UserFacade receives internally, so both see
      // the same stored user details.
      RegistrationFragment_MembersInjector.injectUserFacade(instance, singletonCImpl.userFacade());
      RegistrationFragment_MembersInjector.injectUserDetailsPersistence(instance, (UserDetailsPersistence) singletonCImpl.userDetailsPersistenceProvider.get());
      RegistrationFragment_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.configRepositoryProvider.get());
      return instance;
    }

    private LoginGroupFragment injectLoginGroupFragment2(LoginGroupFragment instance) {
      LoginGroupFragment_MembersInjector.injectUserFacade(instance, singletonCImpl.userFacade());
      return instance;
    }

    private UserLoggedInFragment injectUserLoggedInFragment2(UserLoggedInFragment instance) {
      UserLoggedInFragment_MembersInjector.injectUserFacade(instance, singletonCImpl.userFacade());
      UserLoggedInFragment_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.configRepositoryProvider.get());
      UserLoggedInFragment_MembersInjector.injectUserDetailsPersistence(instance, (UserDetailsPersistence) singletonCImpl.userDetailsPersistenceProvider.get());
      return instance;
    }

    private SubscriptionsFragment injectSubscriptionsFragment2(SubscriptionsFragment instance) {
      SubscriptionsFragment_MembersInjector.injectUserFacade(instance, singletonCImpl.userFacade());
      SubscriptionsFragment_MembersInjector.injectUserDetailsPersistence(instance, (UserDetailsPersistence) singletonCImpl.userDetailsPersistenceProvider.get());
      SubscriptionsFragment_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.configRepositoryProvider.get());
      return instance;
    }

    private PushNotificationsPermissionFragment injectPushNotificationsPermissionFragment2(
        PushNotificationsPermissionFragment instance) {
      PushNotificationsPermissionFragment_MembersInjector.injectUserFacade(instance, singletonCImpl.userFacade());
      return instance;
    }

    private SignInFragment injectSignInFragment2(SignInFragment instance) {
      SignInFragment_MembersInjector.injectUserFacade(instance, singletonCImpl.userFacade());
      SignInFragment_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.configRepositoryProvider.get());
      SignInFragment_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.sharedPreferencesProvider.get());
      return instance;
    }

    private BottomSheetMFADialogFragment injectBottomSheetMFADialogFragment2(
        BottomSheetMFADialogFragment instance) {
      // Facade, repository and persistence are set in that order. Only the facade is newly built,
      // and the other two are shared singletons.
      BottomSheetMFADialogFragment_MembersInjector.injectUserFacade(instance, singletonCImpl.userFacade());
      BottomSheetMFADialogFragment_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.configRepositoryProvider.get());
      BottomSheetMFADialogFragment_MembersInjector.injectUserDetailsPersistence(instance, (UserDetailsPersistence) singletonCImpl.userDetailsPersistenceProvider.get());
      return instance;
    }

    private ViewUpdateProfileFragment injectViewUpdateProfileFragment2(
        ViewUpdateProfileFragment instance) {
      ViewUpdateProfileFragment_MembersInjector.injectUserFacade(instance, singletonCImpl.userFacade());
      ViewUpdateProfileFragment_MembersInjector.injectUserDetailsPersistence(instance, (UserDetailsPersistence) singletonCImpl.userDetailsPersistenceProvider.get());
      ViewUpdateProfileFragment_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.configRepositoryProvider.get());
      return instance;
    }

    private CustomViewUpdateProfileFragment injectCustomViewUpdateProfileFragment2(
        CustomViewUpdateProfileFragment instance) {
      CustomViewUpdateProfileFragment_MembersInjector.injectUserFacade(instance, singletonCImpl.userFacade());
      CustomViewUpdateProfileFragment_MembersInjector.injectUserDetailsPersistence(instance, (UserDetailsPersistence) singletonCImpl.userDetailsPersistenceProvider.get());
      CustomViewUpdateProfileFragment_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.configRepositoryProvider.get());
      return instance;
    }

    private CustomRegistrationFragment injectCustomRegistrationFragment2(
        CustomRegistrationFragment instance) {
      CustomRegistrationFragment_MembersInjector.injectUserFacade(instance, singletonCImpl.userFacade());
      CustomRegistrationFragment_MembersInjector.injectUserDetailsPersistence(instance, (UserDetailsPersistence) singletonCImpl.userDetailsPersistenceProvider.get());
      CustomRegistrationFragment_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.configRepositoryProvider.get());
      return instance;
    }

    private FanxSearchFragment injectFanxSearchFragment2(FanxSearchFragment instance) {
      // The fragment receives the singleton SharedPreferences, built on first use through
      // ApiModule's provideSharedPreferences with the application context.
      FanxSearchFragment_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.sharedPreferencesProvider.get());
      return instance;
    }

    private FanxChatbotFragment injectFanxChatbotFragment2(FanxChatbotFragment instance) {
      FanxChatbotFragment_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) singletonCImpl.sharedPreferencesProvider.get());
      return instance;
    }

    private WebFragment injectWebFragment2(WebFragment instance) {
      WebFragment_MembersInjector.injectUserDetailsPersistence(instance, (UserDetailsPersistence) singletonCImpl.userDetailsPersistenceProvider.get());
      WebFragment_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.configRepositoryProvider.get());
      // Language is cached by DoubleCheck, so this fragment sees the same instance that was passed
      // into OkHttpFactory and ConfigRepository.
      WebFragment_MembersInjector.injectLanguage(instance, (Language) singletonCImpl.provideLanguageProvider.get());
      return instance;
    }

    private DashboardFragment injectDashboardFragment2(DashboardFragment instance) {
      // These dashboard fragments take the singleton AppViewModelFactory, not the Hilt view-model
      // map. That factory's map holds dashboardViewModelProvider, which builds a new
      // DashboardViewModel on every get().
      DashboardFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) singletonCImpl.appViewModelFactoryProvider.get());
      DashboardFragment_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.configRepositoryProvider.get());
      return instance;
    }

    private DashboardTabFragment injectDashboardTabFragment2(DashboardTabFragment instance) {
      // Same pair of fields as DashboardFragment, and the ViewModelProvider.Factory value is the
      // very same cached AppViewModelFactory object.
      DashboardTabFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) singletonCImpl.appViewModelFactoryProvider.get());
      DashboardTabFragment_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.configRepositoryProvider.get());
      return instance;
    }
  }

  private static final class ViewWithFragmentCImpl extends RalbenorApp_HiltComponents.ViewWithFragmentC {
  }

  /**
   * Built by ViewModelCBuilder for a view-model request. It holds one provider per Hilt view
   * model, and getHiltViewModelMap() exposes them under their class keys.
   */
  private static final class ViewModelCImpl extends RalbenorApp_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Raw Provider fields are assigned in initialize(); the id given to each SwitchingProvider
     * selects the matching case in SwitchingProvider.get().
     */
    Provider consentsManagementViewModelProvider;

    Provider fastCheckMainViewModelProvider;

    Provider fastCheckViewModelProvider;

    Provider forgotPasswordViewModelProvider;

    Provider inVenueDetailsViewModelProvider;

    Provider priceCategoriesViewModelProvider;

    Provider reviewAndPayViewModelProvider;

    Provider showDetailsViewModelProvider;

    Provider signInViewModelProvider;

    Provider splashViewModelProvider;

    Provider ticketExchangeViewModelProvider;

    Provider ticketTabViewModelProvider;

    ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleHolderParam,
        ViewModelLifecycle viewModelHolderParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // Providers are assigned in initialize() so the map in getHiltViewModelMap() never holds a
      // null provider.
      initialize(savedStateHandleHolderParam, viewModelHolderParam);

    }

    private void initialize(final SavedStateHandle savedStateHandleHolderParam,
        final ViewModelLifecycle viewModelHolderParam) {
      // Ids 0 through 11 follow the alphabetical order of the view-model names and must match the
      // cases in SwitchingProvider.get(). None of these providers is wrapped in DoubleCheck, so
      // each get() constructs a new view model.
      this.consentsManagementViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.fastCheckMainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.fastCheckViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.forgotPasswordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.inVenueDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.priceCategoriesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.reviewAndPayViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.showDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.signInViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.splashViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.ticketExchangeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.ticketTabViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
    }

    /**
     * Uses the same twelve view models and order as ActivityCImpl.getViewModelKeys(), but with
     * BindsModule key names. The map is rebuilt per call, while the provider objects it holds are
     * this component's fields.
     */
    @Override
    public Map getHiltViewModelMap() {
      return LazyClassKeyMap.of(ImmutableMap.<String, Provider>builderWithExpectedSize(12).put(ConsentsManagementViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, consentsManagementViewModelProvider).put(FastCheckMainViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, fastCheckMainViewModelProvider).put(FastCheckViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, fastCheckViewModelProvider).put(ForgotPasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, forgotPasswordViewModelProvider).put(InVenueDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, inVenueDetailsViewModelProvider).put(PriceCategoriesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, priceCategoriesViewModelProvider).put(ReviewAndPayViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, reviewAndPayViewModelProvider).put(ShowDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, showDetailsViewModelProvider).put(SignInViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, signInViewModelProvider).put(SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, splashViewModelProvider).put(TicketExchangeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ticketExchangeViewModelProvider).put(TicketTabViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ticketTabViewModelProvider).build());
    }

    /**
     * Always empty, so no view model in this component is looked up through an assisted factory.
     */
    @Override
    public Map getHiltViewModelAssistedMap() {
      return ImmutableMap.of();
    }

    /**
     * A single class that serves all twelve view-model bindings by switching on id. It reads
     * singleton provider fields only when get() runs, not at construction.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Example: id 8 builds SignInViewModel from four singletons plus a fresh UserFacade. A
        // second get() with id 8 repeats the construction and returns a different object.
        switch (id) {
          case 0: // ralbenor.com.au.ralbenor.ui.user.viewmodel.ConsentsManagementViewModel 
          // The facade is new, while SharedPreferences is the cached singleton that
          // ReferrerHandler and several fragments also use.
          return (T) new ConsentsManagementViewModel(singletonCImpl.userFacade(), (SharedPreferences) singletonCImpl.sharedPreferencesProvider.get());

          case 1: // ralbenor.com.au.ralbenor.ui.purchase.viewmodel.FastCheckMainViewModel 
          // Receives the application Context from ApplicationContextModule, while case 2 receives
          // the Application object from the same module.
          return (T) new FastCheckMainViewModel((ShowsService) singletonCImpl.showsServiceProvider.get(), singletonCImpl.userFacade(), (UserDetailsPersistence) singletonCImpl.userDetailsPersistenceProvider.get(), (ConfigRepository) singletonCImpl.configRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationModule));

          case 2: // ralbenor.com.au.ralbenor.ui.purchase.viewmodel.FastCheckViewModel 
          return (T) new FastCheckViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationModule), (ShowsService) singletonCImpl.showsServiceProvider.get(), singletonCImpl.userFacade());

          case 3: // ralbenor.com.au.ralbenor.ui.user.viewmodel.ForgotPasswordViewModel 
          return (T) new ForgotPasswordViewModel(singletonCImpl.userFacade(), (ConfigRepository) singletonCImpl.configRepositoryProvider.get(), (SharedPreferences) singletonCImpl.sharedPreferencesProvider.get());

          case 4: // ralbenor.com.au.ralbenor.ui.invenue.viewmodel.InVenueDetailsViewModel 
          return (T) new InVenueDetailsViewModel((ShowsService) singletonCImpl.showsServiceProvider.get(), (ConfigRepository) singletonCImpl.configRepositoryProvider.get(), singletonCImpl.userFacade(), (UserDetailsPersistence) singletonCImpl.userDetailsPersistenceProvider.get(), (SharedPreferences) singletonCImpl.sharedPreferencesProvider.get());

          case 5: // ralbenor.com.au.ralbenor.ui.purchase.viewmodel.PriceCategoriesViewModel 
          // Takes no constructor arguments, so this case depends on nothing in the graph.
          return (T) new PriceCategoriesViewModel();

          case 6: // ralbenor.com.au.ralbenor.ui.purchase.viewmodel.ReviewAndPayViewModel 
          return (T) new ReviewAndPayViewModel((ConfigRepository) singletonCImpl.configRepositoryProvider.get());

          case 7: // ralbenor.com.au.ralbenor.ui.shows.viewmodel.ShowDetailsViewModel 
          return (T) new ShowDetailsViewModel((ConfigRepository) singletonCImpl.configRepositoryProvider.get(), (ShowsService) singletonCImpl.showsServiceProvider.get());

          case 8: // ralbenor.com.au.ralbenor.ui.user.viewmodel.SignInViewModel 
          return (T) new SignInViewModel((ShowsService) singletonCImpl.showsServiceProvider.get(), (ConfigRepository) singletonCImpl.configRepositoryProvider.get(), singletonCImpl.userFacade(), (UserDetailsPersistence) singletonCImpl.userDetailsPersistenceProvider.get(), (SharedPreferences) singletonCImpl.sharedPreferencesProvider.get());

          case 9: // ralbenor.com.au.ralbenor.ui.splashscreen.viewmodel.SplashViewModel 
          return (T) new SplashViewModel((SharedPreferences) singletonCImpl.sharedPreferencesProvider.get(), (UserDetailsPersistence) singletonCImpl.userDetailsPersistenceProvider.get(), (ConfigRepository) singletonCImpl.configRepositoryProvider.get());

          case 10: // ralbenor.com.au.ralbenor.ui.ticketexchange.TicketExchangeViewModel 
          return (T) new TicketExchangeViewModel((ShowsService) singletonCImpl.showsServiceProvider.get(), singletonCImpl.userFacade(), (UserDetailsPersistence) singletonCImpl.userDetailsPersistenceProvider.get(), (ConfigRepository) singletonCImpl.configRepositoryProvider.get());

          case 11: // ralbenor.com.au.ralbenor.ui.tickets.viewmodel.TicketTabViewModel 
          // The Braze instance is the cached singleton from case 15 of
          // SingletonCImpl.SwitchingProvider. A new UserFacade is built for each
          // TicketTabViewModel.
          return (T) new TicketTabViewModel((Braze) singletonCImpl.provideBrazeProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationModule), singletonCImpl.userFacade(), (ConfigRepository) singletonCImpl.configRepositoryProvider.get(), (SharedPreferences) singletonCImpl.sharedPreferencesProvider.get());

          // initialize() only creates ids 0 to 11, each of which has a case, so this throw is
          // reached only if a provider is created with an id outside that range.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * One per retained scope, built from ActivityRetainedCBuilder with a SavedStateHandleHolder. It
   * owns the retained lifecycle and creates activity component builders that share it.
   */
  private static final class ActivityRetainedCImpl extends RalbenorApp_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Assigned once in initialize(). DoubleCheck caches the first lifecycle object, so every later
     * read returns it.
     */
    Provider lifecycleProvider;

    ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder activityRetainedHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(activityRetainedHolderParam);

    }

    private void initialize(final SavedStateHandleHolder activityRetainedHolderParam) {
      // This component has a single binding. lifecycleProvider is wrapped by DoubleCheck.provider like the
      // singleton providers, and getActivityRetainedLifecycle() returns what it yields, cast to ActivityRetainedLifecycle.
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Every ActivityCBuilder made here points at this same retained component, so all activities
      // built through it share one ActivityRetainedLifecycle.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The cast is needed because lifecycleProvider is a raw Provider. Repeated calls return the
      // same cached lifecycle.
      return (ActivityRetainedLifecycle) lifecycleProvider.get();
    }

    /**
     * Serves the single binding of this component. Id 0 is the only case, and any other id throws
     * AssertionError.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
          // The lifecycle comes from Hilt's ActivityRetainedComponentManager module factory, which
          // takes no arguments here.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Only GeofenceTransitionsJobIntentService and RalbenorDropInService receive members here, and
   * both draw solely on singleton providers and userFacade().
   */
  private static final class ServiceCImpl extends RalbenorApp_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Sets three singleton-backed fields. The OkHttpFactory is the same cached object that
     * ShowsService, ConfigRepository and the repositories were built with.
     */
    private GeofenceTransitionsJobIntentService injectGeofenceTransitionsJobIntentService2(
        GeofenceTransitionsJobIntentService instance) {
      GeofenceTransitionsJobIntentService_MembersInjector.injectOkHttpFactory(instance, (OkHttpFactory) singletonCImpl.okHttpFactoryProvider.get());
      GeofenceTransitionsJobIntentService_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.configRepositoryProvider.get());
      GeofenceTransitionsJobIntentService_MembersInjector.injectUserDetailsPersistence(instance, (UserDetailsPersistence) singletonCImpl.userDetailsPersistenceProvider.get());
      return instance;
    }

    /**
     * Gets a new UserFacade plus the cached ConfigRepository, following the same pattern as the
     * activity and fragment helpers.
     */
    private RalbenorDropInService injectRalbenorDropInService2(RalbenorDropInService instance) {
      RalbenorDropInService_MembersInjector.injectUserFacade(instance, singletonCImpl.userFacade());
      RalbenorDropInService_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.configRepositoryProvider.get());
      return instance;
    }

    @Override
    public void injectGeofenceTransitionsJobIntentService(GeofenceTransitionsJobIntentService geofenceTransitionsJobIntentService) {
      injectGeofenceTransitionsJobIntentService2(geofenceTransitionsJobIntentService);
    }

    @Override
    public void injectRalbenorDropInService(RalbenorDropInService ralbenorDropInService) {
      injectRalbenorDropInService2(ralbenorDropInService);
    }
  }

  /**
   * Root of the graph, holding one provider field per singleton binding. Child components read
   * these fields directly, so each cached object has one owner.
   */
  private static final class SingletonCImpl extends RalbenorApp_HiltComponents.SingletonC {
    /**
     * Passed as the first argument to each ApiModule factory method in SwitchingProvider.get().
     */
    private final ApiModule apiModule;

    /**
     * Source of both the Application object and the Context used throughout the SwitchingProvider
     * cases and the view models.
     */
    private final ApplicationContextModule applicationModule;

    /**
     * Handed to every SwitchingProvider so that get() can reach the other provider fields of this
     * component.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * These fields are raw Provider types, so every read elsewhere casts the result of get() to
     * the expected class.
     */
    Provider appViewModelFactoryProvider;

    Provider dashboardViewModelProvider;

    Provider showsServiceProvider;

    Provider okHttpFactoryProvider;

    Provider provideAuthPersistenceProvider;

    Provider userDetailsPersistenceProvider;

    Provider provideConfigDatabase$app_ralbenorLiveReleaseProvider;

    Provider provideLanguageProvider;

    Provider configRepositoryProvider;

    Provider provideUserServiceProvider;

    Provider provideTicketPersistenceProvider;

    Provider sharedPreferencesProvider;

    Provider provideGeofenceDatabase$app_ralbenorLiveReleaseProvider;

    Provider provideGeofenceRepository$app_ralbenorLiveReleaseProvider;

    Provider geofenceWorkerFactoryProvider;

    Provider provideBrazeProvider;

    /**
     * The modules are stored before initialize() runs, and SwitchingProvider reads them from the
     * fields only when get() is called.
     */
    SingletonCImpl(ApiModule apiModuleParam, ApplicationContextModule applicationModuleParam) {
      this.apiModule = apiModuleParam;
      this.applicationModule = applicationModuleParam;

      initialize(apiModuleParam, applicationModuleParam);

    }

    /**
     * Since SwitchingProvider looks up sibling providers only in get(), the order of assignments
     * here carries no dependency. No get() may run before this method returns.
     */
    private void initialize(final ApiModule apiModuleParam, final ApplicationContextModule applicationModuleParam) {
      // Ids follow the switch cases, not the order of assignment: AuthPersistence is id 4 even
      // though it is assigned first.
      this.provideAuthPersistenceProvider = DoubleCheck.provider(new SwitchingProvider<AuthPersistence>(singletonCImpl, 4));
      this.userDetailsPersistenceProvider = DoubleCheck.provider(new SwitchingProvider<UserDetailsPersistence>(singletonCImpl, 5));
      this.provideConfigDatabase$app_ralbenorLiveReleaseProvider = DoubleCheck.provider(new SwitchingProvider<ConfigDatabase>(singletonCImpl, 6));
      this.provideLanguageProvider = DoubleCheck.provider(new SwitchingProvider<Language>(singletonCImpl, 7));
      // OkHttpFactory (id 3) depends on ids 4 to 7. Because every provider field is set before any
      // get() is called, referring to them later in get() is fine.
      this.okHttpFactoryProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpFactory>(singletonCImpl, 3));
      this.showsServiceProvider = DoubleCheck.provider(new SwitchingProvider<ShowsService>(singletonCImpl, 2));
      this.configRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ConfigRepository>(singletonCImpl, 8));
      this.provideUserServiceProvider = DoubleCheck.provider(new SwitchingProvider<IUserService>(singletonCImpl, 9));
      this.provideTicketPersistenceProvider = DoubleCheck.provider(new SwitchingProvider<TicketPersistence>(singletonCImpl, 10));
      // Unlike its neighbours, this provider is assigned without the DoubleCheck.provider wrapping. Every
      // get() therefore runs case 1 again, constructing and member-injecting a fresh
      // DashboardViewModel.
      this.dashboardViewModelProvider = new SwitchingProvider<DashboardViewModel>(singletonCImpl, 1);
      // Cached once. The factory's map, built by mapOfClassOfAndJavaxInjectProviderOfViewModel(),
      // keeps the uncached dashboard provider, so repeated create calls on the factory can each
      // get a new DashboardViewModel.
      this.appViewModelFactoryProvider = DoubleCheck.provider(new SwitchingProvider<AppViewModelFactory>(singletonCImpl, 0));
      this.provideGeofenceDatabase$app_ralbenorLiveReleaseProvider = DoubleCheck.provider(new SwitchingProvider<GeofenceDatabase>(singletonCImpl, 13));
      this.provideGeofenceRepository$app_ralbenorLiveReleaseProvider = DoubleCheck.provider(new SwitchingProvider<GeofenceRepository>(singletonCImpl, 12));
      // Not wrapped in DoubleCheck, so each get() builds a new GeofenceWorker.Factory. Every
      // factory still receives the cached GeofenceRepository and ConfigRepository.
      this.geofenceWorkerFactoryProvider = new SwitchingProvider<GeofenceWorker.Factory>(singletonCImpl, 11);
      // Id 14 supplies SharedPreferences through ApiModule and the Application, and DoubleCheck
      // keeps one instance for the whole graph.
      this.sharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(singletonCImpl, 14));
      // Braze is built from the application Context (id 15) and cached. Only TicketTabViewModel
      // reads it in this document.
      this.provideBrazeProvider = DoubleCheck.provider(new SwitchingProvider<Braze>(singletonCImpl, 15));
    }

    @Override
    public void injectRalbenorApp(RalbenorApp ralbenorApp) {
      injectRalbenorApp2(ralbenorApp);
    }

    @Override
    public Set getDisableFragmentGetContextFix() {
      // An empty set is returned on every call.
      return ImmutableSet.of();
    }

    /**
     * Sets the view-model factory first, then a new AppWorkerFactory whose map holds the uncached
     * geofence worker factory provider.
     */
    private RalbenorApp injectRalbenorApp2(RalbenorApp instance) {
      RalbenorApp_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appViewModelFactoryProvider.get());
      RalbenorApp_MembersInjector.injectWorkerFactory(instance, appWorkerFactory());
      return instance;
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call gives a new builder tied to this singleton. build() still needs a
      // SavedStateHandleHolder.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Returns a new ServiceCBuilder per call, so services never share builder state.
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * A one-entry map keyed by the GeofenceWorker class object. Its value is the provider itself,
     * so the worker factory is built only when the provider's get() is called.
     */
    Map workerFactoryMapOfStringAndProviderOfWorkerAssistedFactoryOf() {
      return ImmutableMap.of(GeofenceWorker.class, geofenceWorkerFactoryProvider);
    }

    AppWorkerFactory appWorkerFactory() {
      // Each call creates a new AppWorkerFactory over a new one-entry map. injectRalbenorApp2 is
      // the only caller shown here.
      return new AppWorkerFactory(workerFactoryMapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    Map mapOfClassOfAndJavaxInjectProviderOfViewModel() {
      // A one-entry map from DashboardViewModel.class to its provider. AppViewModelFactory (case
      // 0) receives it when that singleton is first built.
      return ImmutableMap.of(DashboardViewModel.class, dashboardViewModelProvider);
    }

    /**
     * Every call builds a new UserFacade, but its four arguments are cached singletons. All
     * facades therefore share the same IUserService, UserDetailsPersistence, ConfigRepository and
     * TicketPersistence objects.
     */
    UserFacade userFacade() {
      return new UserFacade((IUserService) provideUserServiceProvider.get(), (UserDetailsPersistence) userDetailsPersistenceProvider.get(), (ConfigRepository) configRepositoryProvider.get(), (TicketPersistence) provideTicketPersistenceProvider.get());
    }

    /**
     * Runs after the constructor in case 1, setting a new UserFacade and the cached persistence
     * object on the freshly built view model.
     */
    private DashboardViewModel injectDashboardViewModel(DashboardViewModel instance) {
      DashboardViewModel_MembersInjector.injectUserFacade(instance, userFacade());
      DashboardViewModel_MembersInjector.injectUserDetailsPersistence(instance, (UserDetailsPersistence) userDetailsPersistenceProvider.get());
      return instance;
    }

    /**
     * Handles all sixteen singleton-level bindings by id. Whether a result is cached depends only
     * on whether initialize() wrapped the provider in DoubleCheck.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Trace for the first configRepositoryProvider.get(): case 8 asks for OkHttpFactory (case
        // 3), which builds AuthPersistence, UserDetailsPersistence, ConfigDatabase and Language
        // (cases 4 to 7). Case 8 then gets those same cached objects back, so each is built
        // exactly once.
        switch (id) {
          case 0: // ralbenor.com.au.ralbenor.core.viewmodels.AppViewModelFactory 
          return (T) new AppViewModelFactory(singletonCImpl.mapOfClassOfAndJavaxInjectProviderOfViewModel());

          case 1: // ralbenor.com.au.ralbenor.ui.home.viewmodels.DashboardViewModel 
          // Builds the view model through DashboardViewModel_Factory and then member-injects it.
          // Because this provider is uncached, both steps repeat on each call.
          return (T) singletonCImpl.injectDashboardViewModel(DashboardViewModel_Factory.newInstance((ShowsService) singletonCImpl.showsServiceProvider.get(), (ConfigRepository) singletonCImpl.configRepositoryProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationModule), (Language) singletonCImpl.provideLanguageProvider.get()));

          case 2: // ralbenor.com.au.ralbenor.api.ShowsService 
          // Depends only on the cached OkHttpFactory, so every ShowsService built here would share
          // it. DoubleCheck makes sure only one is built.
          return (T) new ShowsService((OkHttpFactory) singletonCImpl.okHttpFactoryProvider.get());

          case 3: // ralbenor.com.au.ralbenor.api.OkHttpFactory 
          // The only binding that takes all four of cases 4 to 7, together with the Application.
          // The ApiModule instance is passed along to its factory method.
          return (T) ApiModule_ProvideOkHttpFactoryFactory.provideOkHttpFactory(singletonCImpl.apiModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationModule), (AuthPersistence) singletonCImpl.provideAuthPersistenceProvider.get(), (UserDetailsPersistence) singletonCImpl.userDetailsPersistenceProvider.get(), (ConfigDatabase) singletonCImpl.provideConfigDatabase$app_ralbenorLiveReleaseProvider.get(), (Language) singletonCImpl.provideLanguageProvider.get());

          case 4: // ralbenor.com.au.ralbenor.persistence.AuthPersistence 
          return (T) ApiModule_ProvideAuthPersistenceFactory.provideAuthPersistence(singletonCImpl.apiModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationModule));

          case 5: // ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence 
          return (T) ApiModule_ProvideUserDetailsPersistenceFactory.provideUserDetailsPersistence(singletonCImpl.apiModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationModule));

          case 6: // ralbenor.com.au.ralbenor.persistence.ConfigDatabase 
          return (T) ApiModule_ProvideConfigDatabase$app_ralbenorLiveReleaseFactory.provideConfigDatabase(singletonCImpl.apiModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationModule));

          case 7: // ralbenor.com.au.ralbenor.api.Language 
          return (T) ApiModule_ProvideLanguageFactory.provideLanguage(singletonCImpl.apiModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationModule));

          case 8: // ralbenor.com.au.ralbenor.repository.ConfigRepository 
          // Shares the cached OkHttpFactory, AuthPersistence, ConfigDatabase and Language with
          // every other consumer of those bindings.
          return (T) ApiModule_ProvideConfigRepository$app_ralbenorLiveReleaseFactory.provideConfigRepository(singletonCImpl.apiModule, (OkHttpFactory) singletonCImpl.okHttpFactoryProvider.get(), (AuthPersistence) singletonCImpl.provideAuthPersistenceProvider.get(), (ConfigDatabase) singletonCImpl.provideConfigDatabase$app_ralbenorLiveReleaseProvider.get(), (Language) singletonCImpl.provideLanguageProvider.get());

          case 9: // ralbenor.com.au.ralbenor.api.IUserService 
          // The user service is built from the Application and the cached OkHttpFactory. Each
          // UserFacade then receives this single cached instance.
          return (T) ApiModule_ProvideUserServiceFactory.provideUserService(singletonCImpl.apiModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationModule), (OkHttpFactory) singletonCImpl.okHttpFactoryProvider.get());

          case 10: // ralbenor.com.au.ralbenor.persistence.TicketPersistence 
          return (T) ApiModule_ProvideTicketPersistenceFactory.provideTicketPersistence(singletonCImpl.apiModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationModule));

          case 11: // ralbenor.com.au.ralbenor.services.GeofenceWorker.Factory 
          // Asking for this factory first triggers the GeofenceRepository chain in case 12, which
          // in turn needs cases 3, 13 and 8.
          return (T) new GeofenceWorker.Factory((GeofenceRepository) singletonCImpl.provideGeofenceRepository$app_ralbenorLiveReleaseProvider.get(), (ConfigRepository) singletonCImpl.configRepositoryProvider.get());

          case 12: // ralbenor.com.au.ralbenor.repository.GeofenceRepository 
          // Depends on OkHttpFactory, GeofenceDatabase and ConfigRepository. All three are cached,
          // so building it once gives one repository for the whole graph.
          return (T) ApiModule_ProvideGeofenceRepository$app_ralbenorLiveReleaseFactory.provideGeofenceRepository(singletonCImpl.apiModule, (OkHttpFactory) singletonCImpl.okHttpFactoryProvider.get(), (GeofenceDatabase) singletonCImpl.provideGeofenceDatabase$app_ralbenorLiveReleaseProvider.get(), (ConfigRepository) singletonCImpl.configRepositoryProvider.get());

          case 13: // ralbenor.com.au.ralbenor.persistence.GeofenceDatabase 
          return (T) ApiModule_ProvideGeofenceDatabase$app_ralbenorLiveReleaseFactory.provideGeofenceDatabase(singletonCImpl.apiModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationModule));

          case 14: // android.content.SharedPreferences 
          return (T) ApiModule_ProvideSharedPreferencesFactory.provideSharedPreferences(singletonCImpl.apiModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationModule));

          case 15: // com.braze.Braze 
          // Unlike the other bindings here, this one uses AnalyticsModule rather than apiModule,
          // and it takes the application Context instead of the Application.
          return (T) AnalyticsModule_ProvideBrazeFactory.provideBraze(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationModule));

          // Every id from 0 to 15 used in initialize() has a case above, so this throw is reached
          // only for an id that initialize() never creates.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}

/*
 * Builds and holds the app's object graph. Builder.build() creates a root component from a
 * RalbenorApp and a fresh ApiModule, and initialize() assigns every provider in dependency order.
 * inject(RalbenorApp) then gives the app a dispatching injector, the view-model factory and the
 * worker factory. Each activity, fragment or geofence service is later injected by looking up its
 * class in a dispatching injector's map; the matching factory makes a small component that fills
 * its fields. Those components are inner classes, so every level reads the same root providers,
 * and DoubleCheck-wrapped objects are shared app-wide.
 */
package ralbenor.com.au.ralbenor.dagger;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import ralbenor.com.au.ralbenor.api.IUserService;
import ralbenor.com.au.ralbenor.api.OkHttpFactory;
import ralbenor.com.au.ralbenor.api.ShowsService;
import ralbenor.com.au.ralbenor.api.ShowsService_Factory;
import ralbenor.com.au.ralbenor.app.RalbenorApp;
import ralbenor.com.au.ralbenor.app.RalbenorApp_MembersInjector;
import ralbenor.com.au.ralbenor.core.viewmodels.AppViewModelFactory;
import ralbenor.com.au.ralbenor.core.viewmodels.AppViewModelFactory_Factory;
import ralbenor.com.au.ralbenor.facade.UserFacade;
import ralbenor.com.au.ralbenor.facade.UserFacade_Factory;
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
import ralbenor.com.au.ralbenor.services.GeofenceWorker_Factory_Factory;
import ralbenor.com.au.ralbenor.ui.home.DashboardFragment;
import ralbenor.com.au.ralbenor.ui.home.DashboardFragment_MembersInjector;
import ralbenor.com.au.ralbenor.ui.home.DashboardTabFragment;
import ralbenor.com.au.ralbenor.ui.home.DashboardTabFragment_MembersInjector;
import ralbenor.com.au.ralbenor.ui.home.HomeActivity;
import ralbenor.com.au.ralbenor.ui.home.HomeActivity_MembersInjector;
import ralbenor.com.au.ralbenor.ui.home.SearchFragment;
import ralbenor.com.au.ralbenor.ui.home.viewmodels.DashboardViewModel;
import ralbenor.com.au.ralbenor.ui.home.viewmodels.DashboardViewModel_Factory;
import ralbenor.com.au.ralbenor.ui.shows.ChooseLocationDateDialogFragment;
import ralbenor.com.au.ralbenor.ui.shows.ShowDetailsActivity;
import ralbenor.com.au.ralbenor.ui.shows.ShowDetailsActivity_MembersInjector;
import ralbenor.com.au.ralbenor.ui.shows.ShowEventDetailsActivity;
import ralbenor.com.au.ralbenor.ui.splashscreen.LocationServicesPermissionFragment;
import ralbenor.com.au.ralbenor.ui.splashscreen.LocationServicesPermissionFragment_MembersInjector;
import ralbenor.com.au.ralbenor.ui.splashscreen.PushNotificationsPermissionFragment;
import ralbenor.com.au.ralbenor.ui.splashscreen.PushNotificationsPermissionFragment_MembersInjector;
import ralbenor.com.au.ralbenor.ui.splashscreen.SplashScreenActivity;
import ralbenor.com.au.ralbenor.ui.splashscreen.SplashScreenActivity_MembersInjector;
import ralbenor.com.au.ralbenor.ui.tickets.TicketsFragment;
import ralbenor.com.au.ralbenor.ui.tickets.TicketsFragment_MembersInjector;
import ralbenor.com.au.ralbenor.ui.user.ForgotPasswordFragment;
import ralbenor.com.au.ralbenor.ui.user.ForgotPasswordFragment_MembersInjector;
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
import ralbenor.com.au.ralbenor.ui.webview.RalbenorWebActivity;
import ralbenor.com.au.ralbenor.ui.webview.RalbenorWebActivity_MembersInjector;
import ralbenor.com.au.ralbenor.ui.webview.WebFragment;
import ralbenor.com.au.ralbenor.ui.webview.WebFragment_MembersInjector;

/**
 * The root component, reachable only through Builder.build(). The constructor calls initialize(),
 * which assigns all 23 provider fields, so none is null once construction returns. Providers
 * wrapped with DoubleCheck build their object on the first get() and return that same object
 * afterwards. The unwrapped ones build a new object on every get().
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Wraps the RalbenorApp handed to the builder, so every get() returns that one object. The auth,
   * user-detail, ticket, config and geofence database, shared-preference, OkHttp, user-service and
   * dashboard view-model factories all receive the app through this provider.
   */
  private Provider<RalbenorApp> seedInstanceProvider;

  /**
   * One AuthPersistence per component. Both the OkHttpFactory and the ConfigRepository factories
   * take this provider, so they end up sharing the same object.
   */
  private Provider<AuthPersistence> provideAuthPersistenceProvider;

  /**
   * One UserDetailsPersistence per component. The OkHttpFactory uses it, and so does every
   * UserFacade. It is also injected into the splash and web activities, the registration, profile,
   * subscriptions, tickets and web fragments, and the geofence service.
   */
  private Provider<UserDetailsPersistence> provideUserDetailsPersistenceProvider;

  /**
   * One ConfigDatabase per component. It is read by the OkHttpFactory and ConfigRepository
   * factories only.
   */
  private Provider<ConfigDatabase> provideConfigDatabase$app_LiveReleaseProvider;

  /**
   * One OkHttpFactory per component, built from the app, AuthPersistence, UserDetailsPersistence
   * and ConfigDatabase. It is then passed on to ShowsService, ConfigRepository, IUserService and
   * GeofenceRepository, and injected into the geofence service.
   */
  private Provider<OkHttpFactory> provideOkHttpFactoryProvider;

  /**
   * One ShowsService per component. It feeds DashboardViewModel and is injected into
   * ShowDetailsActivity and TicketsFragment.
   */
  private Provider<ShowsService> showsServiceProvider;

  /**
   * One ConfigRepository per component, and the most widely injected object in this graph.
   * GeofenceRepository, GeofenceWorker.Factory, DashboardViewModel and every UserFacade depend on
   * it.
   */
  private Provider<ConfigRepository> provideConfigRepository$app_LiveReleaseProvider;

  /**
   * One IUserService per component, built from the app and the OkHttpFactory. Its only consumers
   * are the two UserFacade paths.
   */
  private Provider<IUserService> provideUserServiceProvider;

  /**
   * One TicketPersistence per component. It is reached only as a UserFacade dependency.
   */
  private Provider<TicketPersistence> provideTicketPersistenceProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() builds a new UserFacade. Only the DashboardViewModel
   * provider reads this field; injected UserFacade fields come from getUserFacade() instead.
   */
  private Provider<UserFacade> userFacadeProvider;

  /**
   * Unscoped, so each get() constructs a new DashboardViewModel with its own UserFacade.
   */
  private Provider<DashboardViewModel> dashboardViewModelProvider;

  /**
   * Maps a view-model class to the provider that builds it. DashboardViewModel is its only key,
   * and AppViewModelFactory is created from this map.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * One AppViewModelFactory per component. The app and both dashboard fragments receive this same
   * object.
   */
  private Provider<AppViewModelFactory> appViewModelFactoryProvider;

  /**
   * This field and the next five supply the root-level component factories. Each get() returns a
   * new, stateless factory object. The dispatching maps read these fields whenever they are
   * rebuilt.
   */
  private Provider<ActivityModule_BindShowDetailsActivity.ShowDetailsActivitySubcomponent.Factory>
      showDetailsActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_BindSplashScreenActivity.SplashScreenActivitySubcomponent.Factory>
      splashScreenActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_BindRalbenorWebActivity.RalbenorWebActivitySubcomponent.Factory>
      ralbenorWebActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_BindHomeActivity.HomeActivitySubcomponent.Factory>
      homeActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_BindShowEventDetailsActivity.ShowEventDetailsActivitySubcomponent.Factory>
      showEventDetailsActivitySubcomponentFactoryProvider;

  private Provider<ServiceModule_BindGeofenceTransitionsJobIntentService$app_LiveRelease.GeofenceTransitionsJobIntentServiceSubcomponent.Factory>
      geofenceTransitionsJobIntentServiceSubcomponentFactoryProvider;

  /**
   * One GeofenceDatabase per component. It is used only by the GeofenceRepository factory.
   */
  private Provider<GeofenceDatabase> provideGeofenceDatabase$app_LiveReleaseProvider;

  /**
   * One GeofenceRepository per component, built from the OkHttpFactory, GeofenceDatabase and
   * ConfigRepository. Its only consumer is the worker factory provider below.
   */
  private Provider<GeofenceRepository> provideGeofenceRepository$app_LiveReleaseProvider;

  /**
   * Unscoped, so each get() gives a new GeofenceWorker.Factory, all bound to the shared geofence
   * and config repositories. Only the worker map refers to it.
   */
  private Provider<GeofenceWorker.Factory> factoryProvider;

  /**
   * One SharedPreferences object, injected into the splash and home activities and into the
   * tickets and sign-in fragments.
   */
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  /**
   * Private; Builder.build() is the only caller. That guarantees seedInstanceParam is non-null and
   * that the ApiModule is newly created.
   */
  private DaggerAppComponent(ApiModule apiModuleParam, RalbenorApp seedInstanceParam) {
    initialize(apiModuleParam, seedInstanceParam);
  }

  /**
   * Returns a new Builder on each call. seedInstance must be called before build(), or build()
   * throws.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Rebuilt on every call, mapping each root-level injectable class to its component factory
   * provider. The size hint 6 matches the six puts. The raw Provider casts only adapt each
   * specific factory type to the map's value type.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
      getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(6)
        .put(ShowDetailsActivity.class, (Provider) showDetailsActivitySubcomponentFactoryProvider)
        .put(SplashScreenActivity.class, (Provider) splashScreenActivitySubcomponentFactoryProvider)
        .put(RalbenorWebActivity.class, (Provider) ralbenorWebActivitySubcomponentFactoryProvider)
        .put(HomeActivity.class, (Provider) homeActivitySubcomponentFactoryProvider)
        .put(ShowEventDetailsActivity.class, (Provider) showEventDetailsActivitySubcomponentFactoryProvider)
        .put(GeofenceTransitionsJobIntentService.class, (Provider) geofenceTransitionsJobIntentServiceSubcomponentFactoryProvider)
        .build();
  }

  /**
   * Returns a new dispatching injector over the six root entries; the string-keyed map is empty.
   * dagger.android's DispatchingAndroidInjector throws an IllegalArgumentException for a class
   * that is not in its map, so no fragment can be injected through this root injector.
   */
  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * An immutable one-entry map from worker class to factory provider. GeofenceWorker is the only
   * registered worker type.
   */
  private Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>
      getMapOfClassOfAndProviderOfChildWorkerFactory() {
    return Collections.<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>singletonMap(GeofenceWorker.class, (Provider) factoryProvider);
  }

  /**
   * Creates a new AppWorkerFactory on each call, wrapping the one-entry worker map. It is called
   * once per inject(RalbenorApp).
   */
  private AppWorkerFactory getAppWorkerFactory() {
    return new AppWorkerFactory(getMapOfClassOfAndProviderOfChildWorkerFactory());
  }

  /**
   * Builds a new UserFacade on every call, passing the same four single-instance dependencies the
   * userFacadeProvider uses. As a result, separate facades still share one service, persistence
   * and config object. Every UserFacade injected into an activity or fragment comes from here, so
   * no two targets share one facade object.
   */
  private UserFacade getUserFacade() {
    return new UserFacade(provideUserServiceProvider.get(), provideUserDetailsPersistenceProvider.get(), provideConfigRepository$app_LiveReleaseProvider.get(), provideTicketPersistenceProvider.get());
  }

  /**
   * Assigns every provider field, and the order matters. Each create call receives the provider
   * objects as they stand at that moment, so a provider must be assigned before any line that
   * passes it on. Moving a line above its dependency would hand a null provider to that factory.
   * The six component-factory providers come first and only need to exist before the first
   * injection.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ApiModule apiModuleParam, final RalbenorApp seedInstanceParam) {
    // Anonymous providers: each get() makes a new factory object. The factories hold no state of
    // their own, only access to the enclosing component, so nothing is cached.
    this.showDetailsActivitySubcomponentFactoryProvider =
        new Provider<ActivityModule_BindShowDetailsActivity.ShowDetailsActivitySubcomponent.Factory>() {
          @Override
          public ActivityModule_BindShowDetailsActivity.ShowDetailsActivitySubcomponent.Factory get() {
            return new ShowDetailsActivitySubcomponentFactory();
          }
        };
    this.splashScreenActivitySubcomponentFactoryProvider =
        new Provider<ActivityModule_BindSplashScreenActivity.SplashScreenActivitySubcomponent.Factory>() {
          @Override
          public ActivityModule_BindSplashScreenActivity.SplashScreenActivitySubcomponent.Factory
              get() {
            return new SplashScreenActivitySubcomponentFactory();
          }
        };
    this.ralbenorWebActivitySubcomponentFactoryProvider =
        new Provider<ActivityModule_BindRalbenorWebActivity.RalbenorWebActivitySubcomponent.Factory>() {
          @Override
          public ActivityModule_BindRalbenorWebActivity.RalbenorWebActivitySubcomponent.Factory get() {
            return new RalbenorWebActivitySubcomponentFactory();
          }
        };
    this.homeActivitySubcomponentFactoryProvider =
        new Provider<ActivityModule_BindHomeActivity.HomeActivitySubcomponent.Factory>() {
          @Override
          public ActivityModule_BindHomeActivity.HomeActivitySubcomponent.Factory get() {
            return new HomeActivitySubcomponentFactory();
          }
        };
    this.showEventDetailsActivitySubcomponentFactoryProvider =
        new Provider<ActivityModule_BindShowEventDetailsActivity.ShowEventDetailsActivitySubcomponent.Factory>() {
          @Override
          public ActivityModule_BindShowEventDetailsActivity.ShowEventDetailsActivitySubcomponent.Factory
              get() {
            return new ShowEventDetailsActivitySubcomponentFactory();
          }
        };
    this.geofenceTransitionsJobIntentServiceSubcomponentFactoryProvider =
        new Provider<ServiceModule_BindGeofenceTransitionsJobIntentService$app_LiveRelease.GeofenceTransitionsJobIntentServiceSubcomponent.Factory>() {
          @Override
          public ServiceModule_BindGeofenceTransitionsJobIntentService$app_LiveRelease.GeofenceTransitionsJobIntentServiceSubcomponent.Factory
              get() {
            return new GeofenceTransitionsJobIntentServiceSubcomponentFactory();
          }
        };
    // The app object comes from the builder, which has already checked it for null.
    // InstanceFactory then returns that same object on every get().
    this.seedInstanceProvider = InstanceFactory.create(seedInstanceParam);
    // DoubleCheck lets the wrapped factory run at most once. The first get() builds the
    // AuthPersistence, and later calls from any thread return that same object. The same wrapping
    // on the following lines gives each of those types one instance per component.
    this.provideAuthPersistenceProvider = DoubleCheck.provider(ApiModule_ProvideAuthPersistenceFactory.create(apiModuleParam, (Provider) seedInstanceProvider));
    this.provideUserDetailsPersistenceProvider =DoubleCheck.provider(ApiModule_ProvideUserDetailsPersistenceFactory.create(apiModuleParam, (Provider) seedInstanceProvider));
    this.provideConfigDatabase$app_LiveReleaseProvider = DoubleCheck.provider(ApiModule_ProvideConfigDatabase$app_ralbenorLiveReleaseFactory.create(apiModuleParam, (Provider) seedInstanceProvider));
    // Placed after the auth, user-detail and config-database providers because it takes all three.
    // Nothing is built at this point; construction happens on the first get().
    this.provideOkHttpFactoryProvider = DoubleCheck.provider(
            ApiModule_ProvideOkHttpFactoryFactory.create(
                    apiModuleParam,
                    seedInstanceProvider,
                    provideAuthPersistenceProvider,
                    provideUserDetailsPersistenceProvider,
                    provideConfigDatabase$app_LiveReleaseProvider));
    // Needs only the OkHttpFactory provider, which is assigned just above, so it can come right
    // after it.
    this.showsServiceProvider = DoubleCheck.provider(ShowsService_Factory.create(provideOkHttpFactoryProvider));
    // Must come after the OkHttpFactory, AuthPersistence and ConfigDatabase providers, since all
    // three are passed here.
    this.provideConfigRepository$app_LiveReleaseProvider = DoubleCheck.provider(ApiModule_ProvideConfigRepository$app_ralbenorLiveReleaseFactory.create(apiModuleParam, provideOkHttpFactoryProvider, provideAuthPersistenceProvider, provideConfigDatabase$app_LiveReleaseProvider));
    // Takes the seed provider without the raw cast used on the neighbouring lines. The
    // OkHttpFactory provider passed here is already assigned.
    this.provideUserServiceProvider = DoubleCheck.provider(ApiModule_ProvideUserServiceFactory.create(apiModuleParam, seedInstanceProvider, provideOkHttpFactoryProvider));
    this.provideTicketPersistenceProvider = DoubleCheck.provider(ApiModule_ProvideTicketPersistenceFactory.create(apiModuleParam, (Provider) seedInstanceProvider));
    // Not wrapped in DoubleCheck, so every get() yields a new UserFacade. The four providers it
    // takes are all single-instance, so those facades share their dependencies.
    this.userFacadeProvider = UserFacade_Factory.create(provideUserServiceProvider, provideUserDetailsPersistenceProvider, provideConfigRepository$app_LiveReleaseProvider, provideTicketPersistenceProvider);
    // Also unscoped. It combines the single ShowsService and ConfigRepository with the app and the
    // unscoped UserFacade provider, which is why userFacadeProvider has to be assigned first.
    this.dashboardViewModelProvider = DashboardViewModel_Factory.create(showsServiceProvider, provideConfigRepository$app_LiveReleaseProvider, (Provider) seedInstanceProvider, userFacadeProvider);
    // The size 1 matches the single put. The map is fixed once build() runs, so a new view-model
    // type needs another put before build() and its own provider assigned above.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1).put(DashboardViewModel.class, (Provider) dashboardViewModelProvider).build();
    // Wraps the one-entry map provider, so every consumer sees one AppViewModelFactory.
    this.appViewModelFactoryProvider = DoubleCheck.provider(AppViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
    // The geofence database and repository come late because the repository needs the
    // OkHttpFactory and ConfigRepository providers, which must already be set.
    this.provideGeofenceDatabase$app_LiveReleaseProvider = DoubleCheck.provider(ApiModule_ProvideGeofenceDatabase$app_ralbenorLiveReleaseFactory.create(apiModuleParam, (Provider) seedInstanceProvider));
    this.provideGeofenceRepository$app_LiveReleaseProvider = DoubleCheck.provider(ApiModule_ProvideGeofenceRepository$app_ralbenorLiveReleaseFactory.create(apiModuleParam, provideOkHttpFactoryProvider, provideGeofenceDatabase$app_LiveReleaseProvider, provideConfigRepository$app_LiveReleaseProvider));
    // Unscoped, so every get() returns a new GeofenceWorker.Factory holding the shared geofence
    // and config repository providers.
    this.factoryProvider = GeofenceWorker_Factory_Factory.create(provideGeofenceRepository$app_LiveReleaseProvider, provideConfigRepository$app_LiveReleaseProvider);
    // Assigned last. It is read only inside inject methods, and those cannot run before the
    // constructor returns.
    this.provideSharedPreferencesProvider = DoubleCheck.provider(ApiModule_ProvideSharedPreferencesFactory.create(apiModuleParam, (Provider) seedInstanceProvider));
  }

  /**
   * Called by the app on itself. It fills the app's dispatching injector, view-model factory and
   * worker factory.
   */
  @Override
  public void inject(RalbenorApp app) {
    injectRalbenorApp(app);
  }

  private RalbenorApp injectRalbenorApp(RalbenorApp instance) {
    // The app's injector covers only the six root classes. Activities and the geofence service are
    // resolved here, while fragments need the injector their activity component gives them.
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
    // The same AppViewModelFactory object that the dashboard fragments receive later.
    RalbenorApp_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
    // A new AppWorkerFactory is built here rather than cached. Its only registered worker is
    // GeofenceWorker.
    RalbenorApp_MembersInjector.injectWorkerFactory(instance, getAppWorkerFactory());
    return instance;
  }

  /**
   * Collects the one required input, the RalbenorApp, before creating the component.
   */
  private static final class Builder extends AppComponent.Builder {
    private RalbenorApp seedInstance;

    @Override
    public void seedInstance(RalbenorApp instance) {
      // Rejects null at once; Dagger's Preconditions.checkNotNull throws a NullPointerException
      // for it.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppComponent build() {
      // Throws an IllegalStateException if seedInstance was never called, so a built component
      // always has an app to feed its providers.
      Preconditions.checkBuilderRequirement(seedInstance, RalbenorApp.class);
      // Each build gets a new ApiModule and a new component, so building twice yields two graphs
      // with separate singletons. They share only the app object.
      return new DaggerAppComponent(new ApiModule(), seedInstance);
    }
  }

  /**
   * Called through the root provider each time a ShowDetailsActivity is injected. It rejects a
   * null activity and returns a new component for it.
   */
  private final class ShowDetailsActivitySubcomponentFactory
      implements
          ActivityModule_BindShowDetailsActivity.ShowDetailsActivitySubcomponent.Factory {
    @Override
    public ActivityModule_BindShowDetailsActivity.ShowDetailsActivitySubcomponent create(
        ShowDetailsActivity showDetailsActivity) {
      Preconditions.checkNotNull(showDetailsActivity);
      return new ShowDetailsActivitySubcomponentImpl(showDetailsActivity);
    }
  }

  /**
   * One component per injected ShowDetailsActivity. It adds the dialog fragment's factory to the
   * six root entries.
   */
  private final class ShowDetailsActivitySubcomponentImpl
      implements
          ActivityModule_BindShowDetailsActivity.ShowDetailsActivitySubcomponent {
    /**
     * Only this component's map carries ChooseLocationDateDialogFragment, so no other injector in
     * this component tree can inject that class.
     */
    private Provider<ShowDetailsFragmentProvider_ProvideChooseLocationDateDialogFragment.ChooseLocationDateDialogFragmentSubcomponent.Factory>
        chooseLocationDateDialogFragmentSubcomponentFactoryProvider;

    @SuppressWarnings("unchecked")
    private ShowDetailsActivitySubcomponentImpl(ShowDetailsActivity showDetailsActivity) {
      initialize(showDetailsActivity);
    }

    /**
     * Rebuilt on each call from the six outer root fields plus this component's dialog factory,
     * hence the size 7. Inner-class access lets it read the outer fields directly.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return MapBuilder
          .<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(7)
          .put(ShowDetailsActivity.class, (Provider) showDetailsActivitySubcomponentFactoryProvider)
          .put(SplashScreenActivity.class, (Provider) splashScreenActivitySubcomponentFactoryProvider)
          .put(RalbenorWebActivity.class, (Provider) ralbenorWebActivitySubcomponentFactoryProvider)
          .put(HomeActivity.class, (Provider) homeActivitySubcomponentFactoryProvider)
          .put(ShowEventDetailsActivity.class, (Provider) showEventDetailsActivitySubcomponentFactoryProvider)
          .put(GeofenceTransitionsJobIntentService.class, (Provider) geofenceTransitionsJobIntentServiceSubcomponentFactoryProvider)
          .put(ChooseLocationDateDialogFragment.class, (Provider) chooseLocationDateDialogFragmentSubcomponentFactoryProvider)
          .build();
    }

    /**
     * A new injector per call. The activity receives one, and each dialog fragment injected under
     * it receives another built from the same map.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory
          .newInstance(
              getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * The activity argument is not stored; this component keeps only the dialog factory provider.
     */
    private void initialize(final ShowDetailsActivity showDetailsActivity) {
      this.chooseLocationDateDialogFragmentSubcomponentFactoryProvider =
          new Provider<ShowDetailsFragmentProvider_ProvideChooseLocationDateDialogFragment.ChooseLocationDateDialogFragmentSubcomponent.Factory>() {
            @Override
            public ShowDetailsFragmentProvider_ProvideChooseLocationDateDialogFragment.ChooseLocationDateDialogFragmentSubcomponent.Factory
                get() {
              return new ChooseLocationDateDialogFragmentSubcomponentFactory();
            }
          };
    }

    @Override
    public void inject(ShowDetailsActivity showDetailsActivity) {
      injectShowDetailsActivity(showDetailsActivity);
    }

    /**
     * The injector set first must cover ChooseLocationDateDialogFragment, which is why it comes
     * from this component's map rather than the root one. The activity then receives the single
     * ShowsService and ConfigRepository.
     */
    private ShowDetailsActivity injectShowDetailsActivity(ShowDetailsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      ShowDetailsActivity_MembersInjector.injectShowsService(instance, showsServiceProvider.get());
      ShowDetailsActivity_MembersInjector.injectConfigRepository(instance, provideConfigRepository$app_LiveReleaseProvider.get());
      return instance;
    }

    private final class ChooseLocationDateDialogFragmentSubcomponentFactory
        implements
            ShowDetailsFragmentProvider_ProvideChooseLocationDateDialogFragment.ChooseLocationDateDialogFragmentSubcomponent.Factory {
      @Override
      public ShowDetailsFragmentProvider_ProvideChooseLocationDateDialogFragment.ChooseLocationDateDialogFragmentSubcomponent create(
          ChooseLocationDateDialogFragment chooseLocationDateDialogFragment) {
        Preconditions.checkNotNull(chooseLocationDateDialogFragment);
        return new ChooseLocationDateDialogFragmentSubcomponentImpl(chooseLocationDateDialogFragment);
      }
    }

    private final class ChooseLocationDateDialogFragmentSubcomponentImpl
        implements
            ShowDetailsFragmentProvider_ProvideChooseLocationDateDialogFragment.ChooseLocationDateDialogFragmentSubcomponent {
      /**
       * Holds no state. The fragment argument is used only by the factory's null check.
       */
      private ChooseLocationDateDialogFragmentSubcomponentImpl(
          ChooseLocationDateDialogFragment chooseLocationDateDialogFragment) {}

      @Override
      public void inject(ChooseLocationDateDialogFragment chooseLocationDateDialogFragment) {
        injectChooseLocationDateDialogFragment(chooseLocationDateDialogFragment);
      }

      /**
       * Sets only the dialog's own dispatching injector, built from the enclosing activity
       * component's seven-entry map.
       */
      private ChooseLocationDateDialogFragment injectChooseLocationDateDialogFragment(
          ChooseLocationDateDialogFragment instance) {
        DaggerDialogFragment_MembersInjector
            .injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        return instance;
      }
    }
  }

  /**
   * Creates a splash component for a non-null activity; each call returns a new component.
   */
  private final class SplashScreenActivitySubcomponentFactory
      implements
          ActivityModule_BindSplashScreenActivity.SplashScreenActivitySubcomponent.Factory {
    @Override
    public ActivityModule_BindSplashScreenActivity.SplashScreenActivitySubcomponent create(
        SplashScreenActivity splashScreenActivity) {
      Preconditions.checkNotNull(splashScreenActivity);
      return new SplashScreenActivitySubcomponentImpl(splashScreenActivity);
    }
  }

  /**
   * Splash-screen component. It adds two permission-fragment factories to the six root entries.
   */
  private final class SplashScreenActivitySubcomponentImpl
      implements
          ActivityModule_BindSplashScreenActivity.SplashScreenActivitySubcomponent {
    private Provider<SplashScreenFragmentProvider_ProvideLocationServicesPermissionFragment.LocationServicesPermissionFragmentSubcomponent.Factory>
        locationServicesPermissionFragmentSubcomponentFactoryProvider;

    private Provider<SplashScreenFragmentProvider_ProvidePushNotificationsPermissionFragment.PushNotificationsPermissionFragmentSubcomponent.Factory>
        pushNotificationsPermissionFragmentSubcomponentFactoryProvider;

    @SuppressWarnings("unchecked")
    private SplashScreenActivitySubcomponentImpl(SplashScreenActivity splashScreenActivity) {
      initialize(splashScreenActivity);
    }

    /**
     * Size 8 covers the six root classes plus the location and push-notification permission
     * fragments.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return MapBuilder
          .<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(8)
          .put(ShowDetailsActivity.class, (Provider) showDetailsActivitySubcomponentFactoryProvider)
          .put(SplashScreenActivity.class, (Provider) splashScreenActivitySubcomponentFactoryProvider)
          .put(RalbenorWebActivity.class, (Provider) ralbenorWebActivitySubcomponentFactoryProvider)
          .put(HomeActivity.class, (Provider) homeActivitySubcomponentFactoryProvider)
          .put(ShowEventDetailsActivity.class, (Provider) showEventDetailsActivitySubcomponentFactoryProvider)
          .put(GeofenceTransitionsJobIntentService.class, (Provider) geofenceTransitionsJobIntentServiceSubcomponentFactoryProvider)
          .put(LocationServicesPermissionFragment.class, (Provider) locationServicesPermissionFragmentSubcomponentFactoryProvider)
          .put(PushNotificationsPermissionFragment.class, (Provider) pushNotificationsPermissionFragmentSubcomponentFactoryProvider)
          .build();
    }

    /**
     * A new injector per call, shared in construction by the activity and its two permission
     * fragments.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory
          .newInstance(
              getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Assigns the two fragment factory providers; the activity argument is not kept.
     */
    private void initialize(final SplashScreenActivity splashScreenActivity) {
      this.locationServicesPermissionFragmentSubcomponentFactoryProvider =
          new Provider<SplashScreenFragmentProvider_ProvideLocationServicesPermissionFragment.LocationServicesPermissionFragmentSubcomponent.Factory>() {
            @Override
            public SplashScreenFragmentProvider_ProvideLocationServicesPermissionFragment.LocationServicesPermissionFragmentSubcomponent.Factory
                get() {
              return new LocationServicesPermissionFragmentSubcomponentFactory();
            }
          };
      this.pushNotificationsPermissionFragmentSubcomponentFactoryProvider =
          new Provider<SplashScreenFragmentProvider_ProvidePushNotificationsPermissionFragment.PushNotificationsPermissionFragmentSubcomponent.Factory>() {
            @Override
            public SplashScreenFragmentProvider_ProvidePushNotificationsPermissionFragment.PushNotificationsPermissionFragmentSubcomponent.Factory
                get() {
              return new PushNotificationsPermissionFragmentSubcomponentFactory();
            }
          };
    }

    @Override
    public void inject(SplashScreenActivity splashScreenActivity) {
      injectSplashScreenActivity(splashScreenActivity);
    }

    /**
     * After the injector, the activity receives SharedPreferences, UserDetailsPersistence and
     * ConfigRepository. All three are root single instances, so they are the same objects other
     * screens in this graph receive.
     */
    private SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity instance) {
      DaggerAppCompatActivity_MembersInjector
          .injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      SplashScreenActivity_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      SplashScreenActivity_MembersInjector.injectUserDetailsPersistence(instance, provideUserDetailsPersistenceProvider.get());
      SplashScreenActivity_MembersInjector.injectConfigRepository(instance, provideConfigRepository$app_LiveReleaseProvider.get());
      return instance;
    }

    private final class LocationServicesPermissionFragmentSubcomponentFactory
        implements
            SplashScreenFragmentProvider_ProvideLocationServicesPermissionFragment.LocationServicesPermissionFragmentSubcomponent.Factory {
      @Override
      public SplashScreenFragmentProvider_ProvideLocationServicesPermissionFragment.LocationServicesPermissionFragmentSubcomponent create(
          LocationServicesPermissionFragment locationServicesPermissionFragment) {
        Preconditions.checkNotNull(locationServicesPermissionFragment);
        return new LocationServicesPermissionFragmentSubcomponentImpl(locationServicesPermissionFragment);
      }
    }

    private final class LocationServicesPermissionFragmentSubcomponentImpl
        implements
            SplashScreenFragmentProvider_ProvideLocationServicesPermissionFragment.LocationServicesPermissionFragmentSubcomponent {
      /**
       * Stateless; the constructor argument only passed the factory's null check.
       */
      private LocationServicesPermissionFragmentSubcomponentImpl(
          LocationServicesPermissionFragment locationServicesPermissionFragment) {}

      @Override
      public void inject(LocationServicesPermissionFragment locationServicesPermissionFragment) {
        injectLocationServicesPermissionFragment(locationServicesPermissionFragment);
      }

      /**
       * The location-permission fragment receives the splash component's injector and the shared
       * ConfigRepository.
       */
      private LocationServicesPermissionFragment injectLocationServicesPermissionFragment(
          LocationServicesPermissionFragment instance) {
        DaggerFragment_MembersInjector
            .injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        LocationServicesPermissionFragment_MembersInjector
            .injectConfigRepository(instance, provideConfigRepository$app_LiveReleaseProvider.get());
        return instance;
      }
    }

    private final class PushNotificationsPermissionFragmentSubcomponentFactory
        implements
            SplashScreenFragmentProvider_ProvidePushNotificationsPermissionFragment.PushNotificationsPermissionFragmentSubcomponent.Factory {
      @Override
      public SplashScreenFragmentProvider_ProvidePushNotificationsPermissionFragment.PushNotificationsPermissionFragmentSubcomponent create(
          PushNotificationsPermissionFragment pushNotificationsPermissionFragment) {
        Preconditions.checkNotNull(pushNotificationsPermissionFragment);
        return new PushNotificationsPermissionFragmentSubcomponentImpl(pushNotificationsPermissionFragment);
      }
    }

    private final class PushNotificationsPermissionFragmentSubcomponentImpl
        implements
            SplashScreenFragmentProvider_ProvidePushNotificationsPermissionFragment.PushNotificationsPermissionFragmentSubcomponent {
      private PushNotificationsPermissionFragmentSubcomponentImpl(
          PushNotificationsPermissionFragment pushNotificationsPermissionFragment) {}

      @Override
      public void inject(PushNotificationsPermissionFragment pushNotificationsPermissionFragment) {
        injectPushNotificationsPermissionFragment(pushNotificationsPermissionFragment);
      }

      /**
       * The push-notification fragment gets a new UserFacade from getUserFacade(), whose
       * dependencies are the shared singletons.
       */
      private PushNotificationsPermissionFragment injectPushNotificationsPermissionFragment(
          PushNotificationsPermissionFragment instance) {
        DaggerFragment_MembersInjector
            .injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        PushNotificationsPermissionFragment_MembersInjector.injectUserFacade(instance, getUserFacade());
        return instance;
      }
    }
  }

  /**
   * Creates a web-activity component for a non-null activity, once per injection.
   */
  private final class RalbenorWebActivitySubcomponentFactory
      implements
          ActivityModule_BindRalbenorWebActivity.RalbenorWebActivitySubcomponent.Factory {
    @Override
    public ActivityModule_BindRalbenorWebActivity.RalbenorWebActivitySubcomponent create(
        RalbenorWebActivity ralbenorWebActivity) {
      Preconditions.checkNotNull(ralbenorWebActivity);
      return new RalbenorWebActivitySubcomponentImpl(ralbenorWebActivity);
    }
  }

  /**
   * Subcomponent for RalbenorWebActivity. It adds the WebFragment factory.
   */
  private final class RalbenorWebActivitySubcomponentImpl
      implements
          ActivityModule_BindRalbenorWebActivity.RalbenorWebActivitySubcomponent {
    /**
     * Assigned in initialize() and read each time the map below is rebuilt.
     */
    private Provider<WebFragmentProvider_ProvideWebFragment.WebFragmentSubcomponent.Factory>
        webFragmentSubcomponentFactoryProvider;

    @SuppressWarnings("unchecked")
    private RalbenorWebActivitySubcomponentImpl(RalbenorWebActivity ralbenorWebActivity) {
      initialize(ralbenorWebActivity);
    }

    /**
     * Seven entries: the six root classes plus WebFragment, backed by this component's own
     * factory.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return MapBuilder
          .<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(7)
          .put(ShowDetailsActivity.class, (Provider) showDetailsActivitySubcomponentFactoryProvider)
          .put(SplashScreenActivity.class, (Provider) splashScreenActivitySubcomponentFactoryProvider)
          .put(RalbenorWebActivity.class, (Provider) ralbenorWebActivitySubcomponentFactoryProvider)
          .put(HomeActivity.class, (Provider) homeActivitySubcomponentFactoryProvider)
          .put(ShowEventDetailsActivity.class, (Provider) showEventDetailsActivitySubcomponentFactoryProvider)
          .put(GeofenceTransitionsJobIntentService.class, (Provider) geofenceTransitionsJobIntentServiceSubcomponentFactoryProvider)
          .put(WebFragment.class, (Provider) webFragmentSubcomponentFactoryProvider)
          .build();
    }

    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory
          .newInstance(
              getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Only one provider to assign; the activity argument is not stored.
     */
    private void initialize(final RalbenorWebActivity ralbenorWebActivity) {
      this.webFragmentSubcomponentFactoryProvider =
          new Provider<WebFragmentProvider_ProvideWebFragment.WebFragmentSubcomponent.Factory>() {
            @Override
            public WebFragmentProvider_ProvideWebFragment.WebFragmentSubcomponent.Factory get() {
              return new WebFragmentSubcomponentFactory();
            }
          };
    }

    @Override
    public void inject(RalbenorWebActivity ralbenorWebActivity) {
      injectRalbenorWebActivity(ralbenorWebActivity);
    }

    /**
     * The web activity receives an injector that can handle WebFragment, plus the shared
     * UserDetailsPersistence.
     */
    private RalbenorWebActivity injectRalbenorWebActivity(RalbenorWebActivity instance) {
      DaggerAppCompatActivity_MembersInjector
          .injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      RalbenorWebActivity_MembersInjector.injectUserDetailsPersistence(instance, provideUserDetailsPersistenceProvider.get());
      return instance;
    }

    private final class WebFragmentSubcomponentFactory
        implements
            WebFragmentProvider_ProvideWebFragment.WebFragmentSubcomponent.Factory {
      @Override
      public WebFragmentProvider_ProvideWebFragment.WebFragmentSubcomponent create(
          WebFragment webFragment) {
        Preconditions.checkNotNull(webFragment);
        return new WebFragmentSubcomponentImpl(webFragment);
      }
    }

    private final class WebFragmentSubcomponentImpl
        implements
            WebFragmentProvider_ProvideWebFragment.WebFragmentSubcomponent {
      /**
       * Stateless; the fragment argument is ignored after the factory's null check.
       */
      private WebFragmentSubcomponentImpl(WebFragment webFragment) {}

      @Override
      public void inject(WebFragment webFragment) {
        injectWebFragment(webFragment);
      }

      /**
       * The fragment's injector comes from the enclosing web-activity component. Its persistence
       * and config fields get the same single objects as every other target.
       */
      private WebFragment injectWebFragment(WebFragment instance) {
        DaggerFragment_MembersInjector
            .injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        WebFragment_MembersInjector.injectUserPersistence(instance, provideUserDetailsPersistenceProvider.get());
        WebFragment_MembersInjector.injectConfigRepository(instance, provideConfigRepository$app_LiveReleaseProvider.get());
        return instance;
      }
    }
  }

  /**
   * Creates a home-activity component for a non-null activity, once per injection.
   */
  private final class HomeActivitySubcomponentFactory
      implements
          ActivityModule_BindHomeActivity.HomeActivitySubcomponent.Factory {
    @Override
    public ActivityModule_BindHomeActivity.HomeActivitySubcomponent create(
        HomeActivity homeActivity) {
      Preconditions.checkNotNull(homeActivity);
      return new HomeActivitySubcomponentImpl(homeActivity);
    }
  }

  /**
   * The largest component, adding twelve fragment factories on top of the six root entries. Any
   * fragment injected under HomeActivity must appear in this map.
   */
  private final class HomeActivitySubcomponentImpl
      implements
          ActivityModule_BindHomeActivity.HomeActivitySubcomponent {
    private Provider<HomeFragmentProvider_ProvideLoginGroupFragment.LoginGroupFragmentSubcomponent.Factory>
        loginGroupFragmentSubcomponentFactoryProvider;

    private Provider<HomeFragmentProvider_ProvideDashboardFragment.DashboardFragmentSubcomponent.Factory>
        dashboardFragmentSubcomponentFactoryProvider;

    private Provider<HomeFragmentProvider_ProvideDashboardTabFragment.DashboardTabFragmentSubcomponent.Factory>
        dashboardTabFragmentSubcomponentFactoryProvider;

    private Provider<HomeFragmentProvider_ProvideUserLoggedInFragment.UserLoggedInFragmentSubcomponent.Factory>
        userLoggedInFragmentSubcomponentFactoryProvider;

    private Provider<HomeFragmentProvider_ProvideSearchFragment.SearchFragmentSubcomponent.Factory>
        searchFragmentSubcomponentFactoryProvider;

    private Provider<HomeFragmentProvider_ProvideRegistrationFragment.RegistrationFragmentSubcomponent.Factory>
        registrationFragmentSubcomponentFactoryProvider;

    private Provider<HomeFragmentProvider_ProvideViewUpdateProfileFragment.ViewUpdateProfileFragmentSubcomponent.Factory>
        viewUpdateProfileFragmentSubcomponentFactoryProvider;

    private Provider<HomeFragmentProvider_ProvideSubscriptionsFragment.SubscriptionsFragmentSubcomponent.Factory>
        subscriptionsFragmentSubcomponentFactoryProvider;

    private Provider<HomeFragmentProvider_ProvideForgotPasswordFragment.ForgotPasswordFragmentSubcomponent.Factory>
        forgotPasswordFragmentSubcomponentFactoryProvider;

    private Provider<HomeFragmentProvider_ProvideTicketsFragment.TicketsFragmentSubcomponent.Factory>
        ticketsFragmentSubcomponentFactoryProvider;

    private Provider<HomeFragmentProvider_ProvideUserFragment.UserFragmentSubcomponent.Factory>
        userFragmentSubcomponentFactoryProvider;

    private Provider<HomeFragmentProvider_ProvideSignInFragment.SignInFragmentSubcomponent.Factory>
        signInFragmentSubcomponentFactoryProvider;

    @SuppressWarnings("unchecked")
    private HomeActivitySubcomponentImpl(HomeActivity homeActivity) {
      initialize(homeActivity);
    }

    /**
     * Capacity 18 is the 6 root entries plus 12 fragment entries. Adding a fragment means raising
     * the count and adding a field, an initialize() assignment, a factory class and a component
     * class.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return MapBuilder
          .<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(18)
          .put(ShowDetailsActivity.class, (Provider) showDetailsActivitySubcomponentFactoryProvider)
          .put(SplashScreenActivity.class, (Provider) splashScreenActivitySubcomponentFactoryProvider)
          .put(RalbenorWebActivity.class, (Provider) ralbenorWebActivitySubcomponentFactoryProvider)
          .put(HomeActivity.class, (Provider) homeActivitySubcomponentFactoryProvider)
          .put(
              ShowEventDetailsActivity.class, (Provider) showEventDetailsActivitySubcomponentFactoryProvider)
          .put(
              GeofenceTransitionsJobIntentService.class,
              (Provider) geofenceTransitionsJobIntentServiceSubcomponentFactoryProvider)
          .put(
              LoginGroupFragment.class, (Provider) loginGroupFragmentSubcomponentFactoryProvider)
          .put(DashboardFragment.class, (Provider) dashboardFragmentSubcomponentFactoryProvider)
          .put(DashboardTabFragment.class, (Provider) dashboardTabFragmentSubcomponentFactoryProvider)
          .put(
              UserLoggedInFragment.class, (Provider) userLoggedInFragmentSubcomponentFactoryProvider)
          .put(SearchFragment.class, (Provider) searchFragmentSubcomponentFactoryProvider)
          .put(
              RegistrationFragment.class, (Provider) registrationFragmentSubcomponentFactoryProvider)
          .put(
              ViewUpdateProfileFragment.class,
              (Provider) viewUpdateProfileFragmentSubcomponentFactoryProvider)
          .put(
              SubscriptionsFragment.class,
              (Provider) subscriptionsFragmentSubcomponentFactoryProvider)
          .put(
              ForgotPasswordFragment.class,
              (Provider) forgotPasswordFragmentSubcomponentFactoryProvider)
          .put(TicketsFragment.class, (Provider) ticketsFragmentSubcomponentFactoryProvider)
          .put(UserFragment.class, (Provider) userFragmentSubcomponentFactoryProvider)
          .put(SignInFragment.class, (Provider) signInFragmentSubcomponentFactoryProvider)
          .build();
    }

    /**
     * A new injector per call. HomeActivity and each of its twelve fragment types receive their
     * own copy built from the same map.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory
          .newInstance(
              getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Twelve anonymous providers, each returning a new stateless factory. The map reads these
     * fields whenever it is built, so they must all be set here before any injection.
     */
    private void initialize(final HomeActivity homeActivity) {
      this.loginGroupFragmentSubcomponentFactoryProvider =
          new Provider<HomeFragmentProvider_ProvideLoginGroupFragment.LoginGroupFragmentSubcomponent.Factory>() {
            @Override
            public HomeFragmentProvider_ProvideLoginGroupFragment.LoginGroupFragmentSubcomponent.Factory
                get() {
              return new LoginGroupFragmentSubcomponentFactory();
            }
          };
      this.dashboardFragmentSubcomponentFactoryProvider =
          new Provider<HomeFragmentProvider_ProvideDashboardFragment.DashboardFragmentSubcomponent.Factory>() {
            @Override
            public HomeFragmentProvider_ProvideDashboardFragment.DashboardFragmentSubcomponent.Factory
                get() {
              return new DashboardFragmentSubcomponentFactory();
            }
          };
      this.dashboardTabFragmentSubcomponentFactoryProvider =
          new Provider<HomeFragmentProvider_ProvideDashboardTabFragment.DashboardTabFragmentSubcomponent.Factory>() {
            @Override
            public HomeFragmentProvider_ProvideDashboardTabFragment.DashboardTabFragmentSubcomponent.Factory
                get() {
              return new DashboardTabFragmentSubcomponentFactory();
            }
          };
      this.userLoggedInFragmentSubcomponentFactoryProvider =
          new Provider<HomeFragmentProvider_ProvideUserLoggedInFragment.UserLoggedInFragmentSubcomponent.Factory>() {
            @Override
            public HomeFragmentProvider_ProvideUserLoggedInFragment.UserLoggedInFragmentSubcomponent.Factory
                get() {
              return new UserLoggedInFragmentSubcomponentFactory();
            }
          };
      this.searchFragmentSubcomponentFactoryProvider =
          new Provider<HomeFragmentProvider_ProvideSearchFragment.SearchFragmentSubcomponent.Factory>() {
            @Override
            public HomeFragmentProvider_ProvideSearchFragment.SearchFragmentSubcomponent.Factory
                get() {
              return new SearchFragmentSubcomponentFactory();
            }
          };
      this.registrationFragmentSubcomponentFactoryProvider =
          new Provider<HomeFragmentProvider_ProvideRegistrationFragment.RegistrationFragmentSubcomponent.Factory>() {
            @Override
            public HomeFragmentProvider_ProvideRegistrationFragment.RegistrationFragmentSubcomponent.Factory
                get() {
              return new RegistrationFragmentSubcomponentFactory();
            }
          };
      this.viewUpdateProfileFragmentSubcomponentFactoryProvider =
          new Provider<HomeFragmentProvider_ProvideViewUpdateProfileFragment.ViewUpdateProfileFragmentSubcomponent.Factory>() {
            @Override
            public HomeFragmentProvider_ProvideViewUpdateProfileFragment.ViewUpdateProfileFragmentSubcomponent.Factory
                get() {
              return new ViewUpdateProfileFragmentSubcomponentFactory();
            }
          };
      this.subscriptionsFragmentSubcomponentFactoryProvider =
          new Provider<HomeFragmentProvider_ProvideSubscriptionsFragment.SubscriptionsFragmentSubcomponent.Factory>() {
            @Override
            public HomeFragmentProvider_ProvideSubscriptionsFragment.SubscriptionsFragmentSubcomponent.Factory
                get() {
              return new SubscriptionsFragmentSubcomponentFactory();
            }
          };
      this.forgotPasswordFragmentSubcomponentFactoryProvider =
          new Provider<HomeFragmentProvider_ProvideForgotPasswordFragment.ForgotPasswordFragmentSubcomponent.Factory>() {
            @Override
            public HomeFragmentProvider_ProvideForgotPasswordFragment.ForgotPasswordFragmentSubcomponent.Factory
                get() {
              return new ForgotPasswordFragmentSubcomponentFactory();
            }
          };
      this.ticketsFragmentSubcomponentFactoryProvider =
          new Provider<HomeFragmentProvider_ProvideTicketsFragment.TicketsFragmentSubcomponent.Factory>() {
            @Override
            public HomeFragmentProvider_ProvideTicketsFragment.TicketsFragmentSubcomponent.Factory
                get() {
              return new TicketsFragmentSubcomponentFactory();
            }
          };
      this.userFragmentSubcomponentFactoryProvider =
          new Provider<HomeFragmentProvider_ProvideUserFragment.UserFragmentSubcomponent.Factory>() {
            @Override
            public HomeFragmentProvider_ProvideUserFragment.UserFragmentSubcomponent.Factory get() {
              return new UserFragmentSubcomponentFactory();
            }
          };
      this.signInFragmentSubcomponentFactoryProvider =
          new Provider<HomeFragmentProvider_ProvideSignInFragment.SignInFragmentSubcomponent.Factory>() {
            @Override
            public HomeFragmentProvider_ProvideSignInFragment.SignInFragmentSubcomponent.Factory
                get() {
              return new SignInFragmentSubcomponentFactory();
            }
          };
    }

    @Override
    public void inject(HomeActivity homeActivity) {
      injectHomeActivity(homeActivity);
    }

    /**
     * In order, HomeActivity receives its injector, a new UserFacade, the shared ConfigRepository
     * and the shared SharedPreferences.
     */
    private HomeActivity injectHomeActivity(HomeActivity instance) {
      DaggerAppCompatActivity_MembersInjector
          .injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      HomeActivity_MembersInjector.injectUserFacade(instance, getUserFacade());
      HomeActivity_MembersInjector.injectConfigRepository(instance, provideConfigRepository$app_LiveReleaseProvider.get());
      HomeActivity_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      return instance;
    }

    private final class LoginGroupFragmentSubcomponentFactory
        implements
            HomeFragmentProvider_ProvideLoginGroupFragment.LoginGroupFragmentSubcomponent.Factory {
      @Override
      public HomeFragmentProvider_ProvideLoginGroupFragment.LoginGroupFragmentSubcomponent create(
          LoginGroupFragment loginGroupFragment) {
        Preconditions.checkNotNull(loginGroupFragment);
        return new LoginGroupFragmentSubcomponentImpl(loginGroupFragment);
      }
    }

    private final class LoginGroupFragmentSubcomponentImpl
        implements
            HomeFragmentProvider_ProvideLoginGroupFragment.LoginGroupFragmentSubcomponent {
      /**
       * Holds no state; the same pattern applies to each fragment component below.
       */
      private LoginGroupFragmentSubcomponentImpl(LoginGroupFragment loginGroupFragment) {}

      @Override
      public void inject(LoginGroupFragment loginGroupFragment) {
        injectLoginGroupFragment(loginGroupFragment);
      }

      /**
       * The login-group fragment receives the home injector and its own new UserFacade.
       */
      private LoginGroupFragment injectLoginGroupFragment(LoginGroupFragment instance) {
        DaggerFragment_MembersInjector
            .injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        LoginGroupFragment_MembersInjector.injectUserFacade(instance, getUserFacade());
        return instance;
      }
    }

    private final class DashboardFragmentSubcomponentFactory
        implements
            HomeFragmentProvider_ProvideDashboardFragment.DashboardFragmentSubcomponent.Factory {
      @Override
      public HomeFragmentProvider_ProvideDashboardFragment.DashboardFragmentSubcomponent create(
          DashboardFragment dashboardFragment) {
        Preconditions.checkNotNull(dashboardFragment);
        return new DashboardFragmentSubcomponentImpl(dashboardFragment);
      }
    }

    private final class DashboardFragmentSubcomponentImpl
        implements
            HomeFragmentProvider_ProvideDashboardFragment.DashboardFragmentSubcomponent {
      private DashboardFragmentSubcomponentImpl(DashboardFragment dashboardFragment) {}

      @Override
      public void inject(DashboardFragment dashboardFragment) {
        injectDashboardFragment(dashboardFragment);
      }

      /**
       * Both dashboard fragments receive the single AppViewModelFactory the app also holds, so
       * their DashboardViewModel instances come from one factory.
       */
      private DashboardFragment injectDashboardFragment(DashboardFragment instance) {
        DaggerFragment_MembersInjector
            .injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        DashboardFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
        return instance;
      }
    }

    private final class DashboardTabFragmentSubcomponentFactory
        implements
            HomeFragmentProvider_ProvideDashboardTabFragment.DashboardTabFragmentSubcomponent.Factory {
      @Override
      public HomeFragmentProvider_ProvideDashboardTabFragment.DashboardTabFragmentSubcomponent create(
          DashboardTabFragment dashboardTabFragment) {
        Preconditions.checkNotNull(dashboardTabFragment);
        return new DashboardTabFragmentSubcomponentImpl(dashboardTabFragment);
      }
    }

    private final class DashboardTabFragmentSubcomponentImpl
        implements
            HomeFragmentProvider_ProvideDashboardTabFragment.DashboardTabFragmentSubcomponent {
      private DashboardTabFragmentSubcomponentImpl(DashboardTabFragment dashboardTabFragment) {}

      @Override
      public void inject(DashboardTabFragment dashboardTabFragment) {
        injectDashboardTabFragment(dashboardTabFragment);
      }

      /**
       * Same members as DashboardFragment: the injector and the shared AppViewModelFactory.
       */
      private DashboardTabFragment injectDashboardTabFragment(DashboardTabFragment instance) {
        DaggerFragment_MembersInjector
            .injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        DashboardTabFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
        return instance;
      }
    }

    private final class UserLoggedInFragmentSubcomponentFactory
        implements
            HomeFragmentProvider_ProvideUserLoggedInFragment.UserLoggedInFragmentSubcomponent.Factory {
      @Override
      public HomeFragmentProvider_ProvideUserLoggedInFragment.UserLoggedInFragmentSubcomponent create(
          UserLoggedInFragment userLoggedInFragment) {
        Preconditions.checkNotNull(userLoggedInFragment);
        return new UserLoggedInFragmentSubcomponentImpl(userLoggedInFragment);
      }
    }

    private final class UserLoggedInFragmentSubcomponentImpl
        implements
            HomeFragmentProvider_ProvideUserLoggedInFragment.UserLoggedInFragmentSubcomponent {
      private UserLoggedInFragmentSubcomponentImpl(UserLoggedInFragment userLoggedInFragment) {}

      @Override
      public void inject(UserLoggedInFragment userLoggedInFragment) {
        injectUserLoggedInFragment(userLoggedInFragment);
      }

      /**
       * A new UserFacade plus the shared ConfigRepository.
       */
      private UserLoggedInFragment injectUserLoggedInFragment(UserLoggedInFragment instance) {
        DaggerFragment_MembersInjector
            .injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        UserLoggedInFragment_MembersInjector.injectUserFacade(instance, getUserFacade());
        UserLoggedInFragment_MembersInjector.injectConfigRepository(instance, provideConfigRepository$app_LiveReleaseProvider.get());
        return instance;
      }
    }

    private final class SearchFragmentSubcomponentFactory
        implements
            HomeFragmentProvider_ProvideSearchFragment.SearchFragmentSubcomponent.Factory {
      @Override
      public HomeFragmentProvider_ProvideSearchFragment.SearchFragmentSubcomponent create(
          SearchFragment searchFragment) {
        Preconditions.checkNotNull(searchFragment);
        return new SearchFragmentSubcomponentImpl(searchFragment);
      }
    }

    private final class SearchFragmentSubcomponentImpl
        implements
            HomeFragmentProvider_ProvideSearchFragment.SearchFragmentSubcomponent {
      private SearchFragmentSubcomponentImpl(SearchFragment searchFragment) {}

      @Override
      public void inject(SearchFragment searchFragment) {
        injectSearchFragment(searchFragment);
      }

      /**
       * SearchFragment gets only its dispatching injector; no other member is set from the graph.
       */
      private SearchFragment injectSearchFragment(SearchFragment instance) {
        DaggerFragment_MembersInjector
            .injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        return instance;
      }
    }

    private final class RegistrationFragmentSubcomponentFactory
        implements
            HomeFragmentProvider_ProvideRegistrationFragment.RegistrationFragmentSubcomponent.Factory {
      @Override
      public HomeFragmentProvider_ProvideRegistrationFragment.RegistrationFragmentSubcomponent create(
          RegistrationFragment registrationFragment) {
        Preconditions.checkNotNull(registrationFragment);
        return new RegistrationFragmentSubcomponentImpl(registrationFragment);
      }
    }

    private final class RegistrationFragmentSubcomponentImpl
        implements
            HomeFragmentProvider_ProvideRegistrationFragment.RegistrationFragmentSubcomponent {
      private RegistrationFragmentSubcomponentImpl(RegistrationFragment registrationFragment) {}

      @Override
      public void inject(RegistrationFragment registrationFragment) {
        injectRegistrationFragment(registrationFragment);
      }

      /**
       * A new UserFacade, then the shared UserDetailsPersistence and ConfigRepository.
       */
      private RegistrationFragment injectRegistrationFragment(RegistrationFragment instance) {
        DaggerFragment_MembersInjector
            .injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        RegistrationFragment_MembersInjector.injectUserFacade(instance, getUserFacade());
        RegistrationFragment_MembersInjector.injectUserDetailsPersistence(
            instance, provideUserDetailsPersistenceProvider.get());
        RegistrationFragment_MembersInjector.injectConfigRepository(instance, provideConfigRepository$app_LiveReleaseProvider.get());
        return instance;
      }
    }

    private final class ViewUpdateProfileFragmentSubcomponentFactory
        implements
            HomeFragmentProvider_ProvideViewUpdateProfileFragment.ViewUpdateProfileFragmentSubcomponent.Factory {
      @Override
      public HomeFragmentProvider_ProvideViewUpdateProfileFragment.ViewUpdateProfileFragmentSubcomponent create(
          ViewUpdateProfileFragment viewUpdateProfileFragment) {
        Preconditions.checkNotNull(viewUpdateProfileFragment);
        return new ViewUpdateProfileFragmentSubcomponentImpl(viewUpdateProfileFragment);
      }
    }

    private final class ViewUpdateProfileFragmentSubcomponentImpl
        implements
            HomeFragmentProvider_ProvideViewUpdateProfileFragment.ViewUpdateProfileFragmentSubcomponent {
      private ViewUpdateProfileFragmentSubcomponentImpl(
          ViewUpdateProfileFragment viewUpdateProfileFragment) {}

      @Override
      public void inject(ViewUpdateProfileFragment viewUpdateProfileFragment) {
        injectViewUpdateProfileFragment(viewUpdateProfileFragment);
      }

      /**
       * Same three members as registration: a new UserFacade, the shared user details and the
       * shared config.
       */
      private ViewUpdateProfileFragment injectViewUpdateProfileFragment(
          ViewUpdateProfileFragment instance) {
        DaggerFragment_MembersInjector
            .injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        ViewUpdateProfileFragment_MembersInjector.injectUserFacade(instance, getUserFacade());
        ViewUpdateProfileFragment_MembersInjector.injectUserDetailsPersistence(instance, provideUserDetailsPersistenceProvider.get());
        ViewUpdateProfileFragment_MembersInjector.injectConfigRepository(instance, provideConfigRepository$app_LiveReleaseProvider.get());
        return instance;
      }
    }

    private final class SubscriptionsFragmentSubcomponentFactory
        implements
            HomeFragmentProvider_ProvideSubscriptionsFragment.SubscriptionsFragmentSubcomponent.Factory {
      @Override
      public HomeFragmentProvider_ProvideSubscriptionsFragment.SubscriptionsFragmentSubcomponent create(
          SubscriptionsFragment subscriptionsFragment) {
        Preconditions.checkNotNull(subscriptionsFragment);
        return new SubscriptionsFragmentSubcomponentImpl(subscriptionsFragment);
      }
    }

    private final class SubscriptionsFragmentSubcomponentImpl
        implements
            HomeFragmentProvider_ProvideSubscriptionsFragment.SubscriptionsFragmentSubcomponent {
      private SubscriptionsFragmentSubcomponentImpl(SubscriptionsFragment subscriptionsFragment) {}

      @Override
      public void inject(SubscriptionsFragment subscriptionsFragment) {
        injectSubscriptionsFragment(subscriptionsFragment);
      }

      /**
       * Again a new UserFacade with the shared UserDetailsPersistence and ConfigRepository.
       */
      private SubscriptionsFragment injectSubscriptionsFragment(SubscriptionsFragment instance) {
        DaggerFragment_MembersInjector
            .injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        SubscriptionsFragment_MembersInjector.injectUserFacade(instance, getUserFacade());
        SubscriptionsFragment_MembersInjector.injectUserDetailsPersistence(instance, provideUserDetailsPersistenceProvider.get());
        SubscriptionsFragment_MembersInjector.injectConfigRepository(instance, provideConfigRepository$app_LiveReleaseProvider.get());
        return instance;
      }
    }

    private final class ForgotPasswordFragmentSubcomponentFactory
        implements
            HomeFragmentProvider_ProvideForgotPasswordFragment.ForgotPasswordFragmentSubcomponent.Factory {
      @Override
      public HomeFragmentProvider_ProvideForgotPasswordFragment.ForgotPasswordFragmentSubcomponent create(
          ForgotPasswordFragment forgotPasswordFragment) {
        Preconditions.checkNotNull(forgotPasswordFragment);
        return new ForgotPasswordFragmentSubcomponentImpl(forgotPasswordFragment);
      }
    }

    private final class ForgotPasswordFragmentSubcomponentImpl
        implements
            HomeFragmentProvider_ProvideForgotPasswordFragment.ForgotPasswordFragmentSubcomponent {
      private ForgotPasswordFragmentSubcomponentImpl(ForgotPasswordFragment forgotPasswordFragment) {}

      @Override
      public void inject(ForgotPasswordFragment forgotPasswordFragment) {
        injectForgotPasswordFragment(forgotPasswordFragment);
      }

      /**
       * The injector named injectAuthFacade is given a UserFacade from getUserFacade(), followed
       * by the shared ConfigRepository.
       */
      private ForgotPasswordFragment injectForgotPasswordFragment(ForgotPasswordFragment instance) {
        DaggerFragment_MembersInjector
            .injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        ForgotPasswordFragment_MembersInjector.injectAuthFacade(instance, getUserFacade());
        ForgotPasswordFragment_MembersInjector.injectConfigRepository(instance, provideConfigRepository$app_LiveReleaseProvider.get());
        return instance;
      }
    }

    private final class TicketsFragmentSubcomponentFactory
        implements
            HomeFragmentProvider_ProvideTicketsFragment.TicketsFragmentSubcomponent.Factory {
      @Override
      public HomeFragmentProvider_ProvideTicketsFragment.TicketsFragmentSubcomponent create(
          TicketsFragment ticketsFragment) {
        Preconditions.checkNotNull(ticketsFragment);
        return new TicketsFragmentSubcomponentImpl(ticketsFragment);
      }
    }

    private final class TicketsFragmentSubcomponentImpl
        implements
            HomeFragmentProvider_ProvideTicketsFragment.TicketsFragmentSubcomponent {
      private TicketsFragmentSubcomponentImpl(TicketsFragment ticketsFragment) {}

      @Override
      public void inject(TicketsFragment ticketsFragment) {
        injectTicketsFragment(ticketsFragment);
      }

      /**
       * The tickets fragment takes the most members: a new UserFacade, then the shared
       * ShowsService, ConfigRepository, UserDetailsPersistence and SharedPreferences.
       */
      private TicketsFragment injectTicketsFragment(TicketsFragment instance) {
        DaggerFragment_MembersInjector
            .injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        TicketsFragment_MembersInjector.injectUserFacade(instance, getUserFacade());
        TicketsFragment_MembersInjector.injectShowService(instance, showsServiceProvider.get());
        TicketsFragment_MembersInjector.injectConfigRepository(instance, provideConfigRepository$app_LiveReleaseProvider.get());
        TicketsFragment_MembersInjector.injectUserDetailsPersistence(instance, provideUserDetailsPersistenceProvider.get());
        TicketsFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
        return instance;
      }
    }

    private final class UserFragmentSubcomponentFactory
        implements
            HomeFragmentProvider_ProvideUserFragment.UserFragmentSubcomponent.Factory {
      @Override
      public HomeFragmentProvider_ProvideUserFragment.UserFragmentSubcomponent create(
          UserFragment userFragment) {
        Preconditions.checkNotNull(userFragment);
        return new UserFragmentSubcomponentImpl(userFragment);
      }
    }

    private final class UserFragmentSubcomponentImpl
        implements
            HomeFragmentProvider_ProvideUserFragment.UserFragmentSubcomponent {
      private UserFragmentSubcomponentImpl(UserFragment userFragment) {}

      @Override
      public void inject(UserFragment userFragment) {
        injectUserFragment(userFragment);
      }

      /**
       * Only the injector and a new UserFacade are set.
       */
      private UserFragment injectUserFragment(UserFragment instance) {
        DaggerFragment_MembersInjector
            .injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        UserFragment_MembersInjector.injectUserFacade(instance, getUserFacade());
        return instance;
      }
    }

    private final class SignInFragmentSubcomponentFactory
        implements
            HomeFragmentProvider_ProvideSignInFragment.SignInFragmentSubcomponent.Factory {
      @Override
      public HomeFragmentProvider_ProvideSignInFragment.SignInFragmentSubcomponent create(
          SignInFragment signInFragment) {
        Preconditions.checkNotNull(signInFragment);
        return new SignInFragmentSubcomponentImpl(signInFragment);
      }
    }

    private final class SignInFragmentSubcomponentImpl
        implements
            HomeFragmentProvider_ProvideSignInFragment.SignInFragmentSubcomponent {
      private SignInFragmentSubcomponentImpl(SignInFragment signInFragment) {}

      @Override
      public void inject(SignInFragment signInFragment) {
        injectSignInFragment(signInFragment);
      }

      /**
       * A new UserFacade and the shared SharedPreferences follow the injector.
       */
      private SignInFragment injectSignInFragment(SignInFragment instance) {
        DaggerFragment_MembersInjector
            .injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        SignInFragment_MembersInjector.injectUserFacade(instance, getUserFacade());
        SignInFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
        return instance;
      }
    }
  }

  /**
   * Creates a show-event component for a non-null activity, once per injection.
   */
  private final class ShowEventDetailsActivitySubcomponentFactory
      implements
          ActivityModule_BindShowEventDetailsActivity.ShowEventDetailsActivitySubcomponent.Factory {
    @Override
    public ActivityModule_BindShowEventDetailsActivity.ShowEventDetailsActivitySubcomponent create(
        ShowEventDetailsActivity showEventDetailsActivity) {
      Preconditions.checkNotNull(showEventDetailsActivity);
      return new ShowEventDetailsActivitySubcomponentImpl(showEventDetailsActivity);
    }
  }

  /**
   * Subcomponent for ShowEventDetailsActivity. It has its own WebFragment factory, separate from
   * RalbenorWebActivity's.
   */
  private final class ShowEventDetailsActivitySubcomponentImpl
      implements
          ActivityModule_BindShowEventDetailsActivity.ShowEventDetailsActivitySubcomponent {
    private Provider<WebFragmentProvider_ProvideWebFragment.WebFragmentSubcomponent.Factory>
        webFragmentSubcomponentFactoryProvider;

    @SuppressWarnings("unchecked")
    private ShowEventDetailsActivitySubcomponentImpl(ShowEventDetailsActivity showEventDetailsActivity) {
      initialize(showEventDetailsActivity);
    }

    /**
     * Seven entries: the six root classes plus this component's WebFragment factory provider.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return MapBuilder
          .<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(7)
          .put(ShowDetailsActivity.class, (Provider) showDetailsActivitySubcomponentFactoryProvider)
          .put(SplashScreenActivity.class, (Provider) splashScreenActivitySubcomponentFactoryProvider)
          .put(RalbenorWebActivity.class, (Provider) ralbenorWebActivitySubcomponentFactoryProvider)
          .put(HomeActivity.class, (Provider) homeActivitySubcomponentFactoryProvider)
          .put(
              ShowEventDetailsActivity.class, (Provider) showEventDetailsActivitySubcomponentFactoryProvider)
          .put(
              GeofenceTransitionsJobIntentService.class,
              (Provider) geofenceTransitionsJobIntentServiceSubcomponentFactoryProvider)
          .put(WebFragment.class, (Provider) webFragmentSubcomponentFactoryProvider)
          .build();
    }

    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory
          .newInstance(
              getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Java resolves WebFragmentSubcomponentFactory here to this class's own nested factory, not
     * the one inside the web-activity component.
     */
    private void initialize(final ShowEventDetailsActivity showEventDetailsActivity) {
      this.webFragmentSubcomponentFactoryProvider =
          new Provider<WebFragmentProvider_ProvideWebFragment.WebFragmentSubcomponent.Factory>() {
            @Override
            public WebFragmentProvider_ProvideWebFragment.WebFragmentSubcomponent.Factory get() {
              return new WebFragmentSubcomponentFactory();
            }
          };
    }

    @Override
    public void inject(ShowEventDetailsActivity showEventDetailsActivity) {
      injectShowEventDetailsActivity(showEventDetailsActivity);
    }

    /**
     * Only the dispatching injector is set; this activity takes no other member from the graph.
     */
    private ShowEventDetailsActivity injectShowEventDetailsActivity(
        ShowEventDetailsActivity instance) {
      DaggerAppCompatActivity_MembersInjector
          .injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }

    private final class WebFragmentSubcomponentFactory
        implements
            WebFragmentProvider_ProvideWebFragment.WebFragmentSubcomponent.Factory {
      @Override
      public WebFragmentProvider_ProvideWebFragment.WebFragmentSubcomponent create(
          WebFragment webFragment) {
        Preconditions.checkNotNull(webFragment);
        return new WebFragmentSubcomponentImpl(webFragment);
      }
    }

    /**
     * Mirrors the WebFragment injection under RalbenorWebActivity; changes to one must be copied
     * to the other.
     */
    private final class WebFragmentSubcomponentImpl
        implements
            WebFragmentProvider_ProvideWebFragment.WebFragmentSubcomponent {
      private WebFragmentSubcomponentImpl(WebFragment webFragment) {}

      @Override
      public void inject(WebFragment webFragment) {
        injectWebFragment(webFragment);
      }

      /**
       * Receives this component's injector and the same shared UserDetailsPersistence and
       * ConfigRepository.
       */
      private WebFragment injectWebFragment(WebFragment instance) {
        DaggerFragment_MembersInjector
            .injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        WebFragment_MembersInjector.injectUserPersistence(instance, provideUserDetailsPersistenceProvider.get());
        WebFragment_MembersInjector.injectConfigRepository(instance, provideConfigRepository$app_LiveReleaseProvider.get());
        return instance;
      }
    }
  }

  /**
   * Creates a service component for a non-null service, once per injection.
   */
  private final class GeofenceTransitionsJobIntentServiceSubcomponentFactory
      implements
          ServiceModule_BindGeofenceTransitionsJobIntentService$app_LiveRelease.GeofenceTransitionsJobIntentServiceSubcomponent.Factory {
    @Override
    public ServiceModule_BindGeofenceTransitionsJobIntentService$app_LiveRelease.GeofenceTransitionsJobIntentServiceSubcomponent create(
        GeofenceTransitionsJobIntentService geofenceTransitionsJobIntentService) {
      Preconditions.checkNotNull(geofenceTransitionsJobIntentService);
      return new GeofenceTransitionsJobIntentServiceSubcomponentImpl(geofenceTransitionsJobIntentService);
    }
  }

  /**
   * No map or injector of its own. The service's injection sets no dispatching injector, so
   * nothing is injected beneath it.
   */
  private final class GeofenceTransitionsJobIntentServiceSubcomponentImpl
      implements
          ServiceModule_BindGeofenceTransitionsJobIntentService$app_LiveRelease.GeofenceTransitionsJobIntentServiceSubcomponent {
    private GeofenceTransitionsJobIntentServiceSubcomponentImpl(
        GeofenceTransitionsJobIntentService geofenceTransitionsJobIntentService) {}

    @Override
    public void inject(GeofenceTransitionsJobIntentService geofenceTransitionsJobIntentService) {
      injectGeofenceTransitionsJobIntentService(geofenceTransitionsJobIntentService);
    }

    /**
     * Sets the single OkHttpFactory, ConfigRepository and UserDetailsPersistence. Unlike the
     * activities, no androidInjector member is set here.
     */
    private GeofenceTransitionsJobIntentService injectGeofenceTransitionsJobIntentService(
        GeofenceTransitionsJobIntentService instance) {
      GeofenceTransitionsJobIntentService_MembersInjector
          .injectOkHttpFactory(instance, provideOkHttpFactoryProvider.get());
      GeofenceTransitionsJobIntentService_MembersInjector
          .injectConfigRepository(instance, provideConfigRepository$app_LiveReleaseProvider.get());
      GeofenceTransitionsJobIntentService_MembersInjector
          .injectUserDetailsPersistence(instance, provideUserDetailsPersistenceProvider.get());
      return instance;
    }
  }
}

/*
 * Declares the app's Hilt components as abstract classes. Hilt scope interfaces tie each one to
 * its lifetime, and injector interfaces tie it to the types it injects. The builder entry points
 * give the order of creation: the singleton component hands out activity-retained and service
 * builders, the retained component hands out activity builders, and the activity component hands
 * out fragment builders. A new member-injected activity, fragment or service needs its injector
 * interface added to the matching class. The view, view-with-fragment and view-model components
 * list no injector interfaces.
 */
package ralbenor.com.au.ralbenor.app;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewModelComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import ralbenor.com.au.ralbenor.services.GeofenceTransitionsJobIntentService_GeneratedInjector;
import ralbenor.com.au.ralbenor.ui.chatbot.FanxChatbotFragment_GeneratedInjector;
import ralbenor.com.au.ralbenor.ui.home.DashboardFragment_GeneratedInjector;
import ralbenor.com.au.ralbenor.ui.home.DashboardTabFragment_GeneratedInjector;
import ralbenor.com.au.ralbenor.ui.home.HomeActivity_GeneratedInjector;
import ralbenor.com.au.ralbenor.ui.home.SearchFragment_GeneratedInjector;
import ralbenor.com.au.ralbenor.ui.invenue.InVenueActivity_GeneratedInjector;
import ralbenor.com.au.ralbenor.ui.mfa.BottomSheetMFADialogFragment_GeneratedInjector;
import ralbenor.com.au.ralbenor.ui.motorpoint.CustomRegistrationFragment_GeneratedInjector;
import ralbenor.com.au.ralbenor.ui.motorpoint.CustomViewUpdateProfileFragment_GeneratedInjector;
import ralbenor.com.au.ralbenor.ui.purchase.FastCheckActivityV2_GeneratedInjector;
import ralbenor.com.au.ralbenor.ui.purchase.FastCheckActivity_GeneratedInjector;
import ralbenor.com.au.ralbenor.ui.purchase.OrderConfirmationFragment_GeneratedInjector;
import ralbenor.com.au.ralbenor.ui.purchase.RalbenorDropInService_GeneratedInjector;
import ralbenor.com.au.ralbenor.ui.purchase.ReviewOrderFragment_GeneratedInjector;
import ralbenor.com.au.ralbenor.ui.search.FanxSearchFragment_GeneratedInjector;
import ralbenor.com.au.ralbenor.ui.shows.ChooseLocationDateDialogFragment_GeneratedInjector;
import ralbenor.com.au.ralbenor.ui.shows.ShowDetailsActivityV2_GeneratedInjector;
import ralbenor.com.au.ralbenor.ui.shows.ShowEventDetailsActivity_GeneratedInjector;
import ralbenor.com.au.ralbenor.ui.splashscreen.LocationServicesPermissionFragment_GeneratedInjector;
import ralbenor.com.au.ralbenor.ui.splashscreen.PushNotificationsPermissionFragment_GeneratedInjector;
import ralbenor.com.au.ralbenor.ui.splashscreen.SplashScreenActivity_GeneratedInjector;
import ralbenor.com.au.ralbenor.ui.ticketexchange.TicketExchangeActivity_GeneratedInjector;
import ralbenor.com.au.ralbenor.ui.tickets.TicketsFragmentV2_GeneratedInjector;
import ralbenor.com.au.ralbenor.ui.tickets.TicketsFragment_GeneratedInjector;
import ralbenor.com.au.ralbenor.ui.user.CountriesRegionsFragment_GeneratedInjector;
import ralbenor.com.au.ralbenor.ui.user.ForgotPasswordFragment_GeneratedInjector;
import ralbenor.com.au.ralbenor.ui.user.GDPRConsentsManagementFragment_GeneratedInjector;
import ralbenor.com.au.ralbenor.ui.user.LoginGroupFragment_GeneratedInjector;
import ralbenor.com.au.ralbenor.ui.user.RegistrationFragment_GeneratedInjector;
import ralbenor.com.au.ralbenor.ui.user.SignInFragment_GeneratedInjector;
import ralbenor.com.au.ralbenor.ui.user.SubscriptionsFragment_GeneratedInjector;
import ralbenor.com.au.ralbenor.ui.user.UserFragment_GeneratedInjector;
import ralbenor.com.au.ralbenor.ui.user.UserLoggedInFragment_GeneratedInjector;
import ralbenor.com.au.ralbenor.ui.user.ViewUpdateProfileFragment_GeneratedInjector;
import ralbenor.com.au.ralbenor.ui.webview.RalbenorWebActivity_GeneratedInjector;
import ralbenor.com.au.ralbenor.ui.webview.WebFragment_GeneratedInjector;

/**
 * Holder for every component and builder module. Dagger names a component's implementation from
 * its nesting path joined by underscores, which is why Hilt_RalbenorApp builds
 * DaggerRalbenorApp_HiltComponents_SingletonC. Renaming this class or SingletonC changes that
 * name.
 */
public final class RalbenorApp_HiltComponents {
  /**
   * Seven empty package-private interfaces, matching the component classes below by name; none
   * declares a method.
   */
  interface ViewModelCBuilderModule {}

  interface ActivityRetainedCBuilderModule {}

  interface ServiceCBuilderModule {}

  interface ActivityCBuilderModule {}

  interface ViewCBuilderModule {}

  interface FragmentCBuilderModule {}

  interface ViewWithFragmentCBuilderModule {}

  /**
   * App-wide component. It must keep RalbenorApp_GeneratedInjector, because Hilt_RalbenorApp casts
   * generatedComponent() to it to call injectRalbenorApp.
   */
  public abstract static class SingletonC
      implements
          FragmentGetContextFix.FragmentGetContextFixEntryPoint,
          HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
          ServiceComponentManager.ServiceComponentBuilderEntryPoint,
          SingletonComponent,
          GeneratedComponent,
          RalbenorApp_GeneratedInjector {
  }

  /**
   * Activity-retained component, which in Hilt outlives configuration changes. Through
   * ActivityComponentBuilderEntryPoint it is the source of every ActivityC builder, and the
   * lifecycle entry point exposes its retained lifecycle.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    /**
     * Adds nothing to ActivityRetainedComponentBuilder; all its methods come from that Hilt type.
     */
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * View-model component. Through ViewModelFactoriesEntryPoint, Hilt's view-model factory reads
   * its view-model factories from here. It lists no injector interfaces, so it injects no members.
   */
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    /**
     * Declares nothing beyond ViewModelComponentBuilder.
     */
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Activity component. Every activity injected by member injection must have its injector listed
   * here. An activity left off this list has no injectX method on the component to call.
   */
  public abstract static class ActivityC
      implements
          ActivityComponent,
          DefaultViewModelFactories.ActivityEntryPoint,
          HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
          FragmentComponentManager.FragmentComponentBuilderEntryPoint,
          GeneratedComponent,
          HomeActivity_GeneratedInjector,
          InVenueActivity_GeneratedInjector,
          FastCheckActivity_GeneratedInjector,
          FastCheckActivityV2_GeneratedInjector,
          ShowDetailsActivityV2_GeneratedInjector,
          ShowEventDetailsActivity_GeneratedInjector,
          SplashScreenActivity_GeneratedInjector,
          TicketExchangeActivity_GeneratedInjector,
          RalbenorWebActivity_GeneratedInjector {
    /**
     * Created through ActivityRetainedC's ActivityComponentBuilderEntryPoint; it adds nothing to
     * ActivityComponentBuilder.
     */
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Fragment component, built through the FragmentComponentBuilderEntryPoint on ActivityC, so each
   * fragment's component sits under its host activity's. It takes on the methods of every injector
   * interface it lists. A member-injected fragment that is missing from this list, including
   * dialog and bottom-sheet fragments such as ChooseLocationDateDialogFragment and
   * BottomSheetMFADialogFragment, has no inject method to call.
   * DefaultViewModelFactories.FragmentEntryPoint supplies a fragment's default view-model factory.
   */
  public abstract static class FragmentC
      implements
          FragmentComponent,
          DefaultViewModelFactories.FragmentEntryPoint,
          GeneratedComponent,
          FanxChatbotFragment_GeneratedInjector,
          DashboardFragment_GeneratedInjector,
          DashboardTabFragment_GeneratedInjector,
          SearchFragment_GeneratedInjector,
          BottomSheetMFADialogFragment_GeneratedInjector,
          CustomRegistrationFragment_GeneratedInjector,
          CustomViewUpdateProfileFragment_GeneratedInjector,
          FanxSearchFragment_GeneratedInjector,
          OrderConfirmationFragment_GeneratedInjector,
          ReviewOrderFragment_GeneratedInjector,
          ChooseLocationDateDialogFragment_GeneratedInjector,
          LocationServicesPermissionFragment_GeneratedInjector,
          PushNotificationsPermissionFragment_GeneratedInjector,
          TicketsFragment_GeneratedInjector,
          TicketsFragmentV2_GeneratedInjector,
          CountriesRegionsFragment_GeneratedInjector,
          ForgotPasswordFragment_GeneratedInjector,
          GDPRConsentsManagementFragment_GeneratedInjector,
          LoginGroupFragment_GeneratedInjector,
          RegistrationFragment_GeneratedInjector,
          SignInFragment_GeneratedInjector,
          SubscriptionsFragment_GeneratedInjector,
          UserFragment_GeneratedInjector,
          UserLoggedInFragment_GeneratedInjector,
          ViewUpdateProfileFragment_GeneratedInjector,
          WebFragment_GeneratedInjector {
    /**
     * Inherited unchanged from FragmentComponentBuilder.
     */
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Implements only GeneratedComponent, with no Hilt view interface and no injectors. Its Builder
   * is an empty interface that extends no Hilt builder, so it declares no way to create this
   * component.
   */
  public abstract static class ViewC implements GeneratedComponent {
    interface Builder {
    }
  }

  /**
   * Same shape as ViewC: only GeneratedComponent, and an empty Builder that extends nothing.
   */
  public abstract static class ViewWithFragmentC implements GeneratedComponent {
    interface Builder {
    }
  }

  /**
   * Service component. Its builder comes from the ServiceComponentBuilderEntryPoint on SingletonC,
   * so services sit directly under the app component and not under any activity. It takes on the
   * inject methods of both injector interfaces it lists, and a new member-injected service needs
   * its injector added here in the same way.
   */
  public abstract static class ServiceC
      implements
          ServiceComponent,
          GeneratedComponent,
          GeofenceTransitionsJobIntentService_GeneratedInjector,
          RalbenorDropInService_GeneratedInjector {
    /**
     * Adds nothing to ServiceComponentBuilder.
     */
    interface Builder extends ServiceComponentBuilder {
    }
  }
}

package ralbenor.com.au.ralbenor.app;

import builders.ActivityComponentBuilder;
import builders.ActivityRetainedComponentBuilder;
import builders.FragmentComponentBuilder;
import builders.ServiceComponentBuilder;
import builders.ViewModelComponentBuilder;

import components.ActivityComponent;
import components.ActivityRetainedComponent;
import components.FragmentComponent;
import components.ServiceComponent;
import components.ViewModelComponent;

import entrypoints.ApplicationEntryPoints;

import lifecycle.DefaultViewModelFactories;
import lifecycle.ViewModelEntryPoints;
import lifecycle.ViewModelFactoriesEntryPoint;

import managers.ActivityEntryPoints;
import managers.ActivityRetainedEntryPoints;
import managers.LifecycleEntryPoints;
import managers.SingletonEntryPoints;

import generated.ComponentBase;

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
import ralbenor.com.au.ralbenor.ui.purchase.RalbenorDropInService_GeneratedInjector;
import ralbenor.com.au.ralbenor.ui.search.FanxSearchFragment_GeneratedInjector;
import ralbenor.com.au.ralbenor.ui.shows.ShowDetailsActivityV2_GeneratedInjector;
import ralbenor.com.au.ralbenor.ui.splashscreen.PushNotificationsPermissionFragment_GeneratedInjector;
import ralbenor.com.au.ralbenor.ui.splashscreen.SplashScreenActivity_GeneratedInjector;
import ralbenor.com.au.ralbenor.ui.ticketexchange.TicketExchangeActivity_GeneratedInjector;
import ralbenor.com.au.ralbenor.ui.tickets.TicketsFragmentV2_GeneratedInjector;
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
 * Component hierarchy for the app. A class can be injected only if its injector interface is
 * listed on the matching component below.
 */
public final class RalbenorApp_HiltComponents {
  /**
   * These builder-module interfaces are empty and declare no bindings themselves.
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
   * generatedComponent() to it to call injectApp.
   */
  public abstract static class SingletonC
      implements
          ApplicationEntryPoints.ApplicationLifecycleEntryPoint,
          LifecycleEntryPoints.SingletonComponentEntryPoint,
          SingletonEntryPoints.ApplicationComponentEntryPoint,
          ComponentBase,
          RalbenorApp_GeneratedInjector {
  }

  /**
   * Component for state kept across activity recreation. It lists no injectors, so nothing is
   * member-injected through it directly.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityRetainedEntryPoints.ActivityRetainedComponentEntryPoint,
      LifecycleEntryPoints.ActivityRetainedLifecycleEntryPoint,
      ComponentBase {
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * ViewModel component. It lists no member injectors, only the ViewModel entry point.
   */
  public abstract static class ViewModelC implements ViewModelComponent,
      ViewModelEntryPoints.ViewModelComponentEntryPoint,
      ComponentBase {
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Activity component. Every activity injected by member injection must have its injector listed
   * here. An activity left off this list has no injectApp-style method on the component to call.
   */
  public abstract static class ActivityC
      implements
          ActivityComponent,
          DefaultViewModelFactories.ActivityEntryPoint,
          ViewModelFactoriesEntryPoint,
          ActivityEntryPoints.ActivityComponentEntryPoint,
          ComponentBase,
          HomeActivity_GeneratedInjector,
          InVenueActivity_GeneratedInjector,
          FastCheckActivityV2_GeneratedInjector,
          ShowDetailsActivityV2_GeneratedInjector,
          SplashScreenActivity_GeneratedInjector,
          TicketExchangeActivity_GeneratedInjector,
          RalbenorWebActivity_GeneratedInjector {
    /**
     * Builder used to create one ActivityC per activity.
     */
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Fragment component. It carries the default ViewModel factory entry point, and each injected
   * fragment's injector must be listed here, as with activities.
   */
  public abstract static class FragmentC
      implements
          FragmentComponent,
          DefaultViewModelFactories.FragmentEntryPoint,
          ComponentBase,
          FanxChatbotFragment_GeneratedInjector,
          DashboardFragment_GeneratedInjector,
          DashboardTabFragment_GeneratedInjector,
          SearchFragment_GeneratedInjector,
          BottomSheetMFADialogFragment_GeneratedInjector,
          CustomRegistrationFragment_GeneratedInjector,
          CustomViewUpdateProfileFragment_GeneratedInjector,
          FanxSearchFragment_GeneratedInjector,
          PushNotificationsPermissionFragment_GeneratedInjector,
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
     * Builder used to create one FragmentC per fragment.
     */
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * View component with no injectors. Its Builder extends no component builder, so it declares no
   * build methods.
   */
  public abstract static class ViewC implements ComponentBase {
    interface Builder {
    }
  }

  /**
   * Same as ViewC: no injectors and an empty Builder.
   */
  public abstract static class ViewWithFragmentC implements ComponentBase {
    interface Builder {
    }
  }

  /**
   * Service component. It covers the geofence job service and the drop-in service only.
   */
  public abstract static class ServiceC
      implements
          ServiceComponent,
          ComponentBase,
          GeofenceTransitionsJobIntentService_GeneratedInjector,
          RalbenorDropInService_GeneratedInjector {
    interface Builder extends ServiceComponentBuilder {
    }
  }
}

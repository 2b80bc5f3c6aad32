package ralbenor.com.au.ralbenor.ui.home;

public interface DashboardTabFragment_GeneratedInjector {
  /**
   * The result of generatedComponent() in Hilt_DashboardTabFragment is cast to this type.
   */
  void injectDashboardTabFragment(DashboardTabFragment dashboardTabFragment);
}

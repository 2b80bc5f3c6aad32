package ralbenor.com.au.ralbenor.ui.home;

public interface DashboardFragment_GeneratedInjector {
  /**
   * The result of generatedComponent() in Hilt_DashboardFragment is cast to this type.
   */
  void injectDashboardFragment(DashboardFragment dashboardFragment);
}

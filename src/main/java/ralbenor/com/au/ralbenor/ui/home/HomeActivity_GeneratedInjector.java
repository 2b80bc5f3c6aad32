package ralbenor.com.au.ralbenor.ui.home;

public interface HomeActivity_GeneratedInjector {
  /**
   * The result of generatedComponent() in Hilt_HomeActivity is cast to this type.
   */
  void injectHomeActivity(HomeActivity homeActivity);
}

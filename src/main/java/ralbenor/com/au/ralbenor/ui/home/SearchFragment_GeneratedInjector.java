package ralbenor.com.au.ralbenor.ui.home;

public interface SearchFragment_GeneratedInjector {
  /**
   * The result of generatedComponent() in Hilt_SearchFragment is cast to this type.
   */
  void injectSearchFragment(SearchFragment searchFragment);
}

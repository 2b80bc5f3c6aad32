package ralbenor.com.au.ralbenor.ui.home;

public interface SearchFragment_GeneratedInjector {
  /**
   * The result of v() in Hilt_SearchFragment is cast to this type.
   */
  void injectSearchFragment(SearchFragment searchFragment);
}

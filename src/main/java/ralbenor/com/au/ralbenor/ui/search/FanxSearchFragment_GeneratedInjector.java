/*
 * Hilt_FanxSearchFragment casts its component to this type to inject the fragment.
 */
package ralbenor.com.au.ralbenor.ui.search;

public interface FanxSearchFragment_GeneratedInjector {
  void injectFanxSearchFragment(FanxSearchFragment fanxSearchFragment);
}

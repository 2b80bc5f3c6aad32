package ralbenor.com.au.ralbenor.ui.user;

/**
 * Hilt_CountriesRegionsFragment casts the object from generatedComponent() to this type to inject itself.
 */
public interface CountriesRegionsFragment_GeneratedInjector {
  void injectCountriesRegionsFragment(CountriesRegionsFragment countriesRegionsFragment);
}

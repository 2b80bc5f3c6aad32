/*
 * Dagger provider that, on each get(), reads a ConfigRepository from its one provider and builds a
 * new ReviewAndPayViewModel with it. newInstance() does the same from a ready repository.
 */
package ralbenor.com.au.ralbenor.ui.purchase.viewmodel;

import dagger.internal.Provider;

import ralbenor.com.au.ralbenor.repository.ConfigRepository;

public final class ReviewAndPayViewModel_Factory implements Provider {
  private Provider repositoryProvider;

  public ReviewAndPayViewModel_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ReviewAndPayViewModel get() {
    return newInstance((ConfigRepository) repositoryProvider.get());
  }

  public static ReviewAndPayViewModel newInstance(ConfigRepository repository) {
    return new ReviewAndPayViewModel(repository);
  }
}

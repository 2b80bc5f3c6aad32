package ralbenor.com.au.ralbenor.ui.purchase.viewmodel;

import Nf.d_2;

import ralbenor.com.au.ralbenor.repository.ConfigRepository;

public final class ReviewAndPayViewModel_Factory implements d_2 {
  private d_2 repositoryProvider;

  @Override
  public ReviewAndPayViewModel get() {
    // Each call builds a new view model from whatever the repository provider returns now.
    return newInstance((ConfigRepository) repositoryProvider.get());
  }

  public static ReviewAndPayViewModel newInstance(ConfigRepository repository) {
    return new ReviewAndPayViewModel(repository);
  }
}

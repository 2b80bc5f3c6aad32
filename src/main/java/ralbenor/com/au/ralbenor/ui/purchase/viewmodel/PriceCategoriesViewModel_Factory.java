/*
 * Provider that builds a fresh PriceCategoriesViewModel with no arguments on each get(). The
 * nested holder keeps one shared factory instance.
 */
package ralbenor.com.au.ralbenor.ui.purchase.viewmodel;

import dagger.internal.Provider;

public final class PriceCategoriesViewModel_Factory implements Provider {
  @Override
  public PriceCategoriesViewModel get() {
    return newInstance();
  }

  public static PriceCategoriesViewModel newInstance() {
    return new PriceCategoriesViewModel();
  }

  private static final class InstanceHolder {
    static final PriceCategoriesViewModel_Factory INSTANCE = new PriceCategoriesViewModel_Factory();
  }
}

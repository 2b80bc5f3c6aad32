/*
 * Binds a loader layout, a ConstraintLayout root holding an image and a progress bar, for use as
 * an include. bind checks the two children by id and either returns the binding or throws a
 * NullPointerException naming the first missing one.
 */
package ralbenor.com.au.ralbenor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewFastCheckLoaderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView imageView;

  /**
   * Same object as rootView, because bind passes the cast root for both parameters.
   */
  public final ConstraintLayout container;

  public final ProgressBar progressBar;

  private ViewFastCheckLoaderBinding(ConstraintLayout rootView,
      ImageView imageView, ConstraintLayout container,
      ProgressBar progressBar) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.container = container;
    this.progressBar = progressBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewFastCheckLoaderBinding bind(View rootView) {
    // Leaving the block keeps the id of the first required view that was not found.
    int id;
    missingId: {
      id = 2131230816;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root doubles as container and is taken by cast, because child lookups never return the
      // root. The cast sits between the two lookups, so a root of the wrong type fails before the
      // progress bar is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = 2131231386;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ViewFastCheckLoaderBinding(container, imageView, container, progressBar);
    }
    // Reached only after a break, so id names whichever of the two children was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

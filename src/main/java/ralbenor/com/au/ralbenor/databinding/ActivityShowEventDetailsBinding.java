/*
 * Binds the event-details layout's LinearLayout root, a title text, a subtitle text and a toolbar
 * to typed fields. inflate creates R.layout.activity_show_event_details without attaching, adds it
 * to the parent on request and hands the root to bind. bind looks up the three children in order
 * and builds the binding only when all three are found; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package ralbenor.com.au.ralbenor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import ralbenor.com.au.ralbenor.R;
import ralbenor.com.au.ralbenor.ui.widgets.RalbenorTextView;

public final class ActivityShowEventDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RalbenorTextView titleText;

  @NonNull
  public final RalbenorTextView subtitleText;

  @NonNull
  public final Toolbar toolbar;

  private ActivityShowEventDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RalbenorTextView titleText, @NonNull RalbenorTextView subtitleText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_show_event_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowEventDetailsBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The field name and the id differ: titleText is found under R.id.event_title_text, so
      // renaming that id in the layout must be matched here.
      id = R.id.event_title_text;
      RalbenorTextView titleText = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      RalbenorTextView subtitleText = (RalbenorTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Built only after all three lookups succeed; the root cast to LinearLayout comes last.
      return new ActivityShowEventDetailsBinding((LinearLayout) rootView, titleText, subtitleText,
          toolbar);
    }
    // With the title and subtitle present but no toolbar, id still holds R.id.toolbar here, so the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

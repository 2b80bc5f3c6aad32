/*
 * Binds an inflated layout with a ConstraintLayout root to nine required children: an image, six
 * text views and a LinearLayout. inflate passes the inflated root to bind. bind looks up the
 * children in declaration order inside a labeled block and returns the binding only when all nine
 * are found. Otherwise it throws NullPointerException carrying the resource name of the first
 * missing child.
 */
package ralbenor.com.au.ralbenor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import ralbenor.com.au.ralbenor.R;
import ralbenor.com.au.ralbenor.ui.widgets.RalbenorTextView;

public final class ItemListEventBinding implements ViewBinding {
   private final ConstraintLayout rootView;

   public final ImageView carouselItemImage;

   public final RalbenorTextView eventDateText;

   public final RalbenorTextView sessionNameText;

   public final RalbenorTextView titleText;

   public final RalbenorTextView subtitleText;

   public final RalbenorTextView descriptionText;

   public final RalbenorTextView statusLabel;

   public final RalbenorTextView infoLabel;

   public final LinearLayout ticketsContainer;

   /**
    * The arguments follow the lookup order used in bind, so a new child needs a matching
    * parameter, assignment and lookup.
    */
   private ItemListEventBinding(ConstraintLayout rootView, ImageView carouselItemImage,
       RalbenorTextView eventDateText, RalbenorTextView sessionNameText,
       RalbenorTextView titleText, RalbenorTextView subtitleText,
       RalbenorTextView descriptionText, RalbenorTextView statusLabel,
       RalbenorTextView infoLabel, LinearLayout ticketsContainer) {
     this.rootView = rootView;
     this.carouselItemImage = carouselItemImage;
     this.eventDateText = eventDateText;
     this.sessionNameText = sessionNameText;
     this.titleText = titleText;
     this.subtitleText = subtitleText;
     this.descriptionText = descriptionText;
     this.statusLabel = statusLabel;
     this.infoLabel = infoLabel;
     this.ticketsContainer = ticketsContainer;
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   public static ItemListEventBinding inflate(LayoutInflater inflater,
       ViewGroup parent, boolean attachToParent) {
     // The layout is inflated detached, with parent supplying only layout params, so the optional
     // addView below is the only place it joins parent.
     View root = inflater.inflate(R.layout.item_list_event, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     // bind runs after the optional addView, so a missing child throws with the root already
     // attached to parent.
     return bind(root);
   }

   public static ItemListEventBinding bind(View rootView) {
     // Each required child is looked up in turn; the first missing one is reported by its resource name.
     int id;
     // Any break leaves this block, skips the return and falls through to the error code. id still
     // holds the ID that failed; if descriptionText is absent, for example, id equals
     // R.id.descriptionText when the block exits.
     missingId: {
       id = R.id.carouselItemImage;
       // findChildViewById is generic, so each result takes its declared type without an explicit
       // cast.
       ImageView carouselItemImage = ViewBindings.findChildViewById(rootView, id);
       if (carouselItemImage == null) {
         break missingId;
       }

       id = R.id.eventDateText;
       RalbenorTextView eventDateText = ViewBindings.findChildViewById(rootView, id);
       if (eventDateText == null) {
         break missingId;
       }

       id = R.id.sessionNameText;
       RalbenorTextView sessionNameText = ViewBindings.findChildViewById(rootView, id);
       if (sessionNameText == null) {
         break missingId;
       }

       id = R.id.titleText;
       RalbenorTextView titleText = ViewBindings.findChildViewById(rootView, id);
       if (titleText == null) {
         break missingId;
       }

       id = R.id.subtitleText;
       RalbenorTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
       if (subtitleText == null) {
         break missingId;
       }

       id = R.id.descriptionText;
       RalbenorTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
       if (descriptionText == null) {
         break missingId;
       }

       id = R.id.statusLabel;
       RalbenorTextView statusLabel = ViewBindings.findChildViewById(rootView, id);
       if (statusLabel == null) {
         break missingId;
       }

       id = R.id.infoLabel;
       RalbenorTextView infoLabel = ViewBindings.findChildViewById(rootView, id);
       if (infoLabel == null) {
         break missingId;
       }

       id = R.id.ticketsContainer;
       LinearLayout ticketsContainer = ViewBindings.findChildViewById(rootView, id);
       if (ticketsContainer == null) {
         break missingId;
       }

       // The root cast happens only after all nine children are found, so a wrong root type
       // surfaces as ClassCastException and not as a missing view.
       return new ItemListEventBinding((ConstraintLayout) rootView, carouselItemImage,
           eventDateText, sessionNameText, titleText, subtitleText, descriptionText,
           statusLabel, infoLabel, ticketsContainer);
     }
     // This is reached only through a break, because a successful run returns inside the block.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}

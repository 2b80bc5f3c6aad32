/*
 * Binds the custom registration form layout: a RelativeLayout root holding a logo, a frame, three
 * text views, thirteen edit texts each paired with a TextInputLayout, five linear layouts and a
 * button. bind resolves all thirty-seven children by ID with one nested null check per child, and
 * builds the binding only after every lookup has succeeded; otherwise it throws, naming the first
 * child absent. inflate inflates the layout detached, adds it to the parent when asked, then calls
 * bind, so both entry points go through the same checks.
 */
package ralbenor.com.au.ralbenor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.material.textfield.TextInputLayout;

import ralbenor.com.au.ralbenor.R;
import ralbenor.com.au.ralbenor.ui.widgets.RalbenorButton;
import ralbenor.com.au.ralbenor.ui.widgets.RalbenorEditText;
import ralbenor.com.au.ralbenor.ui.widgets.RalbenorTextView;

public final class FragmentCustomRegistrationBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * A FrameLayout found by ID in the root's tree. It is the second view bind resolves, right
     * after the logo.
     */
    public final FrameLayout frame;

    /**
     * The thirteen edit text fields are numbered one to thirteen with no gaps. editTextN is looked
     * up immediately before textInputLayoutN, so each pair comes from adjacent steps in bind.
     */
    public final RalbenorEditText editText1;

    public final RalbenorEditText editText2;

    public final RalbenorEditText editText3;

    public final RalbenorEditText editText4;

    public final RalbenorEditText editText5;

    public final RalbenorEditText editText6;

    public final RalbenorEditText editText7;

    public final RalbenorEditText editText8;

    public final RalbenorEditText editText9;

    public final RalbenorEditText editText10;

    public final RalbenorEditText editText11;

    public final RalbenorEditText editText12;

    public final RalbenorEditText editText13;

    /**
     * These five fields start at linearLayout2 and are resolved back to back in bind, between
     * textView5 and the button.
     */
    public final LinearLayout linearLayout2;

    public final LinearLayout linearLayout3;

    public final LinearLayout linearLayout4;

    public final LinearLayout linearLayout5;

    public final LinearLayout linearLayout6;

    /**
     * The logo shares its ID literal with the icon fields of the consents and country selection
     * bindings, since resource IDs are app-wide. Each binding searches only its own view tree.
     */
    public final ImageView logo;

    /**
     * Each TextInputLayout field is filled from the lookup directly after the edit text with the
     * same number.
     */
    public final TextInputLayout textInputLayout1;

    public final TextInputLayout textInputLayout2;

    public final TextInputLayout textInputLayout3;

    public final TextInputLayout textInputLayout4;

    public final TextInputLayout textInputLayout5;

    public final TextInputLayout textInputLayout6;

    public final TextInputLayout textInputLayout7;

    public final TextInputLayout textInputLayout8;

    public final TextInputLayout textInputLayout9;

    public final TextInputLayout textInputLayout10;

    public final TextInputLayout textInputLayout11;

    public final TextInputLayout textInputLayout12;

    public final TextInputLayout textInputLayout13;

    /**
     * The three text views are named textView2, textView4 and textView5. bind resolves textView2
     * third, textView4 after the sixth pair and textView5 after the seventh pair.
     */
    public final RalbenorTextView textView2;

    public final RalbenorTextView textView4;

    public final RalbenorTextView textView5;

    /**
     * The only button in the form. It is resolved after the last linear layout and before the
     * eighth edit text pair.
     */
    public final RalbenorButton ralbenorButton;

    /**
     * Parameter order follows the lookup order in bind, not the field declaration order. Many
     * parameters share a type: thirteen RalbenorEditText, thirteen TextInputLayout, five
     * LinearLayout and three RalbenorTextView. Swapping two of the same type still compiles and
     * silently binds the wrong view to a field, so keep bind's call and this list in step.
     */
    private FragmentCustomRegistrationBinding(final RelativeLayout rootView,
            final ImageView logo, final FrameLayout frame, final RalbenorTextView textView2,
            final RalbenorEditText editText1, final TextInputLayout textInputLayout1,
            final RalbenorEditText editText2, final TextInputLayout textInputLayout2,
            final RalbenorEditText editText3, final TextInputLayout textInputLayout3,
            final RalbenorEditText editText4, final TextInputLayout textInputLayout4,
            final RalbenorEditText editText5, final TextInputLayout textInputLayout5,
            final RalbenorEditText editText6, final TextInputLayout textInputLayout6,
            final RalbenorTextView textView4, final RalbenorEditText editText7,
            final TextInputLayout textInputLayout7, final RalbenorTextView textView5,
            final LinearLayout linearLayout2, final LinearLayout linearLayout3,
            final LinearLayout linearLayout4, final LinearLayout linearLayout5,
            final LinearLayout linearLayout6, final RalbenorButton ralbenorButton,
            final RalbenorEditText editText8, final TextInputLayout textInputLayout8,
            final RalbenorEditText editText9, final TextInputLayout textInputLayout9,
            final RalbenorEditText editText10, final TextInputLayout textInputLayout10,
            final RalbenorEditText editText11, final TextInputLayout textInputLayout11,
            final RalbenorEditText editText12, final TextInputLayout textInputLayout12,
            final RalbenorEditText editText13, final TextInputLayout textInputLayout13) {
        // Each parameter is assigned to one field. Since bind never passes null, every field is
        // set once, stays non-null and cannot change afterwards.
        this.rootView = rootView;
        this.logo = logo;
        this.frame = frame;
        this.textView2 = textView2;
        this.editText1 = editText1;
        this.textInputLayout1 = textInputLayout1;
        this.editText2 = editText2;
        this.textInputLayout2 = textInputLayout2;
        this.editText3 = editText3;
        this.textInputLayout3 = textInputLayout3;
        this.editText4 = editText4;
        this.textInputLayout4 = textInputLayout4;
        this.editText5 = editText5;
        this.textInputLayout5 = textInputLayout5;
        this.editText6 = editText6;
        this.textInputLayout6 = textInputLayout6;
        this.textView4 = textView4;
        this.editText7 = editText7;
        this.textInputLayout7 = textInputLayout7;
        this.textView5 = textView5;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.linearLayout5 = linearLayout5;
        this.linearLayout6 = linearLayout6;
        this.ralbenorButton = ralbenorButton;
        this.editText8 = editText8;
        this.textInputLayout8 = textInputLayout8;
        this.editText9 = editText9;
        this.textInputLayout9 = textInputLayout9;
        this.editText10 = editText10;
        this.textInputLayout10 = textInputLayout10;
        this.editText11 = editText11;
        this.textInputLayout11 = textInputLayout11;
        this.editText12 = editText12;
        this.textInputLayout12 = textInputLayout12;
        this.editText13 = editText13;
        this.textInputLayout13 = textInputLayout13;
    }

    public static FragmentCustomRegistrationBinding bind(final View view) {
        // id always holds the ID of the lookup about to run, so on failure the message below can
        // name the child that was absent.
        int id = 2131296392;
        // findChildViewById returns null rather than throwing when nothing in the tree carries the
        // ID, and the nested null checks rely on that.
        final ImageView logo = (ImageView) ViewBindings.findChildViewById(view, 2131296392);
        // Every later check nests inside this one, so a null at any step skips all later lookups
        // and falls through the closing braces to the throw.
        if (logo != null) {
            id = 2131296608;
            final FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(view, 2131296608);
            if (frame != null) {
                id = 2131297032;
                final RalbenorTextView textView2 = (RalbenorTextView) ViewBindings.findChildViewById(view, 2131297032);
                if (textView2 != null) {
                    id = 2131297033;
                    // The first of thirteen edit text and TextInputLayout pairs. Pairs one to six
                    // run one after another, then textView4 comes before the seventh.
                    final RalbenorEditText editText1 = (RalbenorEditText) ViewBindings.findChildViewById(view, 2131297033);
                    if (editText1 != null) {
                        id = 2131297034;
                        final TextInputLayout textInputLayout1 = (TextInputLayout) ViewBindings.findChildViewById(view, 2131297034);
                        if (textInputLayout1 != null) {
                            id = 2131297035;
                            final RalbenorEditText editText2 = (RalbenorEditText) ViewBindings.findChildViewById(view, 2131297035);
                            if (editText2 != null) {
                                id = 2131297036;
                                final TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(view, 2131297036);
                                if (textInputLayout2 != null) {
                                    id = 2131297037;
                                    final RalbenorEditText editText3 = (RalbenorEditText) ViewBindings.findChildViewById(view, 2131297037);
                                    if (editText3 != null) {
                                        id = 2131297038;
                                        final TextInputLayout textInputLayout3 = (TextInputLayout) ViewBindings.findChildViewById(view, 2131297038);
                                        if (textInputLayout3 != null) {
                                            id = 2131297040;
                                            // Worked trace: if textInputLayout4 is absent, ten
                                            // views have already been found (the logo, the frame,
                                            // textView2, the first three pairs and editText4).
                                            // They are all discarded, and the message names the ID
                                            // assigned just before textInputLayout4's lookup.
                                            final RalbenorEditText editText4 = (RalbenorEditText) ViewBindings.findChildViewById(view, 2131297040);
                                            if (editText4 != null) {
                                                id = 2131297041;
                                                final TextInputLayout textInputLayout4 = (TextInputLayout) ViewBindings.findChildViewById(view, 2131297041);
                                                if (textInputLayout4 != null) {
                                                    id = 2131297042;
                                                    final RalbenorEditText editText5 = (RalbenorEditText) ViewBindings.findChildViewById(view, 2131297042);
                                                    if (editText5 != null) {
                                                        id = 2131297043;
                                                        final TextInputLayout textInputLayout5 = (TextInputLayout) ViewBindings.findChildViewById(view, 2131297043);
                                                        if (textInputLayout5 != null) {
                                                            id = 2131297044;
                                                            final RalbenorEditText editText6 = (RalbenorEditText) ViewBindings.findChildViewById(view, 2131297044);
                                                            if (editText6 != null) {
                                                                id = 2131297045;
                                                                final TextInputLayout textInputLayout6 = (TextInputLayout) ViewBindings.findChildViewById(view, 2131297045);
                                                                if (textInputLayout6 != null) {
                                                                    // textView4 sits between the sixth and seventh
                                                                    // pairs, so an absent textView4 stops the chain
                                                                    // before editText7 is ever searched.
                                                                    id = 2131297046;
                                                                    final RalbenorTextView textView4 = (RalbenorTextView) ViewBindings.findChildViewById(view, 2131297046);
                                                                    if (textView4 != null) {
                                                                        id = 2131297047;
                                                                        final RalbenorEditText editText7 = (RalbenorEditText) ViewBindings.findChildViewById(view, 2131297047);
                                                                        if (editText7 != null) {
                                                                            id = 2131297048;
                                                                            final TextInputLayout textInputLayout7 = (TextInputLayout) ViewBindings.findChildViewById(view, 2131297048);
                                                                            if (textInputLayout7 != null) {
                                                                                id = 2131297049;
                                                                                // textView5 follows the seventh pair and is the last
                                                                                // text view; after it the chain moves on to the
                                                                                // layouts.
                                                                                final RalbenorTextView textView5 = (RalbenorTextView) ViewBindings.findChildViewById(view, 2131297049);
                                                                                if (textView5 != null) {
                                                                                    // The five LinearLayout lookups run back to back,
                                                                                    // linearLayout2 to linearLayout6, and a failure at
                                                                                    // any of them names that layout's ID.
                                                                                    id = 2131297073;
                                                                                    final LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, 2131297073);
                                                                                    if (linearLayout2 != null) {
                                                                                        id = 2131297074;
                                                                                        final LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, 2131297074);
                                                                                        if (linearLayout3 != null) {
                                                                                            id = 2131297075;
                                                                                            final LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, 2131297075);
                                                                                            if (linearLayout4 != null) {
                                                                                                id = 2131297076;
                                                                                                final LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(view, 2131297076);
                                                                                                if (linearLayout5 != null) {
                                                                                                    id = 2131297077;
                                                                                                    final LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(view, 2131297077);
                                                                                                    if (linearLayout6 != null) {
                                                                                                        // The button lookup separates the linear layouts
                                                                                                        // from pairs eight to thirteen.
                                                                                                        id = 2131297376;
                                                                                                        final RalbenorButton ralbenorButton = (RalbenorButton) ViewBindings.findChildViewById(view, 2131297376);
                                                                                                        if (ralbenorButton != null) {
                                                                                                            id = 2131297431;
                                                                                                            // Pairs eight to thirteen finish the chain, and
                                                                                                            // editText13 and textInputLayout13 are the last two
                                                                                                            // of the thirty-seven lookups.
                                                                                                            final RalbenorEditText editText8 = (RalbenorEditText) ViewBindings.findChildViewById(view, 2131297431);
                                                                                                            if (editText8 != null) {
                                                                                                                id = 2131297432;
                                                                                                                final TextInputLayout textInputLayout8 = (TextInputLayout) ViewBindings.findChildViewById(view, 2131297432);
                                                                                                                if (textInputLayout8 != null) {
                                                                                                                    id = 2131297434;
                                                                                                                    final RalbenorEditText editText9 = (RalbenorEditText) ViewBindings.findChildViewById(view, 2131297434);
                                                                                                                    if (editText9 != null) {
                                                                                                                        id = 2131297435;
                                                                                                                        final TextInputLayout textInputLayout9 = (TextInputLayout) ViewBindings.findChildViewById(view, 2131297435);
                                                                                                                        if (textInputLayout9 != null) {
                                                                                                                            id = 2131297437;
                                                                                                                            final RalbenorEditText editText10 = (RalbenorEditText) ViewBindings.findChildViewById(view, 2131297437);
                                                                                                                            if (editText10 != null) {
                                                                                                                                id = 2131297438;
                                                                                                                                final TextInputLayout textInputLayout10 = (TextInputLayout) ViewBindings.findChildViewById(view, 2131297438);
                                                                                                                                if (textInputLayout10 != null) {
                                                                                                                                    id = 2131297446;
                                                                                                                                    final RalbenorEditText editText11 = (RalbenorEditText) ViewBindings.findChildViewById(view, 2131297446);
                                                                                                                                    if (editText11 != null) {
                                                                                                                                        id = 2131297447;
                                                                                                                                        final TextInputLayout textInputLayout11 = (TextInputLayout) ViewBindings.findChildViewById(view, 2131297447);
                                                                                                                                        if (textInputLayout11 != null) {
                                                                                                                                            id = 2131297455;
                                                                                                                                            final RalbenorEditText editText12 = (RalbenorEditText) ViewBindings.findChildViewById(view, 2131297455);
                                                                                                                                            if (editText12 != null) {
                                                                                                                                                id = 2131297456;
                                                                                                                                                final TextInputLayout textInputLayout12 = (TextInputLayout) ViewBindings.findChildViewById(view, 2131297456);
                                                                                                                                                if (textInputLayout12 != null) {
                                                                                                                                                    id = 2131297457;
                                                                                                                                                    final RalbenorEditText editText13 = (RalbenorEditText) ViewBindings.findChildViewById(view, 2131297457);
                                                                                                                                                    if (editText13 != null) {
                                                                                                                                                        id = 2131297458;
                                                                                                                                                        final TextInputLayout textInputLayout13 = (TextInputLayout) ViewBindings.findChildViewById(view, 2131297458);
                                                                                                                                                        if (textInputLayout13 != null) {
                                                                                                                                                            // Reached only when all thirty-seven lookups
                                                                                                                                                            // returned non-null. The root is cast to
                                                                                                                                                            // RelativeLayout here, last, so a root of another
                                                                                                                                                            // type fails with ClassCastException only after
                                                                                                                                                            // every child was found.
                                                                                                                                                            return new FragmentCustomRegistrationBinding((RelativeLayout) view, logo, frame, textView2, editText1, textInputLayout1, editText2, textInputLayout2, editText3, textInputLayout3, editText4, textInputLayout4, editText5, textInputLayout5, editText6, textInputLayout6, textView4, editText7, textInputLayout7, textView5, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, ralbenorButton, editText8, textInputLayout8, editText9, textInputLayout9, editText10, textInputLayout10, editText11, textInputLayout11, editText12, textInputLayout12, editText13, textInputLayout13);
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null. getResourceName turns the integer in id into its resource
        // name for the message, and throws Resources.NotFoundException instead if no resource has
        // that ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentCustomRegistrationBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout root, which bind
        // expects to be a RelativeLayout. A given parent still supplies layout params.
        final View view = inflater.inflate(R.layout.fragment_custom_registration, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true. The view is attached before
            // bind runs, so if bind throws, the view stays in the parent.
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout that bind cast from the inflated or given view, the same view
        // whose tree was searched.
        return rootView;
    }
}

/*
 * Extends Transition.TransitionListener and adds no members or defaults.
 */
package ralbenor.com.au.ralbenor.util

import android.transition.Transition

interface TransitionListenerAdapter : Transition.TransitionListener

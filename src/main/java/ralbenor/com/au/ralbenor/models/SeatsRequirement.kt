/*
 * Bundles nullable venueId and area values; @Keep stops code shrinkers from removing or renaming
 * it.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class SeatsRequirement(val venueId: String?, val area: String?)

/*
 * Carries one ticket's display fields as non-null strings, with the date, time and gate opening
 * already in text form.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class TicketDetailsViewModel(val id: String,
                                  val name: String,
                                  val location: String,
                                  val dateTime: String,
                                  val gatesOpen: String,
                                  val image: String)

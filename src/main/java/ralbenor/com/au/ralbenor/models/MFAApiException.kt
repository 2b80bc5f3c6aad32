/*
 * Defines an IOException subtype with no message, so any handler that catches IOException also
 * catches it.
 */
package ralbenor.com.au.ralbenor.models

import java.io.IOException

class MFAApiException: IOException()

/*
 * Declares an empty singleton object with no members.
 */
package ralbenor.com.au.ralbenor.util

object Constant

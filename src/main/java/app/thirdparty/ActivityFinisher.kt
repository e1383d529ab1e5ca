/*
 * Declares one operation for finishing a screen; it takes nothing and returns nothing.
 */
package app.thirdparty

interface ActivityFinisher {
    fun finish()
}

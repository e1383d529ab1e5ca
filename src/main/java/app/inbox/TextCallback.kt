/*
 * Callback interface that receives a string to show via showText.
 */
package app.inbox

interface TextCallback {
    fun showText(text: String)
}

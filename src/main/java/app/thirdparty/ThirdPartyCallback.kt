/*
 * Declares a single callback that is handed a URL string to dispatch.
 */
package app.thirdparty

interface ThirdPartyCallback {
    fun dispatch(url: String)
}

/*
 * No-argument function object that returns 0 on every call.
 */
package app.chat.ui

private object ZeroIntProvider : () -> Int {
    override fun invoke() : Int = 0
}

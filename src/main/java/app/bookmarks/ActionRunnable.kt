/*
 * Adapts a Kotlin function into a Runnable that calls it when run.
 */
package app.bookmarks

class ActionRunnable(val action: () -> Unit) : Runnable {

    override fun run() {
        action.invoke()
    }

}

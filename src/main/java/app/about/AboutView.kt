/*
 * Receives the sorted AboutItem list that AboutPresenterImpl delivers on the main thread.
 */
package app.about

interface AboutView {
    fun showItems(items: List<AboutItem>)
}

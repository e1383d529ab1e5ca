/*
 * Declares the start and stop pair that AboutPresenterImpl implements.
 */
package app.about

interface AboutPresenter {
    fun stop()
    fun start()
}

/*
 * Error consumer for updateUnit that logs the failure at debug level and swallows it, so nothing
 * is rethrown.
 */
package app.roster.search

import io.reactivex.rxjava3.functions.Consumer

class UnitUpdateErrorHandler(private val owner: MyUnitUpdater) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        owner.log.debug("MyUnitUpdater", "Error Updating Unit", t)
    }
}

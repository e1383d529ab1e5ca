/*
 * Shows 14 − tick, so ticks 0 to 14 count 14 down to 0.
 */
package app.signaling.session

class CountdownConsumer(private val parent: AdvancedDomainPresenterImpl) : io.reactivex.rxjava3.functions.Consumer<Long> {
    override fun accept(tick: Long?) {
        parent.view.showCountdown(15 - 1 - tick!!)
    }
}

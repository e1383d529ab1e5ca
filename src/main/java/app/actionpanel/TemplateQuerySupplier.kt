/*
 * Wraps the camera helper's availability flag in a Single, read at the moment each subscription
 * happens.
 */
package app.actionpanel

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Supplier

internal class TemplateQuerySupplier(private val presenter: ActionPanelPresenter) : Supplier<Single<Boolean>> {
    override fun get(): Single<Boolean> = Single.just(presenter.cameraUtils.isCameraAvailable)
}

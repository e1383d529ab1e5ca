/*
 * Chains transitions so the old target becomes the new source: a previous REST→ACTIVE plus next
 * REST yields ACTIVE→REST.
 */
package app.call.presenter.factory

import app.call.presenter.factory.GenieWaveformController.GenieState
import app.call.presenter.factory.GenieWaveformController.GenieTransition
import io.reactivex.rxjava3.functions.BiFunction

val TransitionPairer = BiFunction<GenieTransition, GenieState, GenieTransition>
    { old, next -> GenieTransition(old.to, next) }

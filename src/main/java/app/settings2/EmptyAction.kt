/*
 * A completion callback that does nothing, used for the font-size write's success case.
 */
package app.settings2

import io.reactivex.rxjava3.functions.Action

object EmptyAction : Action {

    override fun run() {
    }
}

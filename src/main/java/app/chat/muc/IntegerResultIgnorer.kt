/*
 * Consumer for integer results that deliberately ignores every value it receives.
 */
package app.chat.muc

import io.reactivex.rxjava3.functions.Consumer

object IntegerResultIgnorer : Consumer<Int> {

    override fun accept(t: Int) {
        // ignore
    }

}

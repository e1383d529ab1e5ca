/*
 * Wraps every upstream item in DataValue so that timeout fallbacks can be told apart.
 */
package app.content.rx

import io.reactivex.rxjava3.functions.Function

object FlowableDataMapper : Function<Any?, TimeoutWrapper<Any?>> {
    override fun apply(item: Any?): TimeoutWrapper<Any?> {
        return DataValue(item)
    }
}

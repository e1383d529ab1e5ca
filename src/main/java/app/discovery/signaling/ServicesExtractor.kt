/*
 * Pulls the service tag list out of an UnsupportedIq reply; any other input fails the cast with
 * ClassCastException.
 */
package app.discovery.signaling

import app.discovery.signaling.model.ServiceTag
import app.discovery.signaling.model.UnsupportedIq
import io.reactivex.rxjava3.functions.Function

object ServicesExtractor : Function<Any?, Any?> {
    override fun apply(vertical: Any?): List<ServiceTag> {
        return (vertical as UnsupportedIq).stanza.serviceTagList
    }
}

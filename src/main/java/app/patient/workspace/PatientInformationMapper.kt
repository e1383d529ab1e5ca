/*
 * Turns a pair of a roster search item and a b.f.a.e value into patient information, using the JID
 * and flag given at construction. The result is returned as a one-item or an empty Observable.
 */
package app.patient.workspace

import com.syvario.uc.service.search.RosterSearchItem
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class PatientInformationMapper<T, R>(private val rosterDependencies: RosterDependencies, private val rosterJid: String, private val includeFlag: Boolean) : Function<T, R> {
  @Suppress("UNCHECKED_CAST")
  override fun apply(t: T): R {
    // Any input that is not a Pair throws a ClassCastException here.
    val item = t as Pair<RosterSearchItem, b.f.a.e<*>>
    // Emits the mapped item, or completes without items when nothing could be mapped
    return rosterDependencies.mapToPatientInformation.map(item.first, item.second, rosterJid, includeFlag)
      ?.let {
        Observable.just(it) as R
      } ?: Observable.empty<Any>() as R
  }
}

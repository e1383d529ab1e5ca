/*
 * Handles the IQ reply to a unit change. It pushes false to the result subject when the reply
 * carries an error. Otherwise it logs, stores the new unit for the local contact's bare JID, and
 * pushes true.
 */
package b.a.a.k.unitselect

import io.reactivex.rxjava3.functions.Consumer

internal class UnitChangeResultConsumer(
    private val service: ChangeUnitDependencies,
    private val resultSubject: io.reactivex.rxjava3.subjects.PublishSubject<Boolean>,
    private val facilityName: String,
    private val unitName: String) : Consumer<org.jivesoftware.smack.packet.IQ>
{
  override fun accept(t: org.jivesoftware.smack.packet.IQ)
  {
    // A non-null error marks a failed change; the contact repository is then left untouched.
    if (t.error != null)
    {
      resultSubject.onNext(false)
    } else
    {
      service.logger.info("ChangeUnitService", "Unit has been set to $facilityName, $unitName")
      // The stored value is the facility and unit names joined by one space; for example, "North"
      // and "3A" give "North 3A".
      service.contactRepository.setUnit(service.localContactService.bareJid, "$facilityName $unitName")
      // true comes only after setUnit returns, so a throw from setUnit means true is never pushed.
      resultSubject.onNext(true)
    }
  }
}

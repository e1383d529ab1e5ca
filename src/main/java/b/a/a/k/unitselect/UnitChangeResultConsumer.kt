package b.a.a.k.unitselect

import io.reactivex.rxjava3.functions.Consumer

internal class UnitChangeResultConsumer(
    private val service: ChangeUnitDependencies,
    private val resultSubject: q1.a.h.n.b_2<Boolean>,
    private val facilityName: String,
    private val unitName: String) : Consumer<y1.c.a.x0.g>
{
  override fun accept(t: y1.c.a.x0.g)
  {
    // A non-null f marks a failed change; the contact repository is then left untouched.
    if (t.f != null)
    {
      resultSubject.d(false)
    } else
    {
      service.logger.info("ChangeUnitService", "Unit has been set to $facilityName, $unitName")
      // Stores the unit as facility then unit name, separated by a space, for example "North 3".
      service.contactRepository.setUnit(service.localContactService.jid(), "$facilityName $unitName")
      resultSubject.d(true)
    }
  }
}

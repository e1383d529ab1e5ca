package b.a.a.k.unitselect

import app.contact.cache.ContactRepository
import app.contact.cache.LocalContactService
import app.log.Logger2
import xmpp.reconnect.t0

/** Services used to load facilities and units.  */
class ChangeUnitDependencies(
    val logger: Logger2,
    val xmppConnection: t0,
    val contactRepository: ContactRepository,
    val localContactService: LocalContactService
)

/*
 * Turns contact descriptions into streams of avatar URIs paired with presence. getAvatar picks by
 * contact type: groups get a fixed drawable, every other type goes through loadAvatar. loadAvatar
 * reloads the contact from ContactRepository on each change notification for its avatar URI and
 * rebuilds the URI from name and color. observeLocalAvatar feeds the local contact through
 * getAvatar and joins it with the connection state, so presence drops to UNAVAILABLE while
 * disconnected.
 */
package app.contact.cache

import app.alerts.Contact
import app.connectivity.ConnectedStatus
import app.connectivity.ConnectionStateSource
import app.content.rx.ContentChangeNotifier
import app.presence.avatar.AvatarWithPresenceModel
import app.roster.search.AvatarUriUtils
import app.util.UriUtils
import com.syvario.uc.R
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.BiFunction

open class AvatarProvider(
        private val avatarUriUtils: AvatarUriUtils,
        private val rxContentObservable: ContentChangeNotifier,
        private val contactRepository: ContactRepository,
        private val localContactService: LocalContactService,
        private val connectionStatusService: ConnectionStateSource,
        private val uriUtils: UriUtils) {

    fun getAvatar(avatarInfo: AvatarInfo): Flowable<AvatarWithPresenceModel> {
        return when (avatarInfo.contactType) {
            // Group avatars never change, so a one-item stream with no presence is returned.
            ContactType.GROUP -> Flowable.just(AvatarWithPresenceModel(uriUtils.getResourceUri(R.drawable.ic_group_avatar_white),null))
            ContactType.USER, ContactType.UNIT -> loadAvatar(avatarInfo)
            ContactType.PATIENT -> loadAvatar(avatarInfo)
        }
    }

    fun loadAvatar(avatarInfo: AvatarInfo): Flowable<AvatarWithPresenceModel> {
        val uri = Contact.generateAvatarUri(avatarInfo.contactJid)
        // Merging in the URI makes the chain emit once right away instead of waiting for the first
        // change notification.
        return rxContentObservable.observe(uri)
                .mergeWith(Flowable.just(uri))
                .map {
                    // When the repository has no row, a placeholder built from the info's jid and
                    // name is used, so the next map never gets null.
                    contactRepository.findContact(avatarInfo.contactJid) ?: Contact(avatarInfo.contactJid, avatarInfo.contactFullName, null) }
                .map { contact ->
                    val name = if (contact.isPopulated) contact.fullName else avatarInfo.contactFullName
                    val avatarUri = avatarUriUtils.getAvatarUri(avatarInfo.contactJid, name, avatarInfo.avatarBackgroundColor)

                    // Jids that AvatarUriUtils classes as "contact" get null presence; all others
                    // carry the stored contact's presence.
                    if (avatarUriUtils.getContactType(avatarInfo.contactJid) == "contact") {
                        AvatarWithPresenceModel(avatarUri,null)
                    } else {
                        AvatarWithPresenceModel(avatarUri,contact.presence)
                    }
                }
    }

    /**
     * switchMap drops the previous local contact's avatar stream when a new contact arrives, and
     * LATEST backpressure keeps only the newest value from each source.
     */
    fun observeLocalAvatar(): Flowable<AvatarWithPresenceModel> {
        val localContactUpdates: Flowable<AvatarWithPresenceModel> = localContactService.contactObservable
                .toFlowable(BackpressureStrategy.LATEST).switchMap { contact ->
                    val avatarInfo = AvatarInfo(contact.jid,contact.fullName)
                    getAvatar(avatarInfo)
                }
        val presenceUpdates: Flowable<ConnectedStatus> = connectionStatusService.observeState()
                .toFlowable(BackpressureStrategy.LATEST)

        // combineLatest emits nothing until both the avatar stream and the connection state have
        // emitted at least once.
        return Flowable.combineLatest(localContactUpdates, presenceUpdates,
                BiFunction { a: AvatarWithPresenceModel, s: ConnectedStatus -> a to s })
                .map(AvatarPresenceMapper)
    }
}

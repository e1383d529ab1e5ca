/*
 * Turns an incoming XMPP message into local alert state, and schedules conversation expiry for
 * every delivered message. For ALERT messages it reads the CAP alert extension and derives a
 * response status from prior self-sent system messages or the alert's response field. It then
 * stores an Alert, its parameters and its care-team members. It points the conversation row and
 * the in-memory Conversation at the new alert and deletes the previous one. Finally it either
 * opens the conversation for an owner or notifies the user, and may queue a DISPLAYED receipt.
 * Unqualified members such as alertRepository and isAddressedToSelf are resolved against
 * capAlertHandler through the with block.
 */
package app.alert.cap

import app.alert.service.AlertCoordinator
import app.alerts.Alert
import app.alerts.AlertParameter
import app.alerts.Contact
import app.alerts.Conversation
import app.alerts.Message2
import app.chat.muc.AlertExpirationManager
import app.log.Logger2
import app.patient.tag.SystemMessage
import app.receipt.ReceiptStage.DISPLAYED
import app.alert.cap2.CapAlert as CAPAlert
import app.util.orElseGet
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.j256.ormlite.stmt.SelectArg
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.jivesoftware.smack.packet.Message

class CapAlertMessageHandler(
    private val alertExpirationScheduler: AlertExpirationManager,
    private val capAlertHandler: AlertCoordinator
) : MessageDeliverer {

    override fun deliver(
        messagePacket: org.jivesoftware.smack.packet.Message,
        from: Contact,
        conversation: Conversation,
        entity: Message2,
        fromSelf: Boolean
    ) {
        if (entity.messageType == Message2.MessageType.ALERT) {
            // The cast throws if the packet has no alert extension in this namespace, so ALERT
            // messages are expected to carry one.
            val capAlert = messagePacket.getExtension("alert", "http://www.incident.com/cap/1.0") as CAPAlert
            // Copying the stored message's uuid onto the CAP alert makes requestId below equal
            // that uuid.
            capAlert.uuid = entity!!.uuid
            with(capAlertHandler) {
                val info = capAlert.info
                val responseStatus = when {
                    // For a multi-accept alert addressed to this user, only a self-sent
                    // SYSTEM_ACCEPTED message counts and the response field is not read; otherwise
                    // a response of "accept" counts. For example, a single-accept alert with
                    // response "accept" becomes ACCEPTED, whatever is in the conversation.
                    info.allowsMultipleAccepts() && isAddressedToSelf(info) -> hasMessageOfTypeFromSelf(Message2.MessageType.SYSTEM_ACCEPTED, conversation)
                    "accept" == info.getResponse() -> true
                    else -> null
                }.let response@{ acceptedResponse ->
                    if (acceptedResponse == true) return@response Alert.ResponseStatus.ACCEPTED
                    // Only a multi-accept alert addressed to this user can become DECLINED,
                    // through a self-sent SYSTEM_DECLINED message; both other branches yield null.
                    when {
                        info.allowsMultipleAccepts() && isAddressedToSelf(info) -> hasMessageOfTypeFromSelf(Message2.MessageType.SYSTEM_DECLINED, conversation)
                        // A single-accept alert addressed to this user with no accept response
                        // stays unanswered.
                        isAddressedToSelf(info) -> null
                        else -> null
                    }.let { declinedResponse ->
                        if (declinedResponse == true) return@response Alert.ResponseStatus.DECLINED
                    }
                    // Reached when neither check returned true, including when the lookups gave
                    // null.
                    Alert.ResponseStatus.NO_RESPONSE
                }

                // Presence of either key is enough; their values are not inspected.
                val responseDisplay = info.parameters.containsKey("responseDisplay") ||
                        info.parameters.containsKey("responseValue")
                // True only when responseType equals "none" ignoring case, so "None" gives true; a
                // missing or empty value, or any exception, gives false.
                val audibleAlert = try {
                    with(info.getFirstValue("responseType")) {
                        if (!isNullOrEmpty()) equals("none", ignoreCase = true)
                        else false
                    }
                } catch (e: Exception) {
                    false
                }
                val description = info.description
                // Severity is uppercased with Locale.US before lookup, so "urgent" is looked up as
                // "URGENT"; empty severity or any exception from the lookup gives NONE.
                val priority = try {
                    with(info.severity) {
                        if (!isNullOrEmpty()) Alert.Priority.fromLabel(uppercase(Locale.US))
                        else Alert.Priority.NONE
                    }
                } catch (e: Exception) {
                    Alert.Priority.NONE
                }
                // These non-null assertions throw if the CAP alert lacks a sent time or
                // identifier, which aborts the whole delivery.
                val sent = capAlert.sent!!
                val identifier = capAlert.identifier!!
                val event = info.event
                val effective = info.effective
                val massAlert = info.resolveAlertType() == Conversation.ConversationType.MASS_ALERT
                val multipleAccepts = info.allowsMultipleAccepts()
                // Only the value "true", in any case, enables delayed responses; "yes" or a
                // missing value gives false.
                val delayedResponse = try {
                    with(info.getFirstValue("delayedResponses")) {
                        if (!isNullOrEmpty()) equals("true", ignoreCase = true)
                        else false
                    }
                } catch (e: Exception) {
                    false
                }
                val requestId = capAlert.uuid!!
                // Each of these is only the first value for its key and may be null.
                val coverageId = info.getFirstValue("coverageId")
                val requester = info.getFirstValue("requester")
                val requestee = info.getFirstValue("requestee")
                val startsAt = info.getFirstValue("startsAt")
                val endsAt = info.getFirstValue("endsAt")
                val broadcastType = info.getFirstValue("broadcastType")
                // Arguments are positional, so their order must match the Alert constructor.
                val alert = Alert(
                    description,
                    priority,
                    sent,
                    identifier,
                    responseStatus,
                    event,
                    effective,
                    massAlert,
                    responseDisplay,
                    audibleAlert,
                    multipleAccepts,
                    delayedResponse,
                    requestId,
                    coverageId,
                    requester,
                    requestee,
                    startsAt,
                    endsAt,
                    broadcastType
                )
                // The alert is created before its parameters and care-team rows, which refer to
                // it.
                with(alertRepository) {
                    create(alert)
                }

                // Add the CAPInfo parameters from this message.
                val parameters = info.parameters.entries.map { (it.key to it.value) }
                for ((key, values) in parameters) {
                    // Care-team keys are skipped here because the zip below stores them as
                    // members.
                    if (key == "careTeam" || key == "careTeamRoles") {
                        continue
                    }
                    // Every value becomes its own row, so a key with values [a, b] creates two
                    // AlertParameter rows.
                    for (value in values) {
                        val param = AlertParameter(key, value, alert)
                        with(alertParameterRepository) {
                            create(param)
                        }
                    }
                }

                // Care team members without a matching role are paired with None.
                val noRole = Observable.just<Optional<String>>(None).repeat()
                // Missing keys become empty lists, so no care-team members are added.
                val careTeam = info.parameters["careTeam"] ?: ArrayList()
                val careTeamRoles = info.parameters["careTeamRoles"] ?: ArrayList()
                // The zip ends when the finite care-team stream ends. With careTeam [j1, j2, j3]
                // and roles [r1], it adds (j1, r1), (j2, null) and (j3, null); roles beyond the
                // care-team count are dropped.
                Observable.zip(
                    Observable.fromIterable(careTeam).map { jid -> careTeamContact(jid) },
                    Observable.fromIterable(careTeamRoles).map { role -> role.toOptional() }.concatWith(noRole),
                    { contact, role -> Triple(alert, contact, role.toNullable()) }
                ).subscribe(
                    { (careAlert, contact, role) -> addCareTeamMember(careAlert, contact, role) },
                    { error -> onCareTeamError(error) }
                )

                // Update the conversation state for alert messages
                val oldAlert = conversation.alert
                with(conversationRepository) {
                    val patientJid = info.getFirstValue("patientJid")
                    // TTL is given in minutes and stored in milliseconds, so "30" becomes
                    // 1,800,000. A missing value fails the non-null assertion and a non-numeric
                    // one fails parsing; both give -1.
                    val ttl = try {
                        TimeUnit.MINUTES.toMillis(Integer.parseInt(info.getFirstValue("ttl")!!).toLong())
                    } catch (e: Exception) {
                        // CAP event does not include TTL or TTL has illegal data. No TTL for this conversation.
                        Logger2.instance.error("CAPInfo", "Unable to read TTL", e)
                        -1L
                    }
                    // The same resolved type also decides massAlert above.
                    val conversationType = info.resolveAlertType()

                    // change the conversation
                    try {
                        // The database row is updated first; the in-memory fields are set only
                        // after update() succeeds, so a failure leaves the Conversation object
                        // unchanged.
                        val updateBuilder = conversationDao().updateBuilder()
                            .updateColumnValue("alert", SelectArg(alert))
                            .updateColumnValue("ttl", SelectArg(ttl))
                            .updateColumnValue("conversation_type", SelectArg(conversationType))
                        // The name and subject flag change only when the alert has an event, so an
                        // existing subject is kept otherwise.
                        if (info.event != null) {
                            updateBuilder.updateColumnValue("name", SelectArg(info.event))
                            updateBuilder.updateColumnValue("subjectSet", SelectArg(true))
                        }
                        updateBuilder.where().eq("_id", conversation.idAsString)
                        updateBuilder.update()
                        conversation.alert = alert
                        conversation.ttl = ttl
                        conversation.conversationType = conversationType
                        if (info.event != null) {
                            conversation.name = info.event
                            conversation.isSubjectSet = true
                        }
                        // Listeners are notified only after both the row and the object reflect
                        // the new alert.
                        databaseHelper.notifyListeners(conversation.generateRowUri())

                        // update the patientJID
                        val patientJIDUpdateBuilder = conversationDao().updateBuilder()
                            .updateColumnValue("patient", SelectArg(patientJid))
                        val where = patientJIDUpdateBuilder.where()
                        // The isNull condition means a patient is set only once, so later alerts
                        // cannot overwrite an existing patient.
                        val updatedCount = where
                            .eq("_id", SelectArg(conversation.idAsString))
                            .and().isNull("patient")
                            .let { patientJIDUpdateBuilder.update() }
                        // A count of 1 means this call actually set the patient, and only then are
                        // the object and listeners updated.
                        if (updatedCount == 1) {
                            conversation.patientJid = patientJid
                            databaseHelper.notifyListeners(conversation.generateRowUri())
                        }
                    } catch (e: Exception) {
                        // Any failure in either update lands here; the patient step is skipped if
                        // the first update failed.
                        log.error("ConversationRepository", "Error updating conversation")
                    }
                }

                // Delete the old alert if there was one.
                with(alertRepository) {
                    // oldAlert was read before the conversation was repointed, so the removal
                    // happens only after the row references the new alert.
                    oldAlert?.let {
                        remove(it)
                    }
                }

                // Only handled further if it is not a broadcast message
                if (conversation.role != Conversation.Role.SPY && info.getFirstValue("broadcastType").isNullOrEmpty()) {
                    // Reached only for non-SPY conversations without a broadcastType; owners get
                    // the conversation opened rather than a notification.
                    if (conversation.affiliation == Conversation.Affiliation.OWNER) {
                        // Opens the conversation for an alert this user owns
                        if (!lifecycleService.isLoading && selfCreatedAlertHandler.isAlertEnabled) {
                            // Marks the alert as a coverage request when its category is
                            // coverage-request.
                            val isCoverageRequest =
                                info.category?.equals("coverage-request").orElseGet { false }
                            lifecycleService.enableAlert(
                                conversation.idAsString,
                                isCoverageRequest
                            )
                        }
                    } else {
                        // Only alerts whose status is still unanswered are presented as pop-ups.
                        val shouldPresentAsAlert = alert.status == Alert.ResponseStatus.NO_RESPONSE
                        // check if the alerts should be audible.
                        val canPlaySound = alertParameterRepository.getBooleanParameter(alert, "audibleAlert")
                        val canVibrate = alertParameterRepository.getBooleanParameter(alert, "vibrate")
                        val notificationsEnabled = deviceNotifications.isEnabled

                        // If there is no response  AND (sound is allow OR vibrate) AND popup notifications are enabled
                        // present as notification
                        if (shouldPresentAsAlert && (canPlaySound || canVibrate) && notificationsEnabled) {
                            // Takes one snapshot of conversations that hold an alert, on the io
                            // scheduler, and passes it to updateAlertConversations; errors are
                            // ignored by the empty handler.
                            conversationRepository.getConversations()
                                .map { conversations -> conversations.filter { it.alert != null } }
                                .subscribeOn(Schedulers.io())
                                .take(1)
                                .subscribe({ alertConversations -> updateAlertConversations(alertConversations) }, { })
                            alertNotifier.notifyAlert(conversation, alert)
                            alertDialogService.showPopupIfEligible(conversation)
                        }
                        // These log lines explain which outputs were skipped, and the sound and
                        // vibrate lines are written even when the alert was not presented.
                        if (!shouldPresentAsAlert) {
                            log.info("CapAlertHandler", "[Notification][CAP Alert] Not presented as pop-up – has been responded to")
                        } else if (!notificationsEnabled) {
                            log.info("CapAlertHandler", "[Notification][CAP Alert] Not presented as pop-up – notifications are disabled")
                        }
                        if (!canPlaySound) {
                            log.info("CapAlertHandler", "[Notification][CAP Alert] Sound not played – Info shows not audible alert")
                        }
                        if (!canVibrate) {
                            log.info("CapAlertHandler", "[Notification][CAP Alert] Not vibrated – Info shows not to vibrate")
                        }

                        // For single-accept alerts, this user counts as addressed only while no
                        // displayed receipt exists yet for the conversation's alert uuid.
                        val addressedToUser = if (info.allowsMultipleAccepts()) {
                            // The multi-accept branch only checks whether this user is addressed,
                            // ignoring receipts.
                            isAddressedToSelf(info)
                        } else {
                            // Looks up a DISPLAYED receipt from the local contact for the alert
                            // uuid now held by the conversation; a missing receipt means this user
                            // is still addressed.
                            conversation.alert?.uuid
                                ?.let { requestId ->
                                    localContactService.localContact.run {
                                        readReceiptRepository.findReadReceipt(this, requestId, DISPLAYED)
                                    } == null
                                }.orElseGet { false }
                        }
                        // Queue a displayed receipt if the notification was neither audible nor vibrating
                        // and the alert is addressed to this user.
                        if (!canPlaySound && !canVibrate && addressedToUser) {
                            // The receipt uses alert.uuid, so a silent alert is marked displayed
                            // without any notification.
                            readReceiptQueueService.queueReadReceipt(alert.uuid, DISPLAYED)
                        }
                    }
                }
            }
        }
        (messagePacket.getExtension("sysmsg", "http://ext-inc.com/engage/1.0") as SystemMessage?)?.let { systemMessage ->
            if (SystemMessage.Action.EXPIRED != systemMessage.action) {
                // Runs for every delivered message, not only alerts. Scheduling is skipped only
                // when a sysmsg extension has action EXPIRED; the let block yields Unit, so the
                // elvis branch fires only when no sysmsg is present.
                alertExpirationScheduler.schedule(conversation.idAsString)
            }
        } ?: alertExpirationScheduler.schedule(conversation.idAsString)
    }
}

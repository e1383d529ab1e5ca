/*
 * Turns a VoiceCall into a CallViewModel for the incoming-call screen. buildCallModel starts from
 * createDefaultModel, derives caller name, group name, status, transferor line, title and button
 * flags from the call and the current call list, then either sets a panic context or calls
 * fillConversationContext. fillConversationContext looks up the call's context id in the
 * conversation repository and, when a conversation is found, overwrites the model's context title,
 * icon, color, body lines and type from that conversation, its alert and any patient details. The
 * notification title is computed last, so it sees whichever context title those steps produced.
 */
package app.call.incoming

import app.alert.service.AlertParameterReader
import app.alerts.Conversation
import app.call.context.CallContext
import app.chat.muc.ConversationContextRepository
import app.conversation.ConversationRepository
import app.coverage.CoverageAlertFormatter
import app.util2.ViewUtils
import app.directory.patient.AgeTextFormatter
import app.settings.SettingsStore
import app.util.orElseGet
import app.voice.call3.VoiceCall
import app.voice.call3.VoiceCurrentCallList
import com.syvario.uc.R
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeParseException

class IncomingCallMapper(
    val alertParameterRepository: AlertParameterReader,
    val conversationRepository: ConversationRepository,
    val patientRepository: ConversationContextRepository,
    val patientAgeFormatter: AgeTextFormatter,
    val resources: CallResources,
    val voiceCallList: VoiceCurrentCallList,
    val coverageContextSynthesizer: CoverageAlertFormatter,
    val configurationRepository: SettingsStore
) {

    /**
     * Baseline model: empty texts, the audio-type label as context and notification title, accent
     * color, no icon or body, context NONE, and only accept and reject enabled.
     */
    fun createDefaultModel() : CallViewModel {
        return CallViewModel(
            "",
            "",
            "",
            "",
            "",
            "",
            resources.getAudioTypeText(),
            resources.getAudioTypeText(),
            null,
            resources.getAccentColor(),
            mutableListOf<String>(),
            CallContext.NONE,
            true,
            true,
            false,
            false) 
    }

    fun buildCallModel(call : VoiceCall) : CallViewModel {
        val model = createDefaultModel()

        // Joins the caller's display name with the contact's post-nominal through
        // ViewUtils.appendWord; a null result becomes an empty string.
        var callerName = ViewUtils.appendWord(call.callerDisplayName, call.contact?.postNominal) ?: ""
        // Only entity ids with the "g-" prefix denote a called group
        var groupCalledName = if(null != call.calledEntityId) {
            // The prefix match ignores case, so an id starting with "G-" also takes the called
            // display name.
            if(call.calledEntityId!!.startsWith(
                    prefix = "g-", 
                    ignoreCase = true)) {
                call.calledDisplayName
            } else {
                null
            }
        } else {
            null
        }

        // A non-blank group name selects the group status string (the urgent variant for urgent
        // calls); a null or blank group falls back to the plain incoming-call status, even when
        // the call is urgent.
        var callStatus = if (call.isUrgent) {
            ((groupCalledName?.takeIf { !it.isBlank() })
                ?.let { resources.resources.getString(
                    R.string.voice_incoming_call_status_incoming_urgent_group_call, it) })
                .orElseGet { resources.resources.getString(R.string.voice_incoming_call_status_incoming_call) }
        } else {
            ((groupCalledName?.takeIf { !it.isBlank() })
                ?.let { resources.resources.getString(
                    R.string.voice_incoming_call_status_incoming_group_call, it) }
                )
                .orElseGet { resources.resources.getString(R.string.voice_incoming_call_status_incoming_call) }
        }
        // Null when the transferor name is null or blank; otherwise the name is formatted into the
        // transferor string.
        var transferorInfo =
            (call.transferorDisplayName?.takeIf { !it.isBlank() })?.let { resources.resources.getString(
                R.string.voice_incoming_call_transferor_info, it) }
        // (hasAccept, hasHoldAndAccept, hasEndAndAccept)
        var callActions = if(call.isBroadcast) {
            // Broadcast calls get no accept variant at all.
            Triple(false, false, false)
        } else if (voiceCallList.activeCalls.isEmpty() && voiceCallList.heldCalls.isEmpty()) {
            // No active or held call: only plain accept.
            Triple(true, false, false)
        } else {
            // With calls already active or held, plain accept is hidden, end-and-accept is
            // offered, and hold-and-accept appears only when hasActiveGenieCall returns false.
            Triple(false, !voiceCallList.hasActiveGenieCall(), true)
        }

        // Broadcast titles are built from the group name, which may be null, instead of the caller
        // name; each branch has an urgent variant.
        var callTitle = if (call.isBroadcast) {
            if(call.isUrgent) {
                resources.resources.getString(
                    R.string.genie_broadcast_call_urgent_broadcast_to, 
                    groupCalledName
                )
            } else {
                resources.resources.getString(R.string.genie_broadcast_call_broadcast_to, groupCalledName)
            }
        } else if (call.isUrgent) {
            resources.resources.getString(R.string.voice_incoming_call_urgent_call_from, callerName)
        } else {
            resources.resources.getString(R.string.voice_incoming_call_call_from, callerName)
        }

        model.callerName = callerName
        model.callTitle = callTitle
        model.callerTitle = call.contact?.title ?: ""
        model.groupCalledName = groupCalledName
        model.callStatus = callStatus
        model.transferorInfo = transferorInfo
        model.hasAccept = callActions.first
        // Reject is offered in every case, broadcasts included.
        model.hasReject = true
        model.hasHoldAndAccept = callActions.second
        model.hasEndAndAccept = callActions.third
        // Panic calls skip the conversation lookup: the caller subtitle goes into the panic
        // context title, with accent color, an empty body and context NONE.
        if (call.isPanic) {
            var location = call.getCallerSubtitle()
            model.contextTitle = resources.resources.getString(
                        R.string.genie_broadcast_call_panic, location)
            model.contextColor = resources.getAccentColor()
            model.contextBody = mutableListOf()
            model.callContextType = CallContext.NONE
        } else {
            fillConversationContext(call.callContext, model)
        }
        
        // Prefers "call to <group>" for a non-broadcast call with a non-blank group, else reuses
        // contextTitle, so this must run after the panic branch or fillConversationContext.
        // Example: group "ICU", not broadcast, gives the call_to string with "ICU"; the same group
        // on a broadcast gives contextTitle.
        var cntitle =  model.groupCalledName?.let { 
            if(!it.isBlank() && !call.isBroadcast) { 
                resources.resources.getString(R.string.voice_incoming_call_call_to, it)
            } else {
                null
            }
        } ?: model.contextTitle
        
        model.contextNotificationTitle = cntitle
        
        return model
    }
    
    /**
     * If contextId is null or no conversation matches, the model is left untouched and keeps the
     * default audio-type title and accent color.
     */
    fun fillConversationContext(contextId : String?, model : CallViewModel) {
        val conversation = contextId?.let { cid -> conversationRepository.getConversation(cid) } 
        if(null != conversation) {
            val alertContext = conversation.getAlert()
            // Patient details are fetched only for conversations that report a patient.
            var namedContextDetails = if (conversation.hasPatient()) {
                patientRepository.getConversationContext(conversation.getIDAsString())
            } else {
                null
            }
            var name = conversation.getName()
            val patientAccessFull = configurationRepository.isPatientAccessFull()
            // With patient details and restricted access only the location is shown. With full
            // access and an active call, the location is joined ahead of the name. Without patient
            // details, one-on-one or unnamed conversations show the audio-type label.
            if(null != namedContextDetails && !patientAccessFull) {
                name = namedContextDetails.location
            } else if (null != namedContextDetails && !voiceCallList.activeCalls.isEmpty()) {
                name = ViewUtils.appendWord(namedContextDetails.location, name)
            } else if (null == namedContextDetails) {
                if (conversation.isOneOnOne()) {
                    name = resources.getAudioTypeText()
                } else if ((null == name) || name.isEmpty()) {
                    name = resources.getAudioTypeText()
                }
            }
            // Any path that still left name null falls back to the audio-type label.
            name = name ?: resources.getAudioTypeText()
            // Priority ordinals: 1 low, 2 medium, 3 high
            val contextDrawable = when {
                null == alertContext -> null
                else -> {
                    // Any ordinal other than 1, 2 or 3 gives no icon.
                    when (alertContext.getPriority().ordinal) {
                        3 -> resources.resources.getDrawable(R.drawable.alert_high, null)
                        2 -> resources.resources.getDrawable(R.drawable.alert_medium, null)
                        1 -> resources.resources.getDrawable(R.drawable.alert_low, null)
                        else -> null
                    }
                }
            }

            val contextColor = when {
                // Without an alert, patient conversations use brown and others the accent color.
                // With an alert, color follows the priority ordinal, and unknown ordinals fall
                // back to accent.
                null == alertContext -> if(null == namedContextDetails) resources.getAccentColor() else resources.resources.getColor(R.color.brown_300, null)
                else -> {
                    when (alertContext.getPriority().ordinal) {
                        3 -> resources.resources.getColor(R.color.conversation_alert_high, null)
                        2 -> resources.resources.getColor(R.color.conversation_alert_med, null)
                        1 -> resources.resources.getColor(R.color.conversation_alert_low, null)
                        else -> resources.getAccentColor()   
                    }
                }
            }
            var coverageAlert = false
            var subtitle = mutableListOf<String>()
            // Coverage-request conversations get a synthesized coverage description instead of the
            // raw alert body.
            if(conversation.getConversationType() === Conversation.ConversationType.COVERAGE_REQUEST) {
                coverageAlert = true
            }
            // Body lines come from the alert when there is one. Patient details are listed only
            // when there is no alert and patient access is full.
            if(null != alertContext) {
                if(coverageAlert)
                    subtitle.add(coverageContextSynthesizer.buildAlertDescription(
                    alertContext.getCoverageRequester(),
                    alertParameterRepository.getParameterValue(alertContext,
                        "requesterName"),
                    alertContext.getCoverageStartTime(),
                    alertContext.getCoverageEndTime(),
                    false
                ))
                else
                    subtitle.add(alertContext.getBody())
            } else if(patientAccessFull && null != namedContextDetails) {
                namedContextDetails.location?.takeIf { !it.isBlank() }?.let { subtitle.add(it) }
                // The MRN label's string id is passed through the terminology mapper before it is
                // looked up.
                namedContextDetails.mrn?.takeIf { !it.isBlank() }?.let { subtitle.add(resources.resources.getString(resources.industryMapper.mapResourceId(R.string.search_patient_mrn_number), it)) }
                namedContextDetails.gender?.takeIf { !it.isBlank() }?.let { subtitle.add(resources.resources.getString(R.string.search_patient_gender, it)) }
                val dob = namedContextDetails.dob
                // The date-of-birth line is added even if parsing fails. An ISO yyyy-MM-dd string
                // parses and gets a formatted age. Any other form throws DateTimeParseException,
                // which is swallowed, so the age part is empty.
                if(dob != null && !dob.isBlank()) {
                    var ageRep : LocalDate? = null
                    if(dob.length > 0) {
                        try {
                            ageRep = LocalDate.parse(dob)
                        } catch (e: DateTimeParseException) {
                        }
                    }
                    val age = ageRep?.let { patientAgeFormatter.formatAge(it) } ?: ""
                    subtitle.add(resources.resources.getString(R.string.search_patient_date_of_birth, dob, age))
                }
            }
            // The first matching test wins: an alert conversation is typed ALERT even when it has
            // a patient, and MUC applies only when neither alert nor patient matched.
            val callContext = when{
                conversation.isAlert() -> {
                    CallContext.CALL_CONTEXT_ALERT
                }
                conversation.hasPatient() -> {
                    CallContext.CALL_CONTEXT_PATIENT
                }
                conversation.getConversationType() === Conversation.ConversationType.MUC -> {
                    CallContext.CALL_CONTEXT_MUC
                }
                else -> CallContext.NONE
            }
            // All context fields are written together here, replacing the defaults from
            // createDefaultModel.
            model.contextTitle = name
            model.contextDrawable = contextDrawable
            model.contextColor = contextColor
            model.contextBody = subtitle
            model.callContextType = callContext
        }
    }
    
}

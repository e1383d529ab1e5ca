/*
 * Sealed Parcelable base whose subclasses carry a subject, a clinical role and an optional roster
 * item.
 */
package app.compose.args

import android.os.Parcelable
import app.chat.info.ParticipantRole
import com.syvario.uc.service.search.RosterSearchItem

sealed class ComposeArguments(subject: String, open val clinicalContext: ParticipantRole, open val patientContext: RosterSearchItem?) : Parcelable

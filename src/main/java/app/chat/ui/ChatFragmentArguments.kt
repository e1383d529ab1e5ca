/*
 * Parcelable arguments for opening a chat fragment, carrying the optional message UUID as a
 * nullable ParcelUuid.
 */
package app.chat.ui

import android.os.ParcelUuid
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class ChatFragmentArguments(
    val conversationId: String,
    val messageUuid: ParcelUuid?,
    val isArchiveCase: Boolean,
    val createdTime: Date
) : Parcelable

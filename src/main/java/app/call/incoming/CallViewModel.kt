/*
 * Mutable data class carrying every display field of the incoming-call screen: caller and title
 * text, status, transferor line, conversation context (title, icon, color, body lines, type) and
 * flags for four call-action buttons.
 */
package app.call.incoming

import android.graphics.drawable.Drawable
import app.call.context.CallContext

data class CallViewModel(
    var callerName : String,
    var callTitle : String,
    var callerTitle : String,
    var groupCalledName : String?,
    var callStatus : String,
    var transferorInfo : String?,
    var contextTitle : String,
    var contextNotificationTitle : String,
    var contextDrawable : Drawable?,
    var contextColor : Int,
    var contextBody : MutableList<String>,
    var callContextType : CallContext,
        var hasAccept : Boolean,
        var hasReject : Boolean,
        var hasHoldAndAccept : Boolean,
        var hasEndAndAccept : Boolean
)

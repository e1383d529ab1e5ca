/*
 * Declares what an incoming-call screen must offer: visibility toggles for the four action
 * buttons, setters for caller name, titles and status, display of call context and an alert model,
 * and calls to show the call panel or finish.
 */
package app.call.incoming

import android.graphics.drawable.Drawable
import app.presence.avatar.AvatarWithPresenceStackedModel

interface IncomingCallView {

    fun setHoldAndAcceptVisible(visible : Boolean)
    fun setAcceptVisible(visible : Boolean)
    fun setRejectVisible(visible : Boolean)
    fun setEndAndAcceptVisible(visible : Boolean)

    fun setCallerName(callerName : String)
    fun setCallTitle(callTitle : String?)
    fun setCallerTitle(callerTitle : String)
    fun setCallStatus(callStatus : String, title : String)
    fun showCallContext(userName : String, icon : Drawable?, color : Int, content : List<String>)
    fun showAlert(usermodel: AvatarWithPresenceStackedModel?)

    fun showCallPanel()
    fun finish()

}

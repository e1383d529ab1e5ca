/*
 * Binds one PresenceListModel to a list row. It tints the badge with the presence color, fills in
 * the status and duration text, enables the row according to the model, and attaches a
 * PresenceToggleClickListener. That listener reads model and the services passed in here when a
 * tap happens, so onResult must run before any tap. View lookups go through a per-holder cache
 * keyed by view id.
 */
package app.presence.ui

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.call.ClockProvider
import app.callback.Callback
import app.chat.info.ChatNavigator
import app.presence.PresenceListModel
import app.presence.PresenceResources
import app.service.connection.XmppServiceConnection
import app.util2.ViewUtils
import app.ui.Analytics
import com.syvario.uc.R
import com.syvario.uc.ui.widget.TextView

class PresenceViewHolder(val itemView: View?, val presenceResources:PresenceResources, val xmppServiceConnection: XmppServiceConnection,
                         val navigationService: ChatNavigator, val systemTimeService: ClockProvider, val analytics: Analytics): Callback<PresenceListModel> {
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Set in onResult; reading it earlier throws UninitializedPropertyAccessException.
     */
    public lateinit var model: PresenceListModel

    override fun onResult(result: PresenceListModel) {
        model = result
        val icon = findCachedView(R.id.presence_duration_badge) as ImageView
        icon.setColorFilter(ViewUtils.contactColor(presenceResources.resources, result.presence), android.graphics.PorterDuff.Mode.SRC_IN)
        val statusText = findCachedView(R.id.presence_status) as TextView
        statusText.setText(result.status)
        val durationText = findCachedView(R.id.presence_duration_text) as TextView
        durationText.setText(result.durationText)
        val root2 = findCachedView(R.id.presence_duration_status_msg_list_item) as ConstraintLayout
        root2.setEnabled(result.enabled)
        // A new listener is attached on each bind, and it reads the holder's current model when
        // clicked, so it acts on the most recently bound row.
        root2.setOnClickListener(PresenceToggleClickListener(this))
    }

    /**
     * The map is created on first use. With no itemView, nothing is cached and null is returned.
     * An id whose lookup found nothing is looked up again on the next call, because a stored null
     * reads the same as a missing key.
     */
    fun findCachedView(id:Int): View? {
        if(viewCache==null){
            viewCache = HashMap<Int, View?>()
        }
        var theView = viewCache!!.get(id)
        if (theView == null) {
            theView = (itemView ?: return null).findViewById(id)
            viewCache!!.set(id, theView)
        }
        return theView
    }
}

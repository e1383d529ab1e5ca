/*
 * Binds a QuickPresenceOptionModel to an option row. The label and unit go into two text views,
 * and the floating button is enabled according to the model and given a QuickPresenceClickListener
 * that carries this model. Services are reached through the shared PresenceActionHandler.
 */
package app.presence.ui

import android.view.View
import app.callback.Callback
import app.presence.QuickPresenceOptionModel
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.syvario.uc.R
import com.syvario.uc.ui.widget.TextView

class QuickPresenceViewHolder(val itemView: View?, val quickPresenceOptionActionHandler: PresenceActionHandler): Callback<QuickPresenceOptionModel> {
    private var viewCache: HashMap<Int, View?>? = null

    override fun onResult(result: QuickPresenceOptionModel) {
        val button = findCachedView(R.id.quick_presence_option_duration_text) as TextView
        button.setText(result.label)
        val button2 = findCachedView(R.id.quick_presence_option_duration_unit) as TextView
        button2.setText(result.unit)
        val button3 = findCachedView(R.id.quick_presence_option_button) as FloatingActionButton
        button3.setEnabled(result.enabled)
        val button4 = findCachedView(R.id.quick_presence_option_button) as FloatingActionButton
        // The listener keeps this result, and each bind replaces the previous listener on the same
        // button.
        button4.setOnClickListener(QuickPresenceClickListener(this, result))
    }

    /**
     * Lazily creates the id-to-view map. It returns null without caching when itemView is null,
     * and it looks up again any id whose earlier lookup found nothing, because a stored null looks
     * like a missing entry.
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

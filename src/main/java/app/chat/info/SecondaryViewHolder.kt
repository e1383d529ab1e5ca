/*
 * View holder for chat-info rows that exposes a ChatInfoAction handler, which placement click
 * listeners call. Child views are memoized by id in a map created on first lookup.
 */
package app.chat.info

import android.view.View
import app.chat.info2.ChatInfoAction
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import java.util.HashMap

@AutoFactory
class SecondaryViewHolder(
        override val containerView: View,
        @Provided val handler : ActionHandler<ChatInfoAction>
) : BaseViewHolder(containerView) {
    private var viewCache: HashMap<Int, View?>? = null
    override fun findCachedView(id: Int): View? {
        if (viewCache == null) viewCache = hashMapOf()

        var v = viewCache!![id]
        // A cached null counts as a miss, so an id that is not found is searched for again on
        // every call.
        if (v == null) {
            containerView?.let { v = it.findViewById<View>(id) }
            viewCache!![id] = v
        }
        return v
    }
}

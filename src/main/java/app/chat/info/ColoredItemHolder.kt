/*
 * View holder for subheader rows that exposes a color resolver and a subheader-action handler for
 * click listeners to use. Child views it looks up are memoized by id in a map created on first
 * lookup.
 */
package app.chat.info

import android.view.View
import app.directory.subheader.SubheaderAction
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import java.util.HashMap

@AutoFactory
class ColoredItemHolder(
        override val containerView: View,
        @Provided val colorResources: ColorResolver,
        @Provided val handler: ActionHandler<SubheaderAction>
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

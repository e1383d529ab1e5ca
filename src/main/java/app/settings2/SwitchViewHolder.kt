/*
 * A view holder for switch rows. It exposes the action handler to SwitchCheckedListener and
 * memoizes findViewById results per id.
 */
package app.settings2

import android.view.View
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import java.util.HashMap

@AutoFactory
class SwitchViewHolder internal constructor(
    @Provided val actionHandler: SettingsActionHandler,
    override val containerView: View) : BaseViewHolder(containerView) {

    /**
     * Allocated on the first lookup. Ids that resolved to null are looked up again on later calls.
     */
    private var viewCache: HashMap<Int, View?>? = null

    fun getCachedView(layoutId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var view = viewCache!![layoutId]
        if (view == null) {
            containerView?.run {
                view = findViewById(layoutId)
                viewCache!![layoutId] = view
            }
        }

        return view
    }
}

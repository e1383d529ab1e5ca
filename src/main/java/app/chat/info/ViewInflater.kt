package app.chat.info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * [ViewInflater] inflates an [Int] as a layout resource id with the given [LayoutInflater] and [ViewGroup].
 */
class ViewInflater(
    private val inflater: LayoutInflater,
    private val parent: ViewGroup,
) : (Int) -> View {
    /**
     * Passing false attaches nothing, so parent only supplies layout params and the RecyclerView
     * adds the view itself.
     */
    override fun invoke(@LayoutRes layoutResId: Int): View {
        return inflater.inflate(layoutResId, parent, false)
    }
}

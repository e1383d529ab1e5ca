/*
 * Pager adapter whose pages come from a list of title and factory pairs; a position outside the
 * list gives an empty title and a blank Fragment.
 */
package app.callstatus

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ListPagerAdapter(
    fragmentManager: FragmentManager,
    val model: ArrayList<ListPagerModel>
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount() = model.size
    override fun getPageTitle(position: Int): CharSequence {
        return model.getOrNull(position)?.title ?: ""
    }

    override fun getItem(position: Int): Fragment =
        model.getOrNull(position)?.newInstance?.invoke() ?: Fragment()

    /**
     * POSITION_NONE makes every page be recreated after notifyDataSetChanged.
     */
    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }
}

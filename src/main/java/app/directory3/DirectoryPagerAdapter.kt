/*
 * Backs a ViewPager with two parallel lists. tabs supplies the page count and titles, and
 * fragments supplies the page at each position. Callers must keep the two lists the same length
 * and in the same order.
 */
package app.directory3

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class DirectoryPagerAdapter(
    fragmentManager: FragmentManager,
    val fragmentFactory: DirectoryFragmentFactory
) : FragmentStatePagerAdapter(
    fragmentManager,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {

    var tabs: List<DirectoryRibbonPagerModel> = listOf()
    var fragments: List<Fragment> = listOf()

    override fun getCount(): Int {
        return tabs.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        // An out-of-range position gives an empty title instead of throwing.
        return tabAt(position)?.title ?: ""
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes the pager recreate its pages whenever the data set changes, so a
        // replaced fragments list takes effect.
        return POSITION_NONE
    }

    fun tabAt(position: Int): DirectoryRibbonPagerModel? {
        return tabs.getOrNull(position)
    }

}

/*
 * Adds a fragment to a container only when the container holds none, so repeated calls do not
 * stack duplicates.
 */
package app.util

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class FragmentInserter(private val fragmentManager: FragmentManager) {

    fun <T: Fragment> addFragmentIfAbsent(@IdRes id: Int, tag: String? = null, create: () -> T) {
        // The create lambda runs only in this branch, so no fragment is built when one is already
        // present.
        if (fragmentManager.findFragmentById(id) == null) {
            with(fragmentManager.beginTransaction()) {
                add(id, create(), tag)
                commit()
            }
        }
    }
}

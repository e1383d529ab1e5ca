package app.util

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import k1.m.b.a
import k1.m.b.p

class FragmentInserter(private val fragmentManager: p) {

    fun <T: Fragment> addFragmentIfAbsent(@IdRes id: Int, tag: String? = null, create: () -> T) {
        // Adds only when the container holds no fragment yet, so repeated calls keep the first
        // instance.
        if (fragmentManager.I(id) == null) {
            with(a(fragmentManager)) {
                // The factory runs only when a fragment is actually added.
                h(id, create(), tag, 1)
                e()
            }
        }
    }
}

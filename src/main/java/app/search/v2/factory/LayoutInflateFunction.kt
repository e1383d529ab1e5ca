/*
 * Inflates a layout id using the parent's context, without attaching the view, for new view
 * holders.
 */
package app.search.v2.factory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class LayoutInflateFunction(private val parent: ViewGroup): (Int) -> View {
    override fun invoke(p1: Int): View {
        return LayoutInflater.from(parent.context)
            .inflate(p1, parent, false)
    }
}

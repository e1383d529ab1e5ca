/*
 * Applies one span to a SpannableString over index to endIndex, with the given flags.
 */
package app.di.factory

import android.text.SpannableString

open class SpannableHelper {

    open fun applySpan(string: SpannableString, what: Any, index: Int, endIndex: Int, spanExclusiveExclusive: Int) {
        string.setSpan(what, index, endIndex, spanExclusiveExclusive)
    }
}

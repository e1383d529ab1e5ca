package app.phone

import app.phone.transform.model.TransformPair
import java.util.Comparator

class PatternComparator<T> : Comparator<TransformPair> {

    // Descending, so the most specific pattern comes first
    override fun compare(o1: TransformPair, o2: TransformPair): Int {
        // Negated so longer, then more digit-heavy, patterns sort first and win in
        // transformNumber.
        return -1 * o1.matcher.compareTo(o2.matcher)
    }

    companion object {

        val instance: PatternComparator<Any> = PatternComparator()
    }
}

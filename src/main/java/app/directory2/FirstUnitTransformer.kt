package app.directory2

import com.syvario.uc.service.search.RosterSearchItem

/**
 * Keeps only the first unit item, giving a one-item or empty list.
 */
val FirstUnitTransformer: q1.a.h.b.l<Any, Any> = q1.a.h.b.l {
    it.w<Any> { items ->
        val first = (items as List<RosterSearchItem>).firstOrNull { it.isUnit }
        first?.let { listOf(it) } ?: emptyList<RosterSearchItem>()
    }
}

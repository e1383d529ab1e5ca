package unnamed

import app.di.autofactory.DirectoryActionMapper.DirectoryActionKind
import app.directory3.DirectorySelection
import com.syvario.uc.service.search.RosterSearchItem

/**
 * The [ActionMatchPredicate] for an action kind, typed as a Boolean test of a selection: kind 0 of
 * the class matches the care team action, kind 1 the open action (the only two it knows).
 */
fun ActionMatchPredicate(kind: DirectoryActionKind, item: RosterSearchItem): b.f.a.d<DirectorySelection.SelectedAction, Boolean> {
    val predicate = ActionMatchPredicate<Any, Any>(when (kind) {
        DirectoryActionKind.ACTION_CARE_TEAM -> 0
        DirectoryActionKind.ACTION_OPEN -> 1
        else -> throw IllegalArgumentException("No selection test for $kind")
    }, item)
    return b.f.a.d { predicate.apply(it) as Boolean }
}

/*
 * Puts both latest values into a Pair for combineLatest; the unchecked cast to R only works
 * because R is always this same Pair type.
 */
package app.mainmenu.header

import app.presence.avatar.AvatarWithPresenceModel
import b.f.a.e
import io.reactivex.rxjava3.functions.BiFunction

internal class AvatarPresenceCombiner<T1 : AvatarWithPresenceModel, T2 : e<*>, R : Pair<AvatarWithPresenceModel, e<*>>> :
        BiFunction<T1, T2, R> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(
        t1: T1,
        t2: T2
    ): R {
        return Pair(t1, t2) as R
    }
}

/*
 * Turns one or two avatar requests into a single stream of stacked avatar-with-presence models,
 * fetching each through the AvatarProvider. getAvatars picks the stream's shape from the list
 * size, then wraps the result with AvatarMapper or Combiner.
 */
package app.call.context

import app.contact.cache.AvatarInfo
import app.contact.cache.AvatarProvider
import app.presence.avatar.AvatarWithPresenceModel
import app.presence.avatar.AvatarWithPresenceStackedModel
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function

open class AvatarLoader(val avatarWithPresenceService: AvatarProvider) {

    object AvatarMapper : Function<AvatarWithPresenceModel, AvatarWithPresenceStackedModel> {
        override fun apply(model1: AvatarWithPresenceModel): AvatarWithPresenceStackedModel {
            return AvatarWithPresenceStackedModel(model1, null)
        }
    }

    fun getAvatarObservable(avatarInfo: AvatarInfo): Flowable<AvatarWithPresenceModel> {
        return avatarWithPresenceService.getAvatar(avatarInfo)
    }

    fun getAvatars(avatarInfo: List<AvatarInfo>): Flowable<AvatarWithPresenceStackedModel> {
        // With size 1, each emission becomes (model, null). With size 2, nothing is emitted until
        // both streams have emitted, and then each update pairs the latest two models. Any other
        // size, including an empty list, gives a Flowable that never emits and never ends.
        when (avatarInfo.size) {
            1 -> return getAvatarObservable(avatarInfo[0]).map(AvatarMapper)
            2 -> return Flowable.combineLatest(
                getAvatarObservable(avatarInfo[0]),
                getAvatarObservable(avatarInfo[1]),
                Combiner()
            )
            else -> return Flowable.never()
        }
    }

    /**
     * Puts the first request's model on top and the second's at the bottom.
     */
    class Combiner : BiFunction<AvatarWithPresenceModel, AvatarWithPresenceModel, AvatarWithPresenceStackedModel> {
        override fun apply(top: AvatarWithPresenceModel, bottom: AvatarWithPresenceModel): AvatarWithPresenceStackedModel {
            return AvatarWithPresenceStackedModel(top, bottom)
        }
    }
}

/*
 * Pairs a row list with a Boolean through unchecked casts, giving ChatListUpdater the input it
 * expects.
 */
package app.chat.data

import io.reactivex.rxjava3.functions.BiFunction

class CombineToPair<T1, T2, R> : BiFunction<T1, T2, R> {
    override fun apply(o: T1, o2: T2): R {
        return Pair(o as List<ConversationMessageRepository.MessageRow>, o2 as Boolean) as R
    }
}

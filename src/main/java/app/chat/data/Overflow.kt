/*
 * A titled list of OverflowItem entries, generic over the item payload type T.
 */
package app.chat.data

data class Overflow<T>(
    val title: String,
    val items: List<OverflowItem<T>>
)

/*
 * Holds an ItemModel together with a ChatInfoFragmentArguments value; both are fixed at
 * construction.
 */
package app.chat.info2

class ChatInfoFragmentHolder(
    val fragment: ItemModel,
    val arguments: ChatInfoFragmentArguments
)

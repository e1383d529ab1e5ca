/*
 * Bundles four collaborators for the chat info screens and offers a static helper that returns the
 * data of a Result.Success and null for any other Result.
 */
package app.chat.info2

import app.chat.ChatInfoListBuilder
import app.chat.info2.Request as Result

open class ChatInfoDependencies2(
        val stringResources: ChatInfoResources,
        val conversationActionService: MapperDependencies,
        val alertActionService: ActionsMapperDependencies,
        val collapsibleViewModelMapper: ChatInfoListBuilder,
) {
        companion object {
                @JvmStatic
                fun unwrapSuccess(dependencies: ChatInfoDependencies2, result: Result<*>): Any? =
                        (result as? Result.Success<*>)?.data
        }
}

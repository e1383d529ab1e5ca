package app.chat.info2

import app.chat.ChatInfoListBuilder

open class ChatInfoDependencies2(
        val chatInfoStringResources: ChatInfoResources,
        val terminalActionService: MapperDependencies,
        val acceptDeclineService: ActionsMapperDependencies,
        val collapsibleViewModelMapper: ChatInfoListBuilder,
) {
        /**
         * Returns the success value, or null for any other result; the dependencies argument is
         * not read.
         */
        companion object {
                @JvmStatic
                fun unwrapSuccess(dependencies: ChatInfoDependencies2, result: Result): Any? =
                        (result as? Result.Success)?.value
        }
}

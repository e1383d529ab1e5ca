/*
 * Passes stream results through unchanged, except that an error Result becomes a Success holding
 * an error section for the actions subheader. That section is built from the header and error
 * strings and the showActions flag, so subscribers get a section they can render instead of the
 * error.
 */
package app.chat.info2

import app.directory.subheader.SubheaderId
import io.reactivex.rxjava3.functions.Function
import app.chat.info2.Request as Result

/**
 * Replaces an error result with the error section of the chat info actions.
 */
class ChatInfoActionsMapper<T, R>(private val dependencies: ChatInfoDependencies2,
                                  private val showActions: Boolean
) : Function<T, R> {
    override fun apply(t: T): R {
        // Any input that is not a Result throws ClassCastException here, and the final cast to R
        // is unchecked.
        return when (t as Result<*>) {
            is Result.Error -> {
                (Result.Success(dependencies.collapsibleViewModelMapper.createErrorSection(SubheaderId.CHAT_INFO_ACTIONS,
                                                                                           dependencies.stringResources.resources.getString(
                                                                                               com.syvario.uc.R.string.chat_info_header_actions),
                                                                                           dependencies.stringResources.resources.getString(
                                                                                               com.syvario.uc.R.string.chat_info_action_error),
                                                                                           showActions)))
            }
            else -> {
                // Success and any other non-error result is returned as is.
                t
            }
        } as R
    }
}

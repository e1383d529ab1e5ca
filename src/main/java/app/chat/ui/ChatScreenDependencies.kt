/*
 * Bundles the chat activity with its launch arguments as one value.
 */
package app.chat.ui

import com.syvario.uc.ui.chat.ChatActivity

class ChatScreenDependencies(val chatActivity: ChatActivity, val chatActivityArguments: ChatActivityArguments)

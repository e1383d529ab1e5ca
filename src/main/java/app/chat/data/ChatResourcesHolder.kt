package app.chat.data

/**
 * A holder for the chat resources needed by chat behaviors.
 */
class ChatResourcesHolder(val chatResources: CallMessageFormatter)

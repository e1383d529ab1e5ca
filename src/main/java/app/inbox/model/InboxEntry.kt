/*
 * Defines the inbox feed's row types as a sealed hierarchy, so a `when` over InboxEntry can be
 * checked for exhaustiveness. Every row passes a conversationId to the base constructor, which
 * keeps it only as a parameter, not a property. ConversationItem adds subject, last archive
 * message, time and members, and its five concrete subclasses override all of them, narrowing
 * subject from `String?` to non-null `String`. AlertItem adds a nullable archive context plus
 * alert priority and status, while PLCItem and CallLogOnlyItem require a non-null archive context.
 * As data classes, their `equals` and `copy` use only each subclass's own constructor properties.
 */
package app.inbox.model

import app.alerts.Alert
import org.threeten.bp.ZonedDateTime
/**
 * Row types for the inbox feed.
 */
sealed class InboxEntry(
    conversationId: String,
) {
    /**
     * This is the only row without conversation fields. Its conversationId must be declared here
     * as a property because the base class does not expose one.
     */
    data class InboxItem(
        val conversationId: String,
    ) : InboxEntry(conversationId)

    /**
     * A single conversation row in the list.
     */
    sealed class ConversationItem(
        open val conversationId: String,
        open val subject: String?,
        open val archiveMessage: ArchiveMessage?,
        open val time: ZonedDateTime,
        open val members: List<ArchiveMember>,
    ) : InboxEntry(conversationId) {

        /**
         * A MUC room row.
         */
        data class MUCItem(
            override val conversationId: String,
            override val subject: String,
            override val archiveMessage: ArchiveMessage?,
            override val time: ZonedDateTime,
            override val members: List<ArchiveMember>,
        ) : ConversationItem(conversationId, subject, archiveMessage, time, members)

        /**
         * A 1:1 chat row.
         */
        data class ChatItem(
            override val conversationId: String,
            override val subject: String,
            override val archiveMessage: ArchiveMessage?,
            override val time: ZonedDateTime,
            override val members: List<ArchiveMember>,
        ) : ConversationItem(conversationId, subject, archiveMessage, time, members)

        /**
         * A conversation row that carries an alert's priority and response status.
         */
        data class AlertItem(
            override val conversationId: String,
            override val subject: String,
            override val archiveMessage: ArchiveMessage?,
            override val time: ZonedDateTime,
            override val members: List<ArchiveMember>,
            val archiveContext: ArchiveContext?,
            val priority: Alert.Priority,
            val status: Alert.ResponseStatus,
        ) : ConversationItem(conversationId, subject, archiveMessage, time, members)

        /**
         * A conversation row with its archive context.
         */
        data class PLCItem(
            override val conversationId: String,
            override val subject: String,
            override val archiveMessage: ArchiveMessage?,
            override val time: ZonedDateTime,
            override val members: List<ArchiveMember>,
            val archiveContext: ArchiveContext,
        ) : ConversationItem(conversationId, subject, archiveMessage, time, members)

        /**
         * A conversation that has only call-log entries, with its archive context.
         */
        data class CallLogOnlyItem(
            override val conversationId: String,
            override val subject: String,
            override val archiveMessage: ArchiveMessage?,
            override val time: ZonedDateTime,
            override val members: List<ArchiveMember>,
            val archiveContext: ArchiveContext,
        ) : ConversationItem(conversationId, subject, archiveMessage, time, members)
    }
}

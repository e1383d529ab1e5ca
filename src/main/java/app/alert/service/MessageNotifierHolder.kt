package app.alert.service

import app.notification.alert.NewMessageNotifier

/**
 * Wraps a NewMessageNotifier in its own type.
 */
class MessageNotifierHolder(val messageNotifier: NewMessageNotifier)

package app.directory2

import app.alerts.Conversation

/**
 * Maps each Conversation to a value for the roster stream.
 */
val RosterMapper = q1.a.h.e.n<Conversation, Any> { conv -> b.f.a.e.e(conv) }

package app.inbox.action

/**
 * Call log entity.
 *
 * @property type The [CallLogType] of the entry.
 * @property jidOrNumber The JID or number.
 * @property nameOrNumber The name or number.
 */
data class CallLogEntity(val type: CallLogType, val jidOrNumber: String, val nameOrNumber: String)

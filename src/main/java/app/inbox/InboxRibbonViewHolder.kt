/*
 * Wraps an InboxRibbonView and exposes it as a plain Java field.
 */
package app.inbox

class InboxRibbonViewHolder(@JvmField val view: InboxRibbonView)

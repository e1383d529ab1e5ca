package app.di.providers

/**
 * Wraps the connection status view handed to the component.
 */
class ConnectionStatusViewHolder(@JvmField val view: ConnectionStatusView)

/*
 * Wraps a broadcast view instance in a holder that exposes it as view.
 */
package app.genie.broadcast.presenter

class GenieBroadCastViewHolder(val view: GenieBroadCastView)

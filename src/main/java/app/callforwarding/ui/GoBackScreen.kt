/*
 * Data-free singleton state, so every use is the same instance.
 */
package app.callforwarding.ui

object GoBackScreen : ForwardingStateBase()

/*
 * Lifecycle event carrying the backgrounded state, with no activity attached.
 */
package app.lifecycle

class BackgroundedEvent : LifecycleEvent(LifecycleState.BACKGROUNDED, null)

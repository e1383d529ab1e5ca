/*
 * Takes a PresenceMenuFragment at construction but keeps no reference to it.
 */
package app.presence

class PresenterBinder(view: PresenceMenuFragment)

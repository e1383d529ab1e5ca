/*
 * Declares AboutCallbacks, an interface with no members.
 */
package app.about

interface AboutCallbacks

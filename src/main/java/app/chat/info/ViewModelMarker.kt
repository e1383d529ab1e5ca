/*
 * Empty marker interface with no members; a type is tagged simply by implementing it.
 */
package app.chat.info

interface ViewModelMarker

/*
 * Empty interface with no members; implementing it adds no behaviour, only a type.
 */
package app.inbox

interface InboxMarker

/*
 * Empty marker interface that declares no members.
 */
package app.inbox.filter.list

interface FilterListMarker

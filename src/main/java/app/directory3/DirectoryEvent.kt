/*
 * Empty marker interface that declares no members for implementers.
 */
package app.directory3

interface DirectoryEvent

/*
 * Empty interface that declares no members for implementers to provide.
 */
package app.chat.ui

interface ChatListener {

}

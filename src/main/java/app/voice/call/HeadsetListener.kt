/*
 * Headset connect and disconnect callbacks; AccessoriesManager implements them to publish events.
 */
package app.voice.call

interface HeadsetListener {
    fun onHeadsetConnected()
    fun onHeadsetDisconnected()
}

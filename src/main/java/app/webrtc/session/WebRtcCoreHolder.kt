/*
 * Wraps the MediaSessionManager; AmplitudeStreamFactory's source reads lastSession through
 * coreManager.
 */
package app.webrtc.session

class WebRtcCoreHolder(val coreManager: MediaSessionManager)

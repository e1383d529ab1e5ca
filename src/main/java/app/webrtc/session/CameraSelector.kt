/*
 * Finds the first Camera2 device that matched accepts and for which a capturer can be created. It
 * returns that capturer together with the device's supported formats and its front-facing flag, or
 * null when no device qualifies. Devices are tried in the enumerator's order, and the return
 * inside forEach leaves findCamera directly.
 */
package app.webrtc.session

import android.content.Context
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraEnumerationAndroid
import org.webrtc.CameraEnumerator
import org.webrtc.VideoCapturer

class CameraSelector {
  constructor(context: Context) {
    this.context = context
  }

  fun findCamera(matched: (CameraEnumerator, String) -> Boolean): Triple<VideoCapturer, List<CameraEnumerationAndroid.CaptureFormat>, Boolean>? {
    with(Camera2Enumerator(context)) {
      deviceNames.forEach { deviceName ->
        if (matched(this, deviceName)) {
          createCapturer(deviceName, null)?.let { videoCapturer ->
            return Triple(videoCapturer, getSupportedFormats(deviceName)!!, isFrontFacing(deviceName))
          }
        }
      }
    }
    return null
  }

  val context: Context
}

/*
 * Holds the camera helper, voice call list and settings store that the Rx filters in this package
 * read.
 */
package app.util

import app.camera.v4.CameraHelper
import app.settings.SettingsStore
import app.voice.call3.VoiceCurrentCallList

class Dependencies(val cameraUtils: CameraHelper,
                   val voiceCurrentCallList: VoiceCurrentCallList,
                   val configurationRepository: SettingsStore)

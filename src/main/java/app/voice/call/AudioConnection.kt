/*
 * Picks and applies the call audio route through AudioManager, and publishes each chosen route on
 * audioRoutingSubject. autoEngage decides the route: wired headset first, then Bluetooth, and
 * otherwise speaker or handset depending on the current calls and video state. routeAudio sets the
 * manager mode and routing flags, starts or stops SCO through BluetoothScoReceiver, recomputes the
 * four AudioMode fields and then publishes the device. refreshStates returns to normal mode and
 * recomputes the fields from the devices present. The fields are public vars that
 * BluetoothStateReceiver, BluetoothStateRefresher and BluetoothDisconnectHandler also write, and
 * switchToBluetooth decides based on bluetoothState.
 */
package app.voice.call

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import app.audio.AudioDeviceChecker
import app.device.network.DeviceInformation
import app.log.Logger2
import app.voice.call3.VoiceCurrentCallList
import app.webrtc.session.VideoCallState
import com.syvario.uc.core.app.CoreApplication
import io.reactivex.rxjava3.subjects.PublishSubject

class AudioConnection(
        private val deviceInformation: DeviceInformation,
        private val bluetoothScoReceiver: BluetoothScoReceiver,
        val voiceCurrentCallList: VoiceCurrentCallList,
        private val videoCallStatus: VideoCallState,
        private val audioDeviceManager: AudioDeviceChecker,
        val log: Logger2
) {
    enum class AudioDevice {
        HANDSET, SPEAKER, BLUETOOTH, WIRED_HEADSET
    }

    enum class AudioMode {
        NORMAL, ACTIVE, DISABLED
    }

    private val audioManager =
            CoreApplication.instance.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
    /**
     * Emits on every updateAudioPath call, even when the same device is chosen twice in a row.
     */
    val audioRoutingSubject = PublishSubject.create<AudioDevice>()

    /**
     * These fields are written without the lock that guards updateAudioPath, including from
     * IO-thread timers.
     */
    var speakerState = AudioMode.NORMAL
    var earState = AudioMode.NORMAL
    var wiredState = AudioMode.NORMAL
    var bluetoothState = AudioMode.DISABLED
    var audioPath: AudioDevice = AudioDevice.HANDSET

    /**
     * The lock makes each audioPath write and its emission a pair that other updateAudioPath calls
     * cannot interleave with.
     */
    @Synchronized
    fun updateAudioPath(audioRouting: AudioDevice) {
        log.debug(TAG, "Setting audioPath to " + audioRouting)
        audioPath = audioRouting
        audioRoutingSubject.onNext(audioRouting)
    }

    fun stopBluetoothSco() {
        log.info(TAG, " --> stopBlueToothSco: " +
                "isBluetoothAdapterEnabled = " + (bluetoothAdapter?.isEnabled ?: false) + ", " +
                "isBluetoothScoDeviceConnected = " + isScoConnected + ", " +
                "isBluetoothA2DPDeviceConnected = " + isA2dpConnected)
        bluetoothScoReceiver.stopSco()
    }

    /**
     * Example: no wired headset, a Bluetooth device present and bluetoothState DISABLED;
     * switchToBluetooth then only logs, and no route is applied or published.
     */
    fun autoEngage() {
        val genieCall = voiceCurrentCallList.getGenieCall()
        val isOutGoingGenieWebCall = genieCall != null && genieCall.isWebOutGoingCall

        // A single broadcast call is enough to prefer the speaker.
        val isInBroadCasting =
                voiceCurrentCallList.calls.firstOrNull { it.isBroadcast } != null

        val useSpeaker = isInBroadCasting || videoCallStatus.active || isOutGoingGenieWebCall

        val defaultPath = when {
            isWiredHeadsetConnected -> AudioDevice.WIRED_HEADSET
            isBluetoothConnected -> AudioDevice.BLUETOOTH
            // SPEAKER as the default only shows in the log; it takes the same branch as HANDSET
            // below, so with the speakerphone on and useSpeaker false the route becomes HANDSET.
            audioManager?.isSpeakerphoneOn == true-> AudioDevice.SPEAKER
            else -> AudioDevice.HANDSET
        }

        log.debug(TAG, "Auto engage audioPath ${defaultPath} & useSpeaker = $useSpeaker")

        when (defaultPath) {
            AudioDevice.WIRED_HEADSET -> routeAudio(AudioDevice.WIRED_HEADSET)
            AudioDevice.BLUETOOTH -> switchToBluetooth()
            else -> if (useSpeaker) routeAudio(AudioDevice.SPEAKER) else routeAudio(AudioDevice.HANDSET)
        }
    }

    val isA2dpConnected: Boolean
        get() = audioDeviceManager.hasDeviceOfType(AudioDeviceInfo.TYPE_BLUETOOTH_A2DP)

    /**
     * Evaluates both getters and logs them on every read; either an SCO or an A2DP device counts.
     */
    val isBluetoothConnected: Boolean
        get() {
            val sco = isScoConnected
            val a2dp = isA2dpConnected
            log.debug(TAG, "SCO=$sco; A2DP=$a2dp")
            return sco || a2dp
        }

    val isScoConnected: Boolean
        get() = audioDeviceManager.hasDeviceOfType(AudioDeviceInfo.TYPE_BLUETOOTH_SCO)

    /**
     * True if either wired output type is present.
     */
    val isWiredHeadsetConnected: Boolean
        get() = audioDeviceManager.hasDeviceOfType(
                AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
                AudioDeviceInfo.TYPE_WIRED_HEADSET
        )

    /**
     * SCO is stopped only if it is currently on.
     */
    fun refreshStates() {
        audioManager?.mode = AudioManager.MODE_NORMAL

        if (audioManager?.isBluetoothScoOn == true) {
            stopBluetoothSco()
        }

        wiredState = if (isWiredHeadsetConnected) AudioMode.ACTIVE else AudioMode.DISABLED
        // ACTIVE for any headset-profile state other than disconnected, which includes connecting
        // and disconnecting.
        bluetoothState = when {
            bluetoothAdapter?.getProfileConnectionState(BluetoothProfile.HEADSET) !=
                    BluetoothProfile.STATE_DISCONNECTED -> AudioMode.ACTIVE
            isBluetoothConnected -> AudioMode.NORMAL
            else -> AudioMode.DISABLED
        }
        speakerState =
                if (audioManager?.isSpeakerphoneOn == true) AudioMode.ACTIVE else AudioMode.NORMAL

        // Example: no wired headset, bluetoothState not ACTIVE and the speakerphone off gives
        // ACTIVE; with the speakerphone on it gives NORMAL.
        earState = when (wiredState) {
            AudioMode.NORMAL, AudioMode.ACTIVE -> AudioMode.NORMAL
            else -> when (bluetoothState) {
                AudioMode.ACTIVE -> AudioMode.NORMAL
                else -> if (speakerState == AudioMode.NORMAL) AudioMode.ACTIVE else AudioMode.NORMAL
            }
        }

        log.debug(
                TAG, "Updated States: " +
                "WIRED=$wiredState; " +
                "BT=$bluetoothState; " +
                "SPKR=$speakerState; " +
                "EAR=$earState"
        )
        // Publishes HANDSET whatever the computed states are, without setting AudioManager's
        // routing flags.
        updateAudioPath(AudioDevice.HANDSET)
    }

    fun routeAudio(device: AudioDevice) {
        audioManager?.let {
            // Captured before any change so the SCO check below can tell whether the previous
            // route was Bluetooth.
            val originalDevice: AudioDevice = audioPath

            // On terminals that deviceInformation flags, the mode is left as it is.
            if (!deviceInformation.isZebraTerminal()) {
                audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
            }

            val useWired = device == AudioDevice.WIRED_HEADSET
            val useBluetooth = device == AudioDevice.BLUETOOTH
            val useSpeaker = device == AudioDevice.SPEAKER

            // Example: HANDSET→BLUETOOTH starts SCO if it is off, BLUETOOTH→SPEAKER stops SCO, and
            // HANDSET→SPEAKER does neither.
            if (!audioManager.isBluetoothScoOn && useBluetooth) {
                log.info(TAG, " --> startBlueToothSco: " +
                        "isBluetoothAdapterEnabled = " + (bluetoothAdapter?.isEnabled ?: false) + ", " +
                        "isBluetoothScoDeviceConnected = " + isScoConnected + ", " +
                        "isBluetoothA2DPDeviceConnected = " + isA2dpConnected)
                bluetoothScoReceiver.register()
            } else if (originalDevice == AudioDevice.BLUETOOTH && !useBluetooth) {
                stopBluetoothSco()
            }

            // At most one flag ends up true; HANDSET leaves all three false.
            audioManager.isWiredHeadsetOn = useWired
            audioManager.isSpeakerphoneOn = useSpeaker
            audioManager.isBluetoothScoOn = useBluetooth

            wiredState = when {
                useWired -> AudioMode.ACTIVE
                isWiredHeadsetConnected -> AudioMode.NORMAL
                else -> AudioMode.DISABLED
            }

            // ACTIVE whenever a Bluetooth device is present, even when audio is routed elsewhere.
            bluetoothState = when {
                isBluetoothConnected -> AudioMode.ACTIVE
                else -> AudioMode.DISABLED
            }

            speakerState = if (useSpeaker) {
                AudioMode.ACTIVE
            } else {
                AudioMode.NORMAL
            }

            // The earpiece is ACTIVE only for HANDSET.
            earState = if (useWired || useBluetooth || useSpeaker) {
                AudioMode.NORMAL
            } else {
                AudioMode.ACTIVE
            }
        }

        // Runs outside the let, so the route is published even when no AudioManager is available.
        updateAudioPath(device)
    }

    /**
     * With DISABLED, the routing flags and audioPath are left unchanged.
     */
    fun switchToBluetooth() {
        when (bluetoothState) {
            AudioMode.ACTIVE, AudioMode.NORMAL -> routeAudio(AudioDevice.BLUETOOTH)
            else -> log.debug(TAG, "Not switching on bluetooth with state $bluetoothState")
        }
    }

    companion object {
        const val TAG = "AudioConnection"
    }
}

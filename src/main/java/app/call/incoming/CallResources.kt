/*
 * Wraps Android Resources to supply the incoming-call accent color and audio-type label, and holds
 * the terminology mapper, which IncomingCallMapper reaches through it.
 */
package app.call.incoming

import android.content.res.Resources
import app.terminology.TerminologyMapper
import com.syvario.uc.R

class CallResources(
    var resources : Resources,
    var industryMapper: TerminologyMapper
) {

    fun getAccentColor() : Int {
        return resources.getColor(R.color.teal_500, null)
    }

    fun getAudioTypeText() : String {
        val audioTypeText =
            resources.getString(R.string.voice_incoming_call_callerinfo_audiotype)
        return audioTypeText
    }

}

/*
 * Reads the call screen's captions, status texts and colors once, at construction, into read-only
 * fields and never reloads them. Later locale or theme changes are not picked up; a new instance
 * is needed for that.
 */
package app.call.inprogress

import android.content.Context
import android.content.res.Resources
import com.syvario.uc.R

class CallInProgressResources(val resources: Resources, var context: Context) {
    val addCallCaption: String
    val mergeCallsCaption: String
    val swapCaption: String
    val activeCallStatus: String
    val activeConferenceStatus: String
    val onHoldStatus: String
    val callingStatus: String
    val callingGroupStatus: String
    val transferringStatus: String
    val blueColor: Int
    val grayColor: Int
    val blackColor: Int

    /**
     * Every field is assigned here, so a missing resource id throws Resources.NotFoundException
     * and no object is built.
     */
    init {
        addCallCaption = resources.getString(R.string.callinprogress_button_caption_addcall)
        mergeCallsCaption = resources.getString(R.string.callinprogress_button_caption_mergecalls)
        swapCaption = resources.getString(R.string.callinprogress_button_caption_swap)
        activeCallStatus = resources.getString(R.string.voice_feature_CallInProgress_callstatus_activecall)
        activeConferenceStatus = resources.getString(R.string.voice_feature_CallInProgress_callstatus_active_conference_call)
        onHoldStatus = resources.getString(R.string.voice_feature_CallInProgress_callstatus_onhold)
        callingStatus = resources.getString(R.string.voice_feature_CallInProgress_calling)
        callingGroupStatus = resources.getString(R.string.voice_feature_CallInProgress_calling_group)
        transferringStatus = resources.getString(R.string.voice_feature_CallInProgress_transferring)
        // Colors come from the context rather than from resources, so the context's theme applies;
        // reassigning context later does not change these values.
        blueColor = context.getColor(R.color.blue_A400)
        grayColor = context.getColor(R.color.gray_500)
        blackColor = context.getColor(R.color.black_1000_87)
    }
}

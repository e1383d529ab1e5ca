/*
 * Resolves the coverage picker's localized strings; the presenter uses the request-failure message
 * as its default error text.
 */
package app.coverage

import android.content.res.Resources
import com.syvario.uc.R

class PickerResources(val resources: Resources) {

    fun getNotResumedText(): String {
        return resources.getString(R.string.coverage_not_resumed)
    }

    fun getCoverageRequestErrorMessage(): String {
        return resources.getString(R.string.coverage_request_failure_msg)
    }
}

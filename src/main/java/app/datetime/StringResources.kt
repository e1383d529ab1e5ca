package app.datetime

import android.content.res.Resources
import com.syvario.uc.R

/**
 * Strings that the message time formats read.
 */
class StringResources(val resources: Resources) {
    val yesterdayString: String
        get() = resources.getString(R.string.yesterday)
}

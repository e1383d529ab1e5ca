/*
 * Formats the display name of a group call from a string resource with the group name filled in.
 */
package app.directory2

import android.content.res.Resources
import com.syvario.uc.R

class GroupNameFormatter(private val resources: Resources
) {
  fun formatGroupCallName(groupName: String): String = resources.getString(R.string.genie_broadcast_call_group, groupName)
}

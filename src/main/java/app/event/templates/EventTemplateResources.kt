package app.event.templates

import android.content.res.Resources
import app.terminology.TerminologyMapper
import com.syvario.uc.R

class EventTemplateResources(val resources: Resources,
                             val industryMapper: TerminologyMapper) {
    /** The avatar of a group row (the group event list). */
    val GROUP_AVATAR_ICON = R.drawable.ic_group_avatar_teal

    /**
     * Returns null for a null group name, so callers can show no "to" line instead of a formatted
     * empty one.
     */
    fun formatEventTemplateTo(toGroupName: String?): String? =
            toGroupName?.let { resources.getString(R.string.event_templates_to, toGroupName) }
}

package app.patient.workspace

import android.content.res.Resources
import app.terminology.TerminologyMapper

/**
 * The workspace's strings: plain ones from [androidResources], and ones worded for the user's
 * industry (the terminology mapper's variant of the string).
 */
class WorkspaceResources(val androidResources: Resources, private val terminologyMapper: TerminologyMapper) {

    fun getIndustryString(id: Int): String = androidResources.getString(terminologyMapper.mapResourceId(id))
}

/*
 * Combines three loaded results into the ordered list of tab models for the patient workspace
 * pager. Only Result.Success values count, so any other result acts as an empty list. The care
 * team tab is always present. The info tab comes first when the info or conversations lists are
 * non-empty and configuration enables the info page. The conversations tab is added last when the
 * care team list is non-empty.
 */
package app.patient.workspace

import app.chat.info2.Result
import io.reactivex.rxjava3.functions.Function3

internal class WorkspaceInfoCombiner<T1, T2, T3, R> (private val owner: PatientWorkspacePresenter): Function3<
        Result<List<*>>,
        Result<List<*>>,
        Result<List<*>>,
        List<PatientWorkspaceRibbonPagerModel>?> {

    override fun apply(infoResult: Result<List<*>>, conversationsResult: Result<List<*>>, careTeamResult: Result<List<*>>): List<PatientWorkspaceRibbonPagerModel> {
        val ribbon1s = mutableListOf<PatientWorkspaceRibbonPagerModel>()

        // The configuration is read on every combination, so a change takes effect on the next
        // emission.
        val shouldDisplayInfoPage = owner.configurationRepository.isInfoPageEnabled()

        //Display the info tab if there is something and the info page is enabled
        if (listOf(infoResult, conversationsResult).mapNotNull {
                    // Non-success results map to null and are dropped. For example,
                    // Success(emptyList) together with a failure flattens to an empty list, so no
                    // info tab is added.
                    when (it){
                        is Result.Success -> it.value
                        else ->  null
                    }
                }
                        .flatten().isNotEmpty() && shouldDisplayInfoPage) {
            ribbon1s.add(PatientWorkspaceRibbonPagerModel(owner.resources.androidResources.getString(com.syvario.uc.R.string.patient_workspace_info), PatientTabType.INFO))
        }

        //Always display the care team tab
        ribbon1s.add(PatientWorkspaceRibbonPagerModel(owner.resources.getIndustryString(com.syvario.uc.R.string.patient_workspace_care_team), PatientTabType.CARE_TEAM))

        //Display the conversations tab if there is something
        if (listOf(careTeamResult).mapNotNull {
                    when (it){
                        is Result.Success -> it.value
                        else ->  null
                    }
                }
                        .flatten().isNotEmpty()) {
            ribbon1s.add(PatientWorkspaceRibbonPagerModel(owner.resources.androidResources.getString(com.syvario.uc.R.string.patient_workspace_conversations), PatientTabType.CONVERSATIONS))
        }

        // The resulting tab order is INFO, CARE_TEAM, CONVERSATIONS, returned as a read-only copy.
        return ribbon1s.toList()
    }

}

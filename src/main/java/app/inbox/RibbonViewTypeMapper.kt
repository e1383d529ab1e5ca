/*
 * Turns each ribbon tab type into a pager model that pairs a participant role with a display
 * title. The two patient tabs get PATIENT, and HOME, ADHOC and ARCHIVE get STAFF. Titles come from
 * the repository's conversation UI helper, either from its mode-title methods or from string
 * resources.
 */
package app.inbox

import app.chat.info.ParticipantRole
import com.syvario.uc.R
import io.reactivex.rxjava3.functions.Function

class RibbonViewTypeMapper(private val repository: RibbonRepository) : Function<List<RibbonViewType>, List<InboxRibbonPagerModel>> {
    override fun apply(itemList: List<RibbonViewType>): List<InboxRibbonPagerModel> {
        // The output has the same length and order as the input, so tab positions match the list
        // it was given.
        return itemList.map { item ->
            when (item) {
                RibbonViewType.PATIENT_LINKED ->
                    InboxRibbonPagerModel(ParticipantRole.PATIENT,
                                          repository.conversationUiHelper.getLinkedModeTitle(),
                                          item)
                RibbonViewType.MY_PATIENTS ->
                    InboxRibbonPagerModel(ParticipantRole.PATIENT,
                                          repository.conversationUiHelper.getMyPatientModeTitle(),
                                          item)
                RibbonViewType.HOME ->
                    InboxRibbonPagerModel(ParticipantRole.STAFF,
                                          repository.conversationUiHelper.resources.getString(R.string.inbox_home),
                                          item)
                RibbonViewType.ADHOC -> {
                    val title = repository.conversationUiHelper.getAdhocModeTitle()
                    InboxRibbonPagerModel(ParticipantRole.STAFF, title, item)
                }
                RibbonViewType.ARCHIVE -> {
                    InboxRibbonPagerModel(ParticipantRole.STAFF,
                                          repository.conversationUiHelper.resources.getString(R.string.inbox_archive),
                                          item)
                }
            }
        }

    }
}

/*
 * Builds the rows of the chat info list as sections, each led by a SubheaderViewModel whose title
 * comes from string resources. Most builders pair that subheader with its rows through
 * ReadOnlyViewModelList. Every subheader gets its tap accessory from createSubheaderAccessory, so
 * an expanded section offers Close and a collapsed one offers Open. Sections that show a count put
 * it in a gray badge, while the actions, apps and error subheaders pass null for both count and
 * color.
 */
package app.chat

import app.directory3.DirectoryStrings
import app.inbox.ConversationUiHelper
import app.chat.info.ChatInfoErrorViewModel
import app.chat.info.DirectoryItemViewModel
import app.chat.info.MaterialColor
import app.chat.info.ReadOnlyViewModelList
import app.chat.info.RecyclerViewViewModel
import app.chat.info.SubheaderViewModel
import app.directory.subheader.SubheaderAction
import app.directory.subheader.SubheaderId
import app.chat.info2.ChatInfoResources
import com.syvario.uc.R
import com.syvario.uc.service.search.RosterSearchItem
import com.syvario.uc.ui.DirectoryModel

class ChatInfoListBuilder(
  val inboxResources: ConversationUiHelper,
  private val directoryResources: DirectoryStrings,
  private val chatInfoResources: ChatInfoResources
) {

  fun createActionsSection(
    listItems: List<RecyclerViewViewModel>,
    isOpened: Boolean,
  ): List<RecyclerViewViewModel> {
    val subheaderId = SubheaderId.CHAT_INFO_ACTIONS
    val title = chatInfoResources.resources.getString(R.string.chat_info_header_actions)
    val accessory = createSubheaderAccessory(subheaderId, isOpened)
    val subheader = SubheaderViewModel(subheaderId, title, isOpened, null, null, accessory)
    // The caller's rows are placed under the subheader as given, with no filtering.
    return ReadOnlyViewModelList(subheader, listItems)
  }

  fun createAppsSection(
    isOpened: Boolean,
  ): SubheaderViewModel {
    val subheaderId = SubheaderId.CHAT_INFO_APPS
    val title = chatInfoResources.resources.getString(R.string.chat_info_header_app)
    val accessory = createSubheaderAccessory(subheaderId, isOpened)
    // Returns only the subheader, so the caller must add the apps rows itself.
    return SubheaderViewModel(subheaderId, title, isOpened, null, null, accessory)
  }

  fun createErrorSection(
    subheaderId: SubheaderId,
    headerTitle: String,
    errorText: String,
    isOpened: Boolean
  ): List<RecyclerViewViewModel> {
    val errorViewModel = ChatInfoErrorViewModel(errorText)
    val subheader =
      SubheaderViewModel(
        subheaderId, headerTitle, isOpened, null, null,
        createSubheaderAccessory(subheaderId, isOpened)
      )
    // The rows are the subheader plus a list holding the single error row.
    return ReadOnlyViewModelList(subheader, listOf(errorViewModel))
  }

  fun createFilteredSection(
    listItems: List<DirectoryModel>,
    type: RosterSearchItem.RosterItemType,
    subheaderId: SubheaderId,
    subheaderTitle: String,
    isOpened: Boolean
  ): ReadOnlyViewModelList {
    val filteredList = ArrayList<DirectoryModel>()
    // Only items of the given type are kept. For example, five items with two of that type give a
    // badge of "2" and two rows, and no match gives a badge of "0".
    filteredList.addAll(listItems.filter { it.type == type })
    val subheader =
      SubheaderViewModel(
        subheaderId, subheaderTitle, isOpened,
        filteredList.size.toString(), MaterialColor.GRAY_500,
        createSubheaderAccessory(subheaderId, isOpened)
      )
    return ReadOnlyViewModelList(subheader, filteredList)
  }

  /**
   * A collapsible section: a subheader counting the items, then each item's rows while it is
   * expanded. The title follows the configured industry's wording.
   */
  fun <T> createSection(
    subheaderId: SubheaderId,
    isExpanded: Boolean,
    items: List<T>,
    itemTransform: (T) -> List<RecyclerViewViewModel>
  ): List<RecyclerViewViewModel> {
    // MY_LOCATIONS picks the locations title, and any other id falls back to the patients title
    // before the industry mapping.
    val titleRes = if (subheaderId == SubheaderId.MY_LOCATIONS) R.string.directory_section_my_locations else R.string.directory_section_my_patients
    val title = directoryResources.resources.getString(directoryResources.industryMapper.mapResourceId(titleRes))
    // The badge counts source items, not the rows they produce: three items that each map to two
    // rows show "3" above six rows.
    val subheader = SubheaderViewModel(subheaderId, title, isExpanded, items.size.toString(), MaterialColor.GRAY_500,
      createSubheaderAccessory(subheaderId, isExpanded))
    return ReadOnlyViewModelList(subheader, items.flatMap(itemTransform))
  }

  /**
   * The participants section of the chat info list: the present participants under their
   * subheader, then the ones who left under the past participants subheader (only when there are
   * any). [rows] are the participant rows, each followed by its separator row; [groupChat] picks
   * the plural title.
   */
  fun addParticipantsOptions(
    rows: List<RecyclerViewViewModel>,
    isActiveExpanded: Boolean,
    isPastExpanded: Boolean,
    groupChat: Boolean
  ): List<RecyclerViewViewModel> {
    // Pairs each participant row with its separator so both land in the same section. An odd count
    // leaves a final chunk with a single row.
    val pairs = rows.chunked(2)
    // A pair counts as past only when its first row is a DirectoryItemViewModel flagged as past,
    // and any other first row goes with the active ones. For example, six rows make three pairs,
    // and one flagged pair gives badges of "2" and "1".
    val (past, active) = pairs.partition { (it.first() as? DirectoryItemViewModel)?.isPastParticipant == true }
    val activeId = SubheaderId.CHAT_INFO_ACTIVE_PARTICIPANTS
    // The active subheader is built even when nobody is active, showing "0". Its badge counts
    // pairs, not rows.
    val result = ArrayList<RecyclerViewViewModel>(ReadOnlyViewModelList(
      SubheaderViewModel(activeId, chatInfoResources.participantsTitle(groupChat), isActiveExpanded,
        active.size.toString(), MaterialColor.GRAY_500, createSubheaderAccessory(activeId, isActiveExpanded)),
      active.flatten()))
    // The past section comes after the active one and is left out entirely when nobody has left.
    if (past.isNotEmpty()) {
      val pastId = SubheaderId.CHAT_INFO_PAST_PARTICIPANTS
      result.addAll(ReadOnlyViewModelList(
        SubheaderViewModel(pastId, chatInfoResources.resources.getString(R.string.chat_info_header_past_participants), isPastExpanded,
          past.size.toString(), MaterialColor.GRAY_500, createSubheaderAccessory(pastId, isPastExpanded)),
        past.flatten()))
    }
    return result
  }

  /**
   * Every builder above uses this, so all sections toggle the same way.
   */
  fun createSubheaderAccessory(
    subheaderId: SubheaderId,
    isOpened: Boolean
  ): SubheaderAction =
    if (isOpened)
      SubheaderAction.Close(subheaderId)
    else
      SubheaderAction.Open(subheaderId)
}

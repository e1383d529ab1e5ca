/*
 * Builds the directory row for one roster item and attaches the click action and trailing action
 * buttons that fit its type. The row comes from the injected item mapper. User, sub-header,
 * patient and place items each get their own actions, and the current selection is tested through
 * predicates to enable, disable or swap buttons. Items of any other type keep the mapper's row as
 * built, and items the mapper turns into no row give null.
 */
package app.patient.workspace

import app.chat.info.DirectoryItemViewModel
import app.chat.info.MaterialColor
import app.di.autofactory.DirectoryActionIcon
import app.di.autofactory.DirectoryActionMapper
import app.di.autofactory.DirectoryActionMapper.DirectoryActionKind
import app.di.autofactory.DirectoryActionViewModel
import unnamed.ActionMatchPredicate
import app.directory3.DirectorySelection
import app.directory3.Expand
import app.directory3.Message as Message2
import app.directory3.MessageCareTeam
import app.directory3.OpenLocationTemplates as OpenLocation
import app.directory3.RosterItemMapper
import app.directory3.ToggleActions
import com.syvario.uc.R
import com.syvario.uc.service.search.RosterSearchItem

open class RosterActionBuilder(
    private val mapToDirectoryBuilder: RosterItemMapper,
    private val presets: DirectoryActionMapper
) {

    /**
     * query reaches only the user message actions. expanded affects only patient rows, which are
     * enabled just when it is true.
     */
    fun buildActions(
        item: RosterSearchItem,
        selected: b.f.a.e<DirectorySelection.SelectedAction>,
        query: String?,
        expanded: Boolean
    ): DirectoryItemViewModel? {
        // A null row skips all type handling and the method returns null. SeparatedItemsMapper's
        // mapNotNull then drops that item.
        val row = mapToDirectoryBuilder.createRow(item, null, false)
        if (row != null) {
            when (item.type) {
                RosterSearchItem.RosterItemType.USER -> {
                    // Derived from the selection tested with StartConversationPredicate, which
                    // requires this item's id and the start-conversation kind.
                    val isSelected = selected.d(StartConversationPredicate(item)).f(false)
                    // Tapping the row messages the user with the query. The add button below sends
                    // the same id and query tagged as start-conversation.
                    row.setClickAction(Message2(item.id, query))
                    // The add button is disabled while a start-conversation selection for this
                    // user exists.
                    row.setChildren(listOf(
                        DirectoryActionViewModel(
                            id = R.id.add_to_conversation_action,
                            kind = DirectoryActionKind.ACTION_START_CONVERSATION,
                            icon = DirectoryActionIcon.ADD,
                            title = null,
                            color = MaterialColor.BLUE_A400,
                            backgroundColor = null,
                            action = Message2(item.id, query, DirectoryActionKind.ACTION_START_CONVERSATION),
                            enabled = isSelected.not()
                        )
                    ))
                }
                RosterSearchItem.RosterItemType.SUB_HEADER -> {
                    // Derived from the selection tested with SelectHeaderPredicate, which requires
                    // this header's id and the select-header kind.
                    val isSelected = selected.d(SelectHeaderPredicate(item)).f(false)

                    row.tag = null
                        // Copies only the listed fields into a new item. Any other field keeps the
                        // default of a fresh RosterSearchItem.
                        val action = RosterSearchItem().apply {
                        this.id = item.id
                        this.fullName = item.fullName
                        this.title = item.title
                        this.type = item.type
                        this.status = item.status
                        this.presence = item.presence
                        this.prevShow = item.prevShow
                        this.members = item.members
                        this.availableMembers = item.availableMembers
                        this.setIsFavorite(item.isFavorite)
                        this.medicalRecordNumber = item.medicalRecordNumber
                        this.roomNumber = item.roomNumber
                        this.dob = item.dob
                        this.sex = item.sex
                        this.location = item.location
                        this.unit = item.unit
                        this.bedNumber = item.bedNumber
                        this.admitted = item.admitted
                        this.uid = item.uid
                        this.facility = item.facility
                        this.pillowNumber = item.pillowNumber
                    }

                    // Tapping the header expands it with the select-header kind and carries the
                    // copy built above.
                    row.setClickAction(Expand(action, DirectoryActionKind.ACTION_SELECT_HEADER))
                    // The same action is shown whether or not the header is selected
                    row.setChildren(if (isSelected) {
                        // createExpandAction receives the original item, not the copy used for the
                        // click action.
                        listOf(presets.createExpandAction(item))
                    } else {
                        listOf(presets.createExpandAction(item))
                    })

                }
                RosterSearchItem.RosterItemType.PATIENT -> {
                    // Two checks against this patient: one for a care team selection and one for
                    // an open selection.
                    val isToggleActionSelected = selected.d(ActionMatchPredicate(DirectoryActionKind.ACTION_CARE_TEAM, item)).f(false)
                    val conversationSelected = selected.d(ActionMatchPredicate(DirectoryActionKind.ACTION_OPEN, item)).f(false)

                    // The row tap toggles actions with no kind, while the open button uses the
                    // same toggle tagged ACTION_OPEN.
                    row.setClickAction(ToggleActions(item.id, null))
                    // When care team is selected, the open button is replaced by a titled care
                    // team chat button. Otherwise the open button shows, disabled while its open
                    // action is selected.
                    row.setChildren(
                        if (isToggleActionSelected) {

                            listOf(
                                DirectoryActionViewModel(
                                    id = R.id.care_team_chat_action,
                                    kind = DirectoryActionKind.ACTION_CARE_TEAM,
                                    icon = DirectoryActionIcon.CHAT,
                                    title = presets.directoryResources.getString(R.string.directory_action_careteam),
                                    color = MaterialColor.WHITE_1000,
                                    backgroundColor = MaterialColor.BLUE_A400,
                                    action = MessageCareTeam(item, DirectoryActionKind.ACTION_CARE_TEAM)
                                )
                            )
                        } else {
                            listOf(
                                DirectoryActionViewModel(
                                    id = R.id.open_action_panel,
                                    kind = DirectoryActionKind.ACTION_OPEN,
                                    icon = DirectoryActionIcon.OPEN,
                                    title = null,
                                    color = MaterialColor.GRAY_400,
                                    backgroundColor = null,
                                    action = ToggleActions(item.id, DirectoryActionKind.ACTION_OPEN),
                                    enabled = conversationSelected.not()
                                )
                            )
                        }
                    )
                    // For example, a SeparatedItemsMapper built with expanded false disables every
                    // patient row it produces.
                    row.enabled = expanded
                }
                RosterSearchItem.RosterItemType.PLACE -> {
                    // The row tap and the expand button share the same open-location-templates
                    // action for this item.
                    row.setClickAction(OpenLocation(item))
                    row.setChildren(listOf(
                        DirectoryActionViewModel(
                            id = R.id.expand_action,
                            kind = DirectoryActionKind.ACTION_OPEN_LOCATION_TEMPLATES,
                            icon = DirectoryActionIcon.EXPAND,
                            title = null,
                            color = MaterialColor.GRAY_400,
                            backgroundColor = null,
                            action = OpenLocation(item)
                        )
                    ))
                }
                else -> {
                }
            }
            // Built only after the type handling, so any click action and children set above are
            // included.
            return row.build()
        }
        return null
    }
}

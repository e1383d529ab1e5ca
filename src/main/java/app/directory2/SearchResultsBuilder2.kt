/*
 * Turns a roster search result into an ordered list of RecyclerViewViewModel rows. Each search
 * item is first mapped to a model: patients and places through the ChatThreadSource, everything
 * else through the DirectoryItemMapper. Without subheaders that list is returned as is. For data
 * other than my-patient data, the items are grouped into one collapsible section per roster
 * category, with expansion read from the SubheaderStateStore. While a search is still incomplete,
 * the categories past the last one with results become refine-your-search prompts. For my-patient
 * data, the first unit row comes first, followed by patient and location sections built by the
 * ChatInfoListBuilder.
 */
package app.directory2

import app.chat.ChatInfoListBuilder
import app.alerts.Conversation
import app.chat.info.LabelViewModel
import app.chat.info.ReadOnlyViewModelList
import app.chat.info.RecyclerViewViewModel
import app.chat.info.SubheaderViewModel
import app.directory.subheader.SubheaderAction.Close as CloseSubheaderAction
import app.directory.subheader.SubheaderAction.OpenWithAutoClose as OpenSubheaderWithAutoCloseAction
import app.directory.subheader.SubheaderId
import app.directory.subheader.SubheaderStateStore
import app.directory.DirectorySearchHints
import app.connectivity.ConnectedStatus
import app.directory3.DirectoryStrings
import app.directory3.ShowConfirmation
import app.directory.roster.model.ChatThreadSource
import app.directory.roster.model.DirectoryItemMapper
import app.phone.transform.model.DialerParams
import app.roster.search4.RosterCategoryType
import app.roster.search4.RosterCategoryType.CATEGORY_TYPE_ACTIVE
import app.roster.search4.RosterCategoryType.CATEGORY_TYPE_DEPARTMENT
import app.roster.search4.RosterCategoryType.CATEGORY_TYPE_DEPARTMENT_ROLE
import app.roster.search4.RosterCategoryType.CATEGORY_TYPE_GROUP
import app.roster.search4.RosterCategoryType.CATEGORY_TYPE_LOCATION_ROLE
import app.roster.search4.RosterCategoryType.CATEGORY_TYPE_OFFLINE
import app.roster.search4.RosterCategoryType.CATEGORY_TYPE_CONTACT as CATEGORY_TYPE_WORKGROUP
import app.roster.search4.RosterSearchResult
import app.util.orElseGet
import app.voice.call3.VoiceStatus
import b.f.a.d
import b.f.a.e
import com.syvario.uc.R
import com.syvario.uc.directory.DirectoryDataTypes
import com.syvario.uc.service.search.RosterSearchItem
import java.util.Stack

/**
 * The SubheaderStateStore's expansion flags are only read here, never written.
 */
class SearchResultsBuilder2(val staffService: DirectoryItemMapper, val patientService: ChatThreadSource,
                            val searchResources: DirectorySearchHints, val directoryResources: DirectoryStrings,
    val subheaderRepository: SubheaderStateStore, val collapsibleSectionMapper: ChatInfoListBuilder) {

    fun buildSearchItems(searchResult: RosterSearchResult, voiceStatus: VoiceStatus, userActionAsArguments: UserActionArguments,
                         conversation: e<Conversation>, connectionStatus: ConnectedStatus, isFirstFlag: Boolean,
                         showConfirmation: ShowConfirmation?, participants: Set<RosterSearchItem>, directoryDataTypes: DirectoryDataTypes,
                         isSecondFlag: Boolean, dialerParams: DialerParams?, isThirdFlag: Boolean): List<RecyclerViewViewModel> {

        // Patient and place items get the conversation mapped through ConversationIdMapper. Every
        // other type goes to the DirectoryItemMapper with the conversation mapped through
        // ConversationCaster and all the flags passed along unchanged.
        val searchItems = searchResult.itemList.map { item ->
            if (item.type == RosterSearchItem.RosterItemType.PATIENT || item.type == RosterSearchItem.RosterItemType.PLACE) {
                patientService.createDirectoryModel(item, conversation.d(ConversationIdMapper).f(""), false)
            }
            else {
                staffService.toDirectoryModel(item, voiceStatus, userActionAsArguments, conversation.d(ConversationCaster).orNull(), connectionStatus, isFirstFlag, showConfirmation, participants, directoryDataTypes, isSecondFlag, dialerParams, isThirdFlag)
            }
        }

        // Without subheaders the mapped items come back in search order, with no grouping, sorting
        // or labels.
        if (!searchResult.useSubheaders) {
            return searchItems
        }

        val isSearchComplete = searchResult.searchComplete
        val searchViewModels = ArrayList<RecyclerViewViewModel>()

        // MY_PATIENT_DATA takes the else branch below, which groups by item type instead of by
        // roster category.
        if (directoryDataTypes != DirectoryDataTypes.MY_PATIENT_DATA) {
            val subheaderDataList = ArrayList<SubheaderItems>()
            // A null category list falls back to six categories. Workgroup is not among them, so
            // it only gets a section when the result lists it.
            val categoryList = searchResult.categoryList ?: listOf(CATEGORY_TYPE_DEPARTMENT,
                CATEGORY_TYPE_DEPARTMENT_ROLE, CATEGORY_TYPE_LOCATION_ROLE, CATEGORY_TYPE_GROUP,
                CATEGORY_TYPE_ACTIVE, CATEGORY_TYPE_OFFLINE)

            // One subheader per listed category; trailing categories without results are popped below.
            val subheaderList = Stack<SubheaderId>()

            // Pushes follow this fixed order whatever order categoryList has. The pops below
            // remove trailing categories correctly only when categoryList uses this same order.
            if (categoryList.contains(CATEGORY_TYPE_DEPARTMENT)) {
                subheaderList.add(SubheaderId.DIRECTORY_SEARCH_DEPARTMENT)
            }
            if (categoryList.contains(CATEGORY_TYPE_DEPARTMENT_ROLE)) {
                subheaderList.add(SubheaderId.DIRECTORY_SEARCH_DEPARTMENT_ROLE)
            }
            if (categoryList.contains(CATEGORY_TYPE_LOCATION_ROLE)) {
                subheaderList.add(SubheaderId.DIRECTORY_SEARCH_LOCATION_ROLE)
            }
            if (categoryList.contains(CATEGORY_TYPE_GROUP)) {
                subheaderList.add(SubheaderId.DIRECTORY_SEARCH_GROUP)
            }
            if (categoryList.contains(CATEGORY_TYPE_ACTIVE)) {
                subheaderList.add(SubheaderId.DIRECTORY_SEARCH_ACTIVE)
            }
            // Workgroup reuses the active subheader id, so a list holding both pushes that id
            // twice.
            if (categoryList.contains(CATEGORY_TYPE_WORKGROUP)) {
                subheaderList.add(SubheaderId.DIRECTORY_SEARCH_ACTIVE)
            }
            if (categoryList.contains(CATEGORY_TYPE_OFFLINE)) {
                subheaderList.add(SubheaderId.DIRECTORY_SEARCH_OFFLINE)
            }

            var lastVisibleCategory: RosterCategoryType? = null
            var moreResultsAvailableSubheader: SubheaderId? = null

            // Determines what should be the min category before marking them as 'refine your search'.
            for (category in categoryList.asReversed()) {
                // Walking back from the last category, the first one with results ends the walk,
                // but only while the search is incomplete. Each category passed over pops one
                // entry. Example: default list, incomplete search, results only in department and
                // active. Offline is popped, active is recorded, and five ids remain. With a
                // complete search every category pops, leaving the refine list empty.
                val isVisible = searchItems.any { it.searchCategory == category }

                if (!isSearchComplete && isVisible) {
                    lastVisibleCategory = category
                    moreResultsAvailableSubheader = category.mapCategoryToSectionId()
                    break
                }

                subheaderList.pop()
            }

            val subheadersShownInRefineYourSearch = subheaderList.toList()

            // One section is built per category in list order, even for categories with no
            // results.
            for (category in categoryList) {
                var belowLastVisibleItem = true
                // This compares enum ordinals, so "after the last visible category" means declared
                // later in RosterCategoryType, not listed later. With no recorded category, the
                // fallback from MaxValueSupplier is compared instead.
                if (category.ordinal > lastVisibleCategory?.ordinal.orElseGet(MaxValueSupplier)) {
                    belowLastVisibleItem = false
                }

                // Sections up to and including the last visible category use the stored flag;
                // later ones are always collapsed.
                val isExpanded = when (belowLastVisibleItem) {
                    true -> when (category) {
                        CATEGORY_TYPE_DEPARTMENT -> subheaderRepository.isExpanded(SubheaderId.DIRECTORY_SEARCH_DEPARTMENT)
                        CATEGORY_TYPE_DEPARTMENT_ROLE -> subheaderRepository.isExpanded(SubheaderId.DIRECTORY_SEARCH_DEPARTMENT_ROLE)
                        CATEGORY_TYPE_LOCATION_ROLE -> subheaderRepository.isExpanded(SubheaderId.DIRECTORY_SEARCH_LOCATION_ROLE)
                        CATEGORY_TYPE_GROUP -> subheaderRepository.isExpanded(SubheaderId.DIRECTORY_SEARCH_GROUP)
                        CATEGORY_TYPE_ACTIVE, CATEGORY_TYPE_WORKGROUP -> subheaderRepository.isExpanded(SubheaderId.DIRECTORY_SEARCH_ACTIVE)
                        CATEGORY_TYPE_OFFLINE -> subheaderRepository.isExpanded(SubheaderId.DIRECTORY_SEARCH_OFFLINE)
                    }
                    false -> false
                }

                // Only sections past the last visible category carry the refine-your-search
                // subheader list.
                val subheaders = if(belowLastVisibleItem) null else subheadersShownInRefineYourSearch

                val subheaderId = category.mapCategoryToSectionId()

                val subheader = when (category) {
                    CATEGORY_TYPE_DEPARTMENT -> searchResources.resources.getString(R.string.search_department_section)
                    CATEGORY_TYPE_DEPARTMENT_ROLE -> searchResources.resources.getString(R.string.search_department_role_section)
                    CATEGORY_TYPE_LOCATION_ROLE -> searchResources.resources.getString(R.string.search_location_role_section)
                    CATEGORY_TYPE_GROUP -> searchResources.resources.getString(R.string.search_group_section)

                    // Active and workgroup results share one section.
                    CATEGORY_TYPE_ACTIVE, CATEGORY_TYPE_WORKGROUP -> searchResources.resources.getString(R.string.search_active_section)
                    CATEGORY_TYPE_OFFLINE -> searchResources.resources.getString(R.string.search_offline_section)
                }

                val filteredItems = searchItems.filter { it.searchCategory == category }
                val items = ArrayList<RecyclerViewViewModel>(filteredItems)
                // An empty category still gets one label row, so every section has at least one
                // item.
                if(items.isEmpty()) {
                    items.add(LabelViewModel(searchResources.resources.getString(R.string.search_search_status_3)))
                }

                // A complete search, or a section without a refine list, gets the ordinary
                // collapsible accessory. The other branch is reached only for sections past the
                // last visible category, whose isExpanded is false, so it yields OpenWithAutoClose
                // with the refine list. In that branch subheaders is non-null, because the
                // condition already covered null.
                val subheaderAction = when(isSearchComplete || subheaders.isNullOrEmpty())
                {
                    true -> collapsibleSectionMapper.createSubheaderAccessory(subheaderId, isExpanded)
                    else ->
                    {
                        when(isExpanded)
                        {
                            true -> CloseSubheaderAction(subheaderId)
                            else -> OpenSubheaderWithAutoCloseAction(subheaderId, subheaders!!)
                        }
                    }
                }

                val subheaderViewModel = SubheaderViewModel(subheaderId, subheader, isExpanded, null, null, subheaderAction)
                val subheaderData = SubheaderItems(subheaderViewModel, items)
                subheaderDataList.add(subheaderData)
            }

            // Sorting runs after all sections are built, so the output order comes from
            // PatientStaffComparator rather than from categoryList.
            if (subheaderDataList.size > 1)
            {
                subheaderDataList.sortWith(PatientStaffComparator())
            }

            // A finished search emits each section as a ReadOnlyViewModelList of its subheader and
            // its items.
            if (isSearchComplete)
            {
                subheaderDataList.forEach {
                    searchViewModels.addAll(ReadOnlyViewModelList(it.subheaderViewModel, it.items))
                }
            }
            else
            {
                // While searching, each subheader is emitted, followed by its items only when
                // isOpened is set. The refine label comes right after the section whose id matches
                // the last visible category.
                subheaderDataList.forEach {
                    val subheaderViewModel = it.subheaderViewModel
                    searchViewModels.add(subheaderViewModel)
                    if (subheaderViewModel.isOpened) {
                        searchViewModels.addAll(it.items)
                    }

                    if (moreResultsAvailableSubheader != null && moreResultsAvailableSubheader == subheaderViewModel.id) {
                        val label2 = LabelViewModel(searchResources.resources.getString(R.string.refine_your_search_to_see_more_results), isRefineSearch = true)
                        searchViewModels.add(label2)
                    }
                }
            }

        }
        else {

            // Only the first unit item is shown, ahead of the sections. Item types other than
            // unit, patient and place are not added in this branch.
            if (searchItems.any { it.type == RosterSearchItem.RosterItemType.UNIT }) {
                searchViewModels.add(searchItems.first { it.type == RosterSearchItem.RosterItemType.UNIT })
            }

            if (searchItems.any { it.type == RosterSearchItem.RosterItemType.PATIENT }) {
                // The patients string id passes through industryMapper before lookup, while the
                // locations title below is looked up directly.
                val title = directoryResources.resources.getString(directoryResources.industryMapper.map(R.string.directory_section_my_patients))
                val subheaderId = SubheaderId.MY_PATIENTS
                val filteredSectionItems = collapsibleSectionMapper.createFilteredSection(searchItems, RosterSearchItem.RosterItemType.PATIENT, subheaderId, title, subheaderRepository.isExpanded(subheaderId))
                searchViewModels.addAll(filteredSectionItems)
            }

            if (searchItems.any { it.type == RosterSearchItem.RosterItemType.PLACE }) {
                val title = directoryResources.resources.getString(R.string.directory_section_my_locations)
                val subheaderId = SubheaderId.MY_LOCATIONS
                val filteredSectionItems = collapsibleSectionMapper.createFilteredSection(searchItems, RosterSearchItem.RosterItemType.PLACE, subheaderId, title, subheaderRepository.isExpanded(subheaderId))
                searchViewModels.addAll(filteredSectionItems)
            }

        }

        return searchViewModels
    }

    /**
     * Exhaustive over RosterCategoryType, like the two whens in buildSearchItems, so a new
     * category needs a branch in all three. Active and workgroup share one id.
     */
    fun RosterCategoryType.mapCategoryToSectionId(): SubheaderId {
        return when (this) {
            CATEGORY_TYPE_DEPARTMENT -> SubheaderId.DIRECTORY_SEARCH_DEPARTMENT
            CATEGORY_TYPE_DEPARTMENT_ROLE -> SubheaderId.DIRECTORY_SEARCH_DEPARTMENT_ROLE
            CATEGORY_TYPE_LOCATION_ROLE -> SubheaderId.DIRECTORY_SEARCH_LOCATION_ROLE
            CATEGORY_TYPE_GROUP -> SubheaderId.DIRECTORY_SEARCH_GROUP
            CATEGORY_TYPE_ACTIVE,
            CATEGORY_TYPE_WORKGROUP -> SubheaderId.DIRECTORY_SEARCH_ACTIVE
            CATEGORY_TYPE_OFFLINE -> SubheaderId.DIRECTORY_SEARCH_OFFLINE
        }
    }

    object ConversationCaster : d<Conversation, Conversation> {
        /**
         * Returns its input unchanged, null included.
         */
        override fun apply(value: Conversation?): Conversation? {
            return value
        }
    }

    object ConversationIdMapper : d<Conversation, String> {
        override fun apply(value: Conversation?): String {
            // The cast has no null check, so a null input makes it throw.
            val conversation = value as Conversation
            return conversation.idAsString
        }
    }
}

/*
 * Turns a list of EventTemplate objects into recycler view models grouped under one collapsible
 * subheader per Category. buildSections walks the categories, maps each visible template to an
 * item with a label, a priority icon, a recipient line and an Action, and adds a subheader plus
 * its items only when a category has any templates. The Action is chosen from the template's
 * delivery type: care team, open recipient, groups, or otherwise a direct send or a confirmation
 * screen from buildTemplateItem. Patient and place ids come from resolveItemId, which checks the
 * roster item's type and the template's category.
 */
package app.event.templates

import app.chat.ChatInfoListBuilder
import app.chat.info.EventTemplateItemViewModel
import app.chat.info.MaterialColor
import app.chat.info.ReadOnlyViewModelList
import app.chat.info.RecyclerViewViewModel
import app.chat.info.SubheaderViewModel
import app.directory.subheader.SubheaderId
import app.directory3.ShowConfirmation
import app.event.model.Category
import app.event.model.Category.LOCATION_EVENT
import app.event.model.Category.PATIENT_EVENT
import app.event.model.ConfirmationModel
import app.event.model.EventTemplate
import app.settings.SettingsStore
import com.syvario.uc.R
import com.syvario.uc.service.search.RosterSearchItem
import com.syvario.uc.service.search.RosterSearchItem.RosterItemType
import com.syvario.uc.service.search.RosterSearchItem.RosterItemType.PATIENT
import com.syvario.uc.service.search.RosterSearchItem.RosterItemType.PLACE

class TemplateListMapper(
	val templateResources: EventTemplateResources,
	private val collapsibleMapper: ChatInfoListBuilder,
	private val configRepository: SettingsStore
) {

	/**
	 * Shows a confirmation screen when there is confirmation text, there are labels, or the
	 * message is not locked; otherwise it sends the event at once with the resolved ids.
	 */
	private fun buildTemplateItem(
		eventTemplate: EventTemplate,
		item: RosterSearchItem?
	): Action {

		val patientId = item?.let { resolveItemId(it, PATIENT, eventTemplate.category) }
		val placeId = item?.let { resolveItemId(it, PLACE, eventTemplate.category) }

		val confirmationText = eventTemplate.confirmationText
		// A null message counts as editable here, so a template without a message always goes
		// through confirmation.
		val isMessageEditable = eventTemplate.message?.editable != false
		val showConfirmation = confirmationText.isNullOrEmpty().not()
			|| eventTemplate.labels.isNullOrEmpty().not()
			|| isMessageEditable

		return when {
			showConfirmation -> {
				val subject = eventTemplate.subject.text
				val message = eventTemplate.message?.text
				// This flag is stricter than isMessageEditable: with a null message it is false,
				// so the confirmation screen can open while the message stays non-editable.
				val isEditable = eventTemplate.message?.editable == true

				val confirmationModel = ConfirmationModel(
					name = eventTemplate.name,
					subject = subject,
					message = message,
					isMessageEditable = isEditable,
					confirmationText = confirmationText,
					toGroup = eventTemplate.toGroup,
					labels = eventTemplate.labels,
					null,
					patientId = patientId,
					placeId = placeId,
					category = eventTemplate.category,
					emptyList()
				)

				ShowTemplateConfirmationAction(confirmationModel)
			}
			else -> SendTemplateEvent(eventTemplate, patientId, placeId, null)
		}
	}

	/**
	 * Builds the confirmation that the care team and open recipient actions carry, resolving ids
	 * the same way as buildTemplateItem.
	 */
	private fun buildConfirmation(item: RosterSearchItem?, eventTemplate: EventTemplate): ShowConfirmation {
		val patientId = item?.let { resolveItemId(it, PATIENT, eventTemplate.category) }
		val placeId = item?.let { resolveItemId(it, PLACE, eventTemplate.category) }

		return ShowConfirmation(
			name = eventTemplate.name,
			subject = eventTemplate.subject.text,
			message = eventTemplate.message?.text,
			confirmationText = eventTemplate.confirmationText,
			labels = eventTemplate.labels,
			patientJid = patientId,
			place = placeId,
			category = eventTemplate.category,
			isMessageEditable = eventTemplate.message?.editable == true
		)
	}

	/**
	 * Example: a PLACE item for a LOCATION_EVENT template gives a null patient id and the item's
	 * uid as place id. A PATIENT item for a LOCATION_EVENT also yields its uid as place id,
	 * because the location category alone is enough for a place. Any other requested type gives
	 * null.
	 */
	private fun resolveItemId(
		item: RosterSearchItem,
		type: RosterItemType,
		category: Category
	): String? {
		return when (type) {
			PATIENT -> {
				val isPatient = item.type == PATIENT
				val isLocationEvent = category == LOCATION_EVENT
				val patientId: String? = if (isPatient && !isLocationEvent) item.id else null
				patientId
			}
			PLACE -> {
				val isPlace = item.type == PLACE
				val isLocationEvent = category == LOCATION_EVENT
				val placeId = if (isPlace || isLocationEvent) item.uid else null
				placeId
			}
			else -> null
		}
	}

	fun buildSections(
		templates: List<EventTemplate>,
		isDark: Boolean,
		rosterItem: RosterSearchItem?,
		subheaderState: BririNixSubheaderState
	): MutableList<RecyclerViewViewModel> {
		return mutableListOf<RecyclerViewViewModel>().also { list ->
			val supportsMultiSelectTemplates = configRepository.supportsMultiSelectTemplates()
			val isPatientAccessFull = configRepository.isPatientAccessFull

			// Sections follow the order of the Category constants, so the on-screen order depends
			// on that enum's declaration order.
			Category.values().forEach { category ->
				val scoped = templates.filter { it.category == category }
					.filter { isPatientAccessFull || it.category != PATIENT_EVENT }

				val subItemViewModels = scoped.map {
					val label = it.subject.text
					// Priority ordinals: 0 high, 1 medium, anything else low
					val icon = when (it.priority.ordinal) {
						0 -> R.drawable.alert_high_unfilled
						1 -> R.drawable.alert_medium_unfilled
						else -> R.drawable.alert_low_unfilled
					}
					// Uses the formatted toLabel when there is one; otherwise
					// EventTemplateTitleLambda builds the recipient text.
					val to = it.toLabel
						?.let { templateResources.formatEventTemplateTo(it) }
						?: EventTemplateTitleLambda(this, it).invoke()

					// Delivery type ordinals: 4 care team, 5 and 6 open recipient, 7 groups
					val action = when (it.deliveryType.ordinal) {
						4 -> {
							val confirmation = buildConfirmation(rosterItem, it)
							ShowCareTeamAction(rosterItem, it.category, label, confirmation)
						}
						5, 6 -> {
							val confirmation = buildConfirmation(rosterItem, it)
							ShowOpenRecipientAction(rosterItem, it.category, label, confirmation, supportsMultiSelectTemplates)
						}
						7 -> {
							// Group delivery expects the template to carry groups; the !! throws
							// if they are null.
							val groups = it.groups!!
							val templateItem = buildTemplateItem(it, rosterItem)
							ShowGroupsAction(rosterItem, it.category, groups, label, templateItem)
						}
						else -> buildTemplateItem(it, rosterItem)
					}

					EventTemplateItemViewModel(label, icon, to, action, isDark)
				}.toList()

				// A category with no visible templates adds neither a subheader nor items.
				if (subItemViewModels.isNotEmpty()) {
					// Category ordinals: 0 mass, 1 staff, 2 patient, 3 location events
					val subheaderLabel = when (category.ordinal) {
						0 -> templateResources.resources.getString(R.string.event_templates_mass_events)
						1 -> templateResources.resources.getString(R.string.event_templates_staff_events)
						2 -> templateResources.resources.getString(templateResources.industryMapper.mapResourceId(R.string.event_templates_patient_events))
						3 -> templateResources.resources.getString(R.string.event_templates_location_events)
						else -> throw NoWhenBranchMatchedException()
					}

					val isOpen = when (category.ordinal) {
						0 -> subheaderState.isMassOpen
						1 -> subheaderState.isStaffOpen
						2 -> subheaderState.isPatientOpen
						3 -> subheaderState.isLocationOpen
						else -> throw NoWhenBranchMatchedException()
					}

					val optId = when (category.ordinal) {
						0 -> SubheaderId.MASS_EVENTS
						1 -> SubheaderId.STAFF_EVENTS
						2 -> SubheaderId.PATIENT_EVENTS
						3 -> SubheaderId.LOCATION_EVENTS
						else -> throw NoWhenBranchMatchedException()
					}

					val actionCreator = collapsibleMapper.createSubheaderAccessory(optId, isOpen)
					// The subheader shows the item count as text, for example "3" for three
					// templates in that category.
					val subheaderViewModel = SubheaderViewModel(optId, subheaderLabel, isOpen, subItemViewModels.size.toString(), MaterialColor.GRAY_500, actionCreator)

					list.addAll(ReadOnlyViewModelList(subheaderViewModel, subItemViewModels))
				}
			}
		}


	}
}

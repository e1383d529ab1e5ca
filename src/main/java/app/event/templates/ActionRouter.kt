/*
 * Turns each Action into one UI step or a send. Group, care-team and open-recipient actions lead
 * to selection screens or the directory dialog. A confirmation action shows a dialog that cannot
 * be cancelled. A send action posts a default event and passes a TemplatedEvent to the controller.
 * ShowGroupsAction nests a follow-up action, and the router rebuilds that follow-up once per group
 * with the group's uid as its destination. Handling one of those rebuilt follow-ups later confirms
 * or sends to that single group. The only shared state is the navigation service's fragment
 * manager and the "ConfirmationDialog" tag.
 */
package app.event.templates

import app.chat.info.ActionHandler
import app.chat.info.EventTemplateItemViewModel
import app.chat.info.NavigationService
import app.chat.info.ParticipantRole
import app.compose.args.GroupArguments
import app.compose.args.SelectCareTeamArguments
import app.compose.args.SelectGroupArguments
import app.compose.args.SelectOpenRecipientArguments
import app.directory3.DirectoryAction
import app.directory3.DirectoryDialogArguments
import app.directory3.DirectoryDialogFragment
import app.event.model.Category
import app.event.model.ConfirmationModel
import app.event.model.TemplatedEvent
import app.bririnix.EventTemplateController
import app.events.templates.confirm.ConfirmationDialogFragment
import com.syvario.uc.R

class ActionRouter(private val resources: EventTemplateResources,
                    private val navigationService: NavigationService,
                    private val eventTemplateHandler: EventTemplateController) : ActionHandler<Action> {
    override fun handle(action: Action) {
        when (action) {
            is ShowGroupsAction -> {
                // they are going to different groups - so basically show each target group as the "recipient"

                val groups = action.groups

                // Only ShowTemplateConfirmationAction and SendTemplateEvent follow-ups produce
                // entries. Any other type maps to null and is dropped by mapNotNull, so a
                // ShowCareTeamAction follow-up gives an empty list of choices.
                val followup = action.action

                // Example: groups A (uid a) and B (uid b) with a SendTemplateEvent follow-up give
                // two items in group order. Their subjects are "A" and "B", and their actions are
                // SendTemplateEvent copies with destinations a and b. The template, patient and
                // place stay unchanged.
                val actions = groups.mapNotNull { group ->
                    when (followup) {
                        is ShowTemplateConfirmationAction ->
                            EventTemplateItemViewModel(
                                    subject = group.name,
                                    icon = R.drawable.ic_group_avatar_teal,
                                    to = resources.formatEventTemplateTo(group.name),
                                    action = ShowTemplateConfirmationAction(
                                            with(followup.model) {
                                                // Every field is copied from the original model
                                                // except destination, which is set to this group's uid so
                                                // that each entry targets its own group.
                                                ConfirmationModel(
                                                        name = name,
                                                        subject = subject,
                                                        message = message,
                                                        isMessageEditable = isMessageEditable,
                                                        confirmationText = confirmationText,
                                                        toGroup = toGroup,
                                                        labels = labels,
                                                        destination = group.uid,
                                                        patientId = patientId,
                                                        placeId = placeId,
                                                        category = category,
                                                        recipients = recipients
                                                )
                                            }
                                    ),
                                    enabled = true
                            )
                        is SendTemplateEvent ->
                            EventTemplateItemViewModel(
                                    subject = group.name,
                                    icon = R.drawable.ic_group_avatar_teal,
                                    to = resources.formatEventTemplateTo(group.name),
                                    action = SendTemplateEvent(followup.eventTemplate, followup.patientJid, followup.placeId, group.uid),
                                    enabled = true
                            )
                        else -> null
                    }
                }.toList()

                // Each item's subject, "to" line and rebuilt action go into the selection screen
                // in the same order as the groups.
                val actionArguments = actions.map { item -> GroupArguments(item.subject, item.to, item.action) }

                val clinicalContext = action.patientContext
                // Here the role depends only on whether a patient context exists, not on the
                // category as in the open-recipient branch.
                val participantRole = if (clinicalContext != null) ParticipantRole.PATIENT else ParticipantRole.STAFF

                navigationService.deliverTemplate(SelectGroupArguments(action.subject, participantRole, clinicalContext, actionArguments))
            }
            is ShowOpenRecipientAction -> {
                // PATIENT_EVENT and LOCATION_EVENT map to the patient role. Every other category
                // maps to staff, even when a patient context is present.
                val participantRole = if (listOf(Category.PATIENT_EVENT, Category.LOCATION_EVENT).contains(action.category)) {
                    ParticipantRole.PATIENT
                } else {
                    ParticipantRole.STAFF
                }
                val arguments = SelectOpenRecipientArguments(action.subject, participantRole, action.patientContext, action.category, action.showConfirmation, action.multiSelectRecipients)

                // The same arguments object serves twice: its clinical context becomes the
                // dialog's default context, and the whole object travels as
                // templateDeliveryArguments so the later pick can deliver the template.
                val fragment = DirectoryDialogFragment.newInstance(
                    DirectoryDialogArguments(
                        defaultContext = arguments.clinicalContext,
                        purpose = DirectoryAction.SELECT_RECIPIENT,
                        backButtonVisibleAtStart = true,
                        staffVisible = true,
                        showMultiSelectButton = arguments.multiSelectRecepients,
                        templateDeliveryArguments = arguments
                    )
                )

                fragment.show(navigationService.fragmentManager, fragment.tag)
            }
            is ShowTemplateConfirmationAction -> {
                val model = action.model
                val dialog = ConfirmationDialogFragment.newInstance(model)

                // The dialog cannot be dismissed by back press or outside touch, so the user must
                // answer it inside the dialog.
                dialog.setCancelable(false)

                val fragmentManager = navigationService.fragmentManager

                // Any earlier confirmation dialog under the same tag is removed first. This keeps
                // repeated confirmations from stacking two dialogs that share one tag.
                val existingDialog = fragmentManager.findFragmentByTag("ConfirmationDialog")
                if (existingDialog != null) {
                    fragmentManager.beginTransaction().apply {
                        remove(existingDialog)
                        commit()
                    }
                }

                dialog.show(fragmentManager, "ConfirmationDialog")
            }
            is ShowCareTeamAction -> {
                // Care-team selection always uses the patient role; the category and confirmation
                // setting pass through unchanged.
                val participantRole = ParticipantRole.PATIENT
                val arguments = SelectCareTeamArguments(action.subject, participantRole, action.patientContext, action.category, action.showConfirmation)

                navigationService.deliverTemplate(arguments)
            }
            is SendTemplateEvent -> {
                // The default event is posted before the templated event is handed to the
                // controller.
                navigationService.postDefaultEvent()

                // Only the template's name, category, subject text and optional message text are
                // used. A template without a message sends null. Labels are null and recipients
                // empty, so the destination alone targets the event, for example the group uid set
                // in the ShowGroupsAction branch.
                eventTemplateHandler.sendTemplateEvent(TemplatedEvent(
                        name = action.eventTemplate.name,
                        category = action.eventTemplate.category,
                        patientId = action.patientJid,
                        placeId = action.placeId,
                        destination = action.destination,
                        subject = action.eventTemplate.subject.text,
                        message = action.eventTemplate.message?.text,
                        labels = null,
                        recipients = emptyList()
                ))
            }
        }

    }
}

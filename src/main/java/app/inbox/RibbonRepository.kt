package app.inbox

import app.settings.InboxTabProvider

/**
 * Maps inbox modes to ribbon view types.
 */
internal class RibbonRepository(
    private val getTabTypeOrDefault: InboxTabProvider,
    private val resources: QueryToTitle
) {

    /**
     * The when has no else, so adding an InboxMode value fails to compile until it is mapped here.
     * HOME is never produced.
     */
    fun toInboxTab(mode: InboxMode) = when (mode) {
        InboxMode.ARCHIVE -> RibbonViewType.ARCHIVE
        InboxMode.PATIENT_LINKED -> RibbonViewType.PATIENT_LINKED
        InboxMode.MY_PATIENTS -> RibbonViewType.MY_PATIENTS
        InboxMode.ADHOC -> RibbonViewType.ADHOC
    }



}

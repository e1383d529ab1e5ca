package app.inbox

import io.reactivex.rxjava3.functions.BiFunction

/**
 * Builds the three ribbon tabs. The first comes from leftMode, HOME is always in the middle, and the
 * third comes from rightMode.
 */
internal class RibbonTabCombiner(private val ribbonRepository: RibbonRepository) : BiFunction<InboxMode, InboxMode, List<RibbonViewType>> {
    override fun apply(leftMode: InboxMode, rightMode: InboxMode): List<RibbonViewType> {

        // When both modes are equal, the third tab is replaced so the same tab is never shown
        // twice.
        return if (leftMode == rightMode) {
            listOf(
                    ribbonRepository.toRibbonViewType(leftMode),
                    RibbonViewType.HOME,
                    // Both modes are the same: the third tab falls back to MY_PATIENTS for the mode with ordinal 3, otherwise ADHOC
                    when (leftMode.ordinal) {
                        // This branch depends on the enum's declaration order, so reordering
                        // InboxMode changes which tab appears.
                        3 -> ribbonRepository.toRibbonViewType(InboxMode.MY_PATIENTS)
                        else -> ribbonRepository.toRibbonViewType(InboxMode.ADHOC)
                    }
            )
        } else {
            listOf(ribbonRepository.toRibbonViewType(leftMode),
                   RibbonViewType.HOME,
                   ribbonRepository.toRibbonViewType(rightMode)
            )
        }
    }
}

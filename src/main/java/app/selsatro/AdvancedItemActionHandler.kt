package app.selsatro

class AdvancedItemActionHandler(private val view: AdvancedView){
    fun handlePressAction(id: AdvancedItemId) {
        // dispatches by the position of the id within AdvancedItemId
        when(id.ordinal) {
            1    -> view.showEmptyDomainWarning()
            // Any other position is ignored.
            3    -> view.openPhoneDialer()
            else -> {}
        }
    }
}

package app.patient.workspace

/**
 * Workspace screen contract; start and stop bracket the view's active period.
 */
interface PatientWorkspaceView {

    fun selectTab(tabType: PatientTabType?)

    fun showContent()

    fun start()

    fun stop()
}

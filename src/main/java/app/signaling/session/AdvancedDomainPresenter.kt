package app.signaling.session

/**
 * What the "Advanced" domain dialog asks of its presenter: start and stop the domain discovery,
 * and the user's edits and choices.
 */
interface AdvancedDomainPresenter {
    fun start()
    fun stop()
    fun acceptDomain()
    fun cancelCountdown()
    fun restartSearch()
    fun onDomainChanged(domain: String)
}

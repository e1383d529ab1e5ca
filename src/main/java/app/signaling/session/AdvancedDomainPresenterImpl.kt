/*
 * Decides what the domain dialog shows and when a domain is accepted. start shows a stored domain
 * or begins discovery, which shows the first hostname found and accepts it after a 15 second
 * countdown; typed text reaches onDomainChanged, and acceptDomain publishes, stores and closes.
 * One subscription field holds the running search or countdown, and stop, cancelCountdown and each
 * new search dispose it.
 */
package app.signaling.session

import app.util2.ViewUtils
import app.log.Logger2
import app.settings.PreferenceHelper
import app.settings.SamlConfigurationData
import app.validation.HostnameValidator
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

class AdvancedDomainPresenterImpl(
        val view: AdvancedDomainView,
        private val preferenceHelper: PreferenceHelper,
        private val domainAutoDiscovery: DomainAutoDiscovery,
        private val domainValidator: HostnameValidator,
        private val samlConfigurationData: SamlConfigurationData,
        private val log: Logger2
) : AdvancedDomainPresenter {
    /**
     * Holds the last valid typed hostname or the last discovered one; invalid text leaves it as
     * is, so acceptDomain validates it again.
     */
    private var domain = ""
    /**
     * Starts disposed so dispose calls before any search do nothing.
     */
    private var discoverySubscription = io.reactivex.rxjava3.disposables.Disposable.disposed()

    override fun stop() {
        discoverySubscription.dispose()
    }

    override fun start() {
        val hasDomainFromElsewhere = preferenceHelper.hasDomain()
        view.setDomainEditEnabled(!hasDomainFromElsewhere)
        view.setAcceptEnabled(false)
        view.setAutoDiscoverEnabled(!hasDomainFromElsewhere)
        val domainFromPrefs = preferenceHelper.domain
        // Discovery runs only with no preset domain and an empty stored value; otherwise
        // setDomainText passes the stored value through the text watcher to onDomainChanged.
        if (!hasDomainFromElsewhere && ViewUtils.isNullOrEmpty(domainFromPrefs)) {
            searchDomain()
        } else {
            view.setDomainText(domainFromPrefs)
        }
    }

    override fun acceptDomain() {
        // Controls are locked and any search or countdown disposed before the domain is published
        // and written under "domain".
        if (!preferenceHelper.hasDomain() && domainValidator.isValidHostname(domain)) {
            view.setDomainEditEnabled(false)
            view.setAcceptEnabled(false)
            view.setAutoDiscoverEnabled(false)
            cancelCountdown()
            preferenceHelper.domainSubject.onNext(domain)
            preferenceHelper.preferences.putString("domain", domain)
            view.closeDialog()
        }
    }

    override fun cancelCountdown() {
        view.clearCountdown()
        view.setSearchProgressVisible(false)
        view.setCountdownVisible(false)
        discoverySubscription.dispose()
    }

    override fun restartSearch() {
        cancelCountdown()
        searchDomain()
    }

    override fun onDomainChanged(domain: String) {
        // Storing a valid hostname also enables SSO and resets SAML state with authenticated set
        // to false.
        if (!preferenceHelper.hasDomain() && domainValidator.isValidHostname(domain)) {
            view.setAcceptEnabled(true)
            this.domain = domain
            samlConfigurationData.ssoEnabled = true
            samlConfigurationData.clearSamlState()
            samlConfigurationData.authenticated = false
        } else {
            view.setAcceptEnabled(false)
        }
    }

    /**
     * Searches now, every 10 seconds and whenever the network changes; the first domain found
     * is shown with a 15 second countdown and accepted when it runs out.
     */
    private fun searchDomain() {
        view.showSearchingText()
        view.setSearchProgressVisible(true)
        discoverySubscription.dispose()
        // switchMap abandons an unfinished lookup on each new trigger, an error resubscribes the
        // whole merge after 10 s, and firstElement ends the search at the first hostname.
        discoverySubscription = Observable.merge(
                Observable.just(0L),
                Observable.interval(10L, TimeUnit.SECONDS, io.reactivex.rxjava3.schedulers.Schedulers.computation()),
                domainAutoDiscovery.networkService.observeNetworkInformation()
                        .map(ZeroMapper))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .switchMap(CnameDiscoveryFunction(domainAutoDiscovery))
                .retryWhen(RetryFlowFunction)
                .firstElement()
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap { domain: String ->
                    view.clearCountdown()
                    view.setSearchProgressVisible(false)
                    view.showCountdown(15L)
                    view.setCountdownVisible(true)
                    this.domain = domain
                    // Setting the text runs onDomainChanged synchronously, which enables accept if
                    // the hostname validates.
                    view.setDomainText(domain)
                    view.setDomainEditEnabled(true)
                    // Ticks 0 to 14 show 14 down to 0; lastElement emits after the 15th tick,
                    // about 15 s in, and the subscriber then calls acceptDomain.
                    Observable.interval(1L, TimeUnit.SECONDS, io.reactivex.rxjava3.schedulers.Schedulers.computation())
                            .take(15L)
                            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                            .doOnNext(CountdownConsumer(this))
                            .lastElement()
                }
                .subscribe(io.reactivex.rxjava3.functions.Consumer<Long> { acceptDomain() }, io.reactivex.rxjava3.functions.Consumer<Throwable> { e: Throwable ->
                    view.setDomainEditEnabled(true)
                    // Errors reaching here end the search and re-enable the field; completion
                    // without a value runs cancelCountdown instead.
                    log.error("DomainFragmentPresenter", "Error", e)
                }, io.reactivex.rxjava3.functions.Action { cancelCountdown() })
    }
}

package b.a.a.k.unitselect

import app.connection.DaggerXmppComponent
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * The change-unit screen's graph (XmppComponent.changeUnitComponent): one presenter for the
 * screen, handed to the rows of both lists, over the connection and the application graph.
 */
class ChangeUnitComponentImpl(private val xmppComponent: DaggerXmppComponent) : ChangeUnitComponent {
    private val presenterProvider: Provider<ChangeUnitPresenter> = DoubleCheck.provider(Provider<ChangeUnitPresenter> {
        val app = xmppComponent.appComponent
        UnitSelectPresenter(app.loggerProvider.get(),
                ChangeUnitDependencies(app.loggerProvider.get(), xmppComponent.connection(),
                        app.contactRepositoryProvider.get(), app.localContactServiceProvider.get()),
                app.connectionStateSourceProvider.get(), app.analyticsProvider.get())
    })

    override fun inject(fragment: ChangeUnitFragment) {
        fragment.unitsAdapter = UnitsAdapter(UnitViewHolderFactory(presenterProvider))
        fragment.presenter = presenterProvider.get()
        fragment.facilitiesAdapter = UnitsAdapter(UnitViewHolderFactory(presenterProvider))
        fragment.log = xmppComponent.appComponent.loggerProvider.get()
    }
}

package app.inbox.filter.list

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.connection.ConnectionState2
import app.connection.Screens
import app.devicesettings.SettingsRepositories
import app.directory.subheader.SubheaderStateStore
import b.a.a.d.devicesettings.DeviceSettingsService
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.inbox.filter.filterlist.FilterListViewHolderLabel
import com.syvario.uc.inbox.filter.recent.RecentDurationActivity
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import xmpp.reconnect.t0
import y1.c.a.u
import java.util.concurrent.TimeUnit

/** The inbox filter list: its rows come from the stored filters, and the duration row opens the duration screen. */
@RunWith(RobolectricTestRunner::class)
class FilterListAdapterTest {
    @get:Rule
    val screens = Screens()

    @Before
    fun ioOnCallingThread() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // Building the list uploads the filter settings, which fails without a server.
        RxJavaPlugins.setErrorHandler { }
    }

    @After
    fun reset() = RxJavaPlugins.reset()

    @Test
    fun rowsShowTheFiltersAndTheDurationRowOpensItsScreen() {
        val app = CoreApplication.instance.appComponent
        app.databaseHelperProvider.get().open()
        val settings = app.accountProvider4.get()
        settings.putSetting("filterReadEnabled", "true")
        settings.putSetting("recentDuration", "HOUR_1")
        app.xmppConnectionComponentServiceProvider.get().setStatus(ConnectionState2.CONNECTED)
        val activity = screens.open(AppCompatActivity::class.java).setup().get()
        val subheaders = SubheaderStateStore()
        val source = ComposedFilterItemSource(app.connectionStateSourceProvider.get(), FilterResourceProvider(activity.resources), settings,
                DeviceSettingsService(t0(u("example.org")), SettingsRepositories(settings, subheaders), settings, subheaders, app.loggerProvider.get()))
        val root = FrameLayout(activity)
        val controller = FilterListController(root, FilterTypeSetter(settings), RecentDurationTimer(), app.analyticsProvider.get())
        val adapter = FilterListAdapter(FilterListViewHolderFactory { controller }, FilterListViewHolderHeaderFactory(),
                FilterListViewHolderSwitchFactory { controller }, FilterListViewHolderSeparatorFactory(),
                FilterListViewHolderLabelWithCheckBoxFactory { controller })

        adapter.items = source.observeViewModels().timeout(10, TimeUnit.SECONDS).blockingFirst().items
        // Two sections: a header, the rows and a separator each.
        assertEquals(9, adapter.itemCount)
        val position = adapter.items.indexOfFirst { it.filterId == ListItemType.SELECT_DURATION }
        val holder = adapter.onCreateViewHolder(root, adapter.getItemViewType(position)) as FilterListViewHolderLabel
        adapter.onBindViewHolder(holder, position)
        assertEquals(activity.getString(R.string.recent_duration_one_hour), holder.value.text.toString())

        holder.background.performClick()
        assertEquals(RecentDurationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}

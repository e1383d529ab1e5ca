package app.apps

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alerts.Conversation
import app.alerts.Transaction
import app.chat.info.ChatInfoAppsViewModel
import app.chat.info.FragmentModule
import app.chat.info2.ChatInfoComponentImpl
import app.chat.info2.ChatInfoFragmentArguments
import app.chat.info2.ChatInfoFragmentHolder
import app.chat.info2.ItemModel
import app.chat.info2.Request
import app.connection.SignedInApp
import com.syvario.uc.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import thirdparty.apps.ThirdPartyAppsRepository
import thirdparty.apps.ThirdPartyAppsSaver
import thirdparty.model.ThirdPartyAppModel
import java.util.concurrent.TimeUnit

/**
 * The third-party apps the server's settings name show in a conversation's info as the screen's graph builds its
 * rows, and a tap on one opens its link in the app that handles it.
 */
@RunWith(RobolectricTestRunner::class)
class ChatInfoAppsTest {
    @get:Rule
    val session = SignedInApp()

    @Test
    fun aStoredAppShowsInTheChatInfoAndATapOpensIt() {
        val helper = session.helper
        val conversation = Conversation("ann@example.org", "Ann Lee", Conversation.ConversationType.ONE_ON_ONE)
        helper.create(conversation)
        // Stored as the settings processor stores the apps of the server's settings.
        ThirdPartyAppsSaver(ThirdPartyAppsRepository(session.app.contentChangeNotifierProvider.get(), helper, Transaction(helper)),
                listOf(ThirdPartyAppModel("vitals://open", "Vitals", "chart", "#00ff00", true))).run()
        val activity = session.open(FragmentActivity::class.java).setup().get()
        val host = Fragment()
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        val graph = session.connect().createAuthenticator(FragmentModule(host),
                ChatInfoFragmentHolder(ItemModel(), ChatInfoFragmentArguments("ann@example.org"))) as ChatInfoComponentImpl

        val rows = graph.presenterProvider.get().appsService.getAppsForConversation(conversation, true, null)
                .filter { it is Request.Success && it.data.any { row -> row is ChatInfoAppsViewModel } }
                .timeout(10, TimeUnit.SECONDS).blockingFirst() as Request.Success
        val apps = rows.data.filterIsInstance<ChatInfoAppsViewModel>().single().apps
        assertEquals(listOf("Vitals"), apps.map { it.label })

        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list)
        val adapter = graph.adapterProvider.get()
        list.adapter = adapter
        adapter.setItems(rows.data)
        adapter.notifyDataSetChanged()
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val grid = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<RecyclerView>(R.id.chat_info_apps_list) }.single()
        grid.measure(0, 0)
        grid.layout(0, 0, 1080, 400)
        val open = Intent(Intent.ACTION_VIEW, Uri.parse("vitals://open"))
        shadowOf(activity.packageManager).addResolveInfoForIntent(open, android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "org.example.vitals"; name = "Viewer" }
        })
        grid.getChildAt(0).findViewById<android.view.View>(R.id.app_icon).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("vitals://open", shadowOf(activity).nextStartedActivity.dataString)
    }
}

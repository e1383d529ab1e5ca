/*
 * Shows a list of labelled device and session details. onCreate injects the presenter and adapter,
 * then connects the adapter to the RecyclerView. The presenter runs between onResume and onPause
 * and pushes data through showItems, which turns each AboutItem into a localized label plus value
 * and hands the list to the adapter.
 */
package com.syvario.uc.help

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.about.AboutActivityHolder
import app.about.AboutAdapter
import app.about.AboutItem
import app.about.AboutItemType
import app.about.AboutPresenter
import app.about.AboutView
import app.about.AboutViewModel
import app.chat.info.AppModule
import app.callstatus.BaseActivity
import app.ui.ScreenName
import com.syvario.uc.R
import javax.inject.Inject

class AboutActivity : BaseActivity(), AboutView {

    override fun getThemeConfig(): ScreenName = ScreenName.About

    /**
     * Nullable, so each use goes through a safe call.
     */
    @Inject
    @JvmField
    var presenter: AboutPresenter? = null

    @Inject
    @JvmField
    var adapter: AboutAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection happens before the list is set up, so the adapter field already holds the
        // injected instance when it is assigned at the end of this block.
        withXmppComponent { xmppComponent ->
            xmppComponent
                .createDnsResolver(AppModule(this), AboutActivityHolder(this))
                .inject(this)

            setContentView(R.layout.activity_about)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            addCommonMenuActions()

            findViewById<RecyclerView>(R.id.about_list).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.about_list).adapter = adapter
        }
    }

    /**
     * Stopping in onPause pairs with starting in onResume, so the presenter only runs while the
     * screen is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        presenter?.stop()
    }

    override fun onResume() {
        super.onResume()
        presenter?.start()
    }

    override fun showItems(model: List<AboutItem>) {
        // Each item's type picks its label resource, and its value is copied as it is; for
        // example, a JID item becomes an AboutViewModel of the about_jid string and that item's
        // value.
        val items = model.map { item ->
            AboutViewModel(
                when (item.type) {
                    // Because the when is used as a value, it must cover each AboutItemType
                    // constant, so a new constant needs a branch here.
                    AboutItemType.APP_VERSION -> resources.getString(R.string.about_app_version)
                    AboutItemType.OS_VERSION -> resources.getString(R.string.about_android_version)
                    AboutItemType.FIRMWARE_VERSION -> resources.getString(R.string.about_firmware_version)
                    AboutItemType.USERNAME -> resources.getString(R.string.about_username)
                    AboutItemType.XMPP_DOMAIN -> resources.getString(R.string.about_xmpp_domain)
                    AboutItemType.JID -> resources.getString(R.string.about_jid)
                    AboutItemType.DHCP_SEARCH_DOMAINS -> resources.getString(R.string.about_dhcp_domains)
                    AboutItemType.XMPP_IP_ADDRESS -> resources.getString(R.string.about_xmpp_ip_address)
                    AboutItemType.SIGNALING_IP_ADDRESS ->
                        resources.getString(R.string.about_signaling_ip_address)
                    AboutItemType.ACCESS_POINT_MAC ->
                        resources.getString(R.string.about_access_point_mac)
                    AboutItemType.VOIP_ADDRESS -> resources.getString(R.string.about_voip_address)
                    AboutItemType.DEVICE_ID -> resources.getString(R.string.about_device_id)
                    AboutItemType.XMPP_SESSION -> resources.getString(R.string.about_xmpp_session)
                    AboutItemType.SIGNALING_SESSION ->
                        resources.getString(R.string.about_signaling_session)
                    AboutItemType.HOME_FACILITY -> resources.getString(R.string.about_home_facility)
                    AboutItemType.HOME_DEPARTMENT ->
                        resources.getString(R.string.about_home_department)
                    AboutItemType.CURRENT_FACILITY ->
                        resources.getString(R.string.about_current_facility)
                    AboutItemType.CURRENT_LOCATION ->
                        resources.getString(R.string.about_current_location)
                },
                item.value
            )
        }
        // The whole list is replaced and redrawn; with no adapter, the new items are dropped.
        adapter?.let {
            it.items = items
            it.notifyDataSetChanged()
        }
    }
}

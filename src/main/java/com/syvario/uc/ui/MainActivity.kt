/*
 * Acts as the main inbox screen and the MainView side of a presenter: lifecycle and menu events
 * are forwarded to presenter, which calls back into this activity. The view properties are read
 * from extras of the current intent, which onNewIntent replaces. The navigation callbacks start
 * the broadcast, incoming-call, chat and main-menu screens. The inbox content is an
 * InboxRibbonFragment found by tag.
 */
package com.syvario.uc.ui

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.syvario.uc.R
import com.syvario.uc.mainMenu.MainMenuActivity
import com.syvario.uc.ui.chat.ChatActivity
import com.syvario.uc.ui.view.ViewPager
import com.syvario.uc.ui.voice.broadcast.GenieBroadCastActivity
import com.syvario.uc.ui.voice.incomingCall.IncomingCallActivity
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.synthetic.main.activity_main.avatar_home
import app.inbox.InboxRibbonFragment
import app.ui.ScreenName
import app.chat.info.ActivityCallbacks
import app.chat.info.AppModule
import app.chat.info.MainActivityHolder
import app.chat.info.MainView
import app.callstatus.BaseActivity
import app.presence.avatar.AvatarWithPresenceModel

class MainActivity : BaseActivity(), MainView {

    /**
     * Falls back to an empty string when the intent carries no message_title.
     */
    override val subtitle: String get() {
        return intent.getStringExtra("message_title") ?: ""
    }

    override fun setAction(avatarModel: AvatarWithPresenceModel) {
        avatar_home.bindModel(avatarModel, true, true)
    }

    var presenter: ActivityCallbacks? = null
    override fun getThemeConfig(): ScreenName = ScreenName.Main

    /**
     * Opens the broadcast screen, reusing an instance already on top, and copies the INCOMINGCALL
     * and APPINBACKGROUND flags from the current intent, each defaulting to false.
     */
    override fun showProgress() {
        val loopIntent = intent
        val intent = Intent(this, GenieBroadCastActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val c = loopIntent.getBooleanExtra("INCOMINGCALL", false)
        intent.putExtra("APPINBACKGROUND", loopIntent.getBooleanExtra("APPINBACKGROUND", false))
        intent.putExtra("INCOMINGCALL", c)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Every presenter call in this class is a safe call, so each one is skipped while
        // presenter is still null.
        withXmppComponent { it ->
            it.createVoiceSession(AppModule(this), MainActivityHolder(this)).inject(this)
        }
        presenter?.onNewIntent(null)

        (supportActionBar)?.setDisplayHomeAsUpEnabled(true)
        (supportActionBar)?.setDisplayShowHomeEnabled(true)
        (supportActionBar)?.setHomeAsUpIndicator(R.drawable.ic_menu_24px)
        (supportActionBar)?.setHomeActionContentDescription(R.string.mainactivity_hamburger_description)
        (supportActionBar)?.title = ""

        // Hides the presence indicator inside the home avatar view.
        val presence = avatar_home.findViewById<CircleImageView>(R.id.presence)
        presence.visibility = View.GONE

        // The lookup is by tag, so a fragment restored after recreation is reused instead of a
        // second one being added.
        val fragment = supportFragmentManager.findFragmentByTag("RIBBON_VIEW_FRAGMENT_TAG") as? InboxRibbonFragment
        if (fragment == null) {
            supportFragmentManager.beginTransaction().add(R.id.frame_layout_main_fragment_container, InboxRibbonFragment(), "RIBBON_VIEW_FRAGMENT_TAG").commit()
        }
        addCommonMenuActions()
        presenter?.onPause()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                presenter?.onSaveState()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the activity intent makes the extra-backed properties, such as conversationId
        // and searchQuery, read the new intent.
        setIntent(intent)

        presenter?.onNewIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()
        // Lets the ribbon page currently shown react to the resume; if getPageAt returns null,
        // nothing happens.
        val viewPager = findViewById<ViewPager>(R.id.ribbon_view_pager)
        val pageAt = viewPager.getPageAt(viewPager.currentItem)
        pageAt?.onConfirm()
    }

    override fun onPause() {
        super.onPause()
        presenter?.onStart()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onStop()
    }

    /**
     * Back is handed to the presenter; the default back behaviour runs only through
     * clearSelection.
     */
    override fun onBackPressed() {
        presenter?.onDestroy()
    }

    override val isLoading: Boolean get() {
        return intent.getBooleanExtra("from_message", false)
    }

    override val isSearchActive: Boolean get() {
        return intent.getBooleanExtra("INCOMINGCALL", false)
    }

    /**
     * Hands off to the incoming-call screen in a new task, passing SESSION_ID and CALL_ID (null if
     * absent) and marking it as incoming, then closes this screen.
     */
    override fun hideDialog() {
        val currentIntent = intent
        val incomingIntent = Intent(this, IncomingCallActivity::class.java)
        incomingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        incomingIntent.putExtra("SESSION_ID", currentIntent.getStringExtra("SESSION_ID"))
        incomingIntent.putExtra("CALL_ID", currentIntent.getStringExtra("CALL_ID"))
        incomingIntent.putExtra("APPINBACKGROUND", currentIntent.getBooleanExtra("APPINBACKGROUND", false))
        incomingIntent.putExtra("INCOMINGCALL", true)
        startActivity(incomingIntent)
        finish()
    }

    override val searchQuery: String? get() {
        return intent.getStringExtra("CALL_ID")
    }

    override val conversationId: String? get() {
        return intent.getStringExtra("conversation_id")
    }

    override val secondaryTitle: String? get() {
        return intent.getStringExtra("SESSION_ID")
    }

    override fun clearSelection() {
        super.onBackPressed()
    }

    /**
     * Opens the main menu on top of this screen without finishing it.
     */
    override fun refresh() {
        val intent = Intent(this, MainMenuActivity::class.java)
        startActivity(intent)
    }

    override fun showToast(conversationId: String) {
        ChatActivity.startChat(this, conversationId, false)
    }

    override fun scrollToTop() {
        val intent = Intent(this, GenieBroadCastActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    /**
     * Only gaining focus triggers the redraw and the presenter notification; losing focus does
     * nothing here.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            // Redraw the whole window once it regains focus
            findViewById<View>(android.R.id.content)?.rootView?.invalidate()

            presenter?.onRestart()
        }
    }
}

/*
 * Turns alert broadcasts into pop-ups on one screen's fragment manager. onReceive reads the
 * intent's extras and either dismisses pop-ups, or records a DialogProperty in the static list and
 * tries to show it. show gives way to a session timeout dialog, a live call or a saved fragment
 * state. remove drops the list entry and dismisses the fragment. The tag built from the
 * conversation id links the fragment that show adds to the one remove dismisses, and the static
 * list is shared by every instance of this receiver.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.alert.AlertDialogFactory;
import app.alerts.Alert;
import app.log.Logger2;
import app.sessiontimeout.SessionTimeoutHandler;
import app.voice.call3.VoiceCurrentCallList;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives the high alert broadcasts of AlertDialogService on a visible screen: shows the alert's
 * pop-up on the screen's fragment manager, or removes one or all of them.
 */
public class AlertBroadcastReceiver extends BroadcastReceiver {
    /** The alert pop-ups asked for and not yet removed, shared by every screen's receiver. */
    public static final List<DialogProperty> dialogProperties = new CopyOnWriteArrayList<>();

    /**
     * Pop-ups are looked up, shown and dismissed on this manager by the tag that tag() builds.
     */
    public final FragmentManager fragmentManager;
    public final AlertDialogFactory alertDialogFactory;
    public final SessionTimeoutHandler sessionTimeoutHandler;
    public final VoiceCurrentCallList voiceCurrentCallList;
    public final Logger2 logger;

    public AlertBroadcastReceiver(FragmentManager fragmentManager, AlertDialogFactory alertDialogFactory,
            SessionTimeoutHandler sessionTimeoutHandler, VoiceCurrentCallList voiceCurrentCallList, Logger2 logger) {
        this.fragmentManager = fragmentManager;
        this.alertDialogFactory = alertDialogFactory;
        this.sessionTimeoutHandler = sessionTimeoutHandler;
        this.voiceCurrentCallList = voiceCurrentCallList;
        this.logger = logger;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String conversationId = intent.getStringExtra("conversation_id");
        // The extras are checked in a fixed order: remove-all wins over a single remove, and a
        // pop-up is recorded and shown only when neither flag is set and the intent names a
        // conversation. The list's iterator walks a snapshot, so remove may change the list inside
        // this loop.
        if (intent.getBooleanExtra("dialog_remove_all_default_opened", false)) {
            for (DialogProperty property : dialogProperties) {
                if (!property.openedFromChat) {
                    remove(property.conversationId);
                }
            }
        } else if (intent.getBooleanExtra("dialog_property_remove", false)) {
            // A missing conversation id matches no entry and looks up the tag alert_dialog_null,
            // so it removes nothing.
            remove(conversationId);
        } else if (conversationId != null) {
            String priority = intent.getStringExtra("alert_priority");
            DialogProperty property = new DialogProperty(conversationId, intent.getStringExtra("conversation_subject"),
                    intent.getStringExtra("conversation_body"), intent.getBooleanExtra("dialog_opened_from_chat", false),
                    priority == null ? Alert.Priority.NONE : Alert.Priority.valueOf(priority), intent.getBooleanExtra("declined_coverage", false));
            // Replacing any entry with the same conversation id keeps one entry per conversation.
            // The entry is recorded before show, so it stays listed even when show holds the
            // pop-up back.
            dialogProperties.removeIf(it -> it.conversationId.equals(conversationId));
            dialogProperties.add(property);
            show(property);
        }
    }

    /** Shows the pop-up unless the session timeout dialog or a live call is in front. */
    private void show(DialogProperty property) {
        if (sessionTimeoutHandler.getTimeoutDialogShown()) {
            // Shown again once the user has unlocked the session.
            logger.info("AlertBroadcastReceiver", "Session timed out; alert " + property.conversationId + " waits for unlock");
            sessionTimeoutHandler.setAlertConversationId(b.f.a.e.e(property.conversationId));
            return;
        }
        if (voiceCurrentCallList.hasLiveCall() && !property.openedFromChat) {
            logger.info("AlertBroadcastReceiver", "Call in progress; alert " + property.conversationId + " not shown");
            return;
        }
        String tag = tag(property.conversationId);
        // An existing fragment under the tag means the pop-up is already up, and after the state
        // is saved DialogFragment.show would throw, so both cases skip showing.
        if (fragmentManager.findFragmentByTag(tag) != null || fragmentManager.isStateSaved()) {
            return;
        }
        alertDialogFactory.createDialog(property.conversationId, property.subject, property.body, property.declinedCoverage)
                .show(fragmentManager, tag);
    }

    private void remove(String conversationId) {
        dialogProperties.removeIf(it -> it.conversationId.equals(conversationId));
        // dismissAllowingStateLoss also works after the state is saved; a tag with no dialog
        // fragment behind it leaves only the list entry removed.
        Fragment fragment = fragmentManager.findFragmentByTag(tag(conversationId));
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    /**
     * For conversation id c42 the tag is alert_dialog_c42.
     */
    private static String tag(String conversationId) {
        return "alert_dialog_" + conversationId;
    }

    /** One alert pop-up as the broadcast described it. */
    public static final class DialogProperty {
        public final String conversationId;
        public final String subject;
        public final String body;
        /**
         * Pop-ups opened from chat survive a remove-all and still show during a live call.
         */
        public final boolean openedFromChat;
        public final Alert.Priority priority;
        public final boolean declinedCoverage;

        public DialogProperty(String conversationId, String subject, String body, boolean openedFromChat, Alert.Priority priority, boolean declinedCoverage) {
            this.conversationId = conversationId;
            this.subject = subject;
            this.body = body;
            this.openedFromChat = openedFromChat;
            this.priority = priority;
            this.declinedCoverage = declinedCoverage;
        }

        public Alert.Priority getPriority() {
            return priority;
        }
    }
}

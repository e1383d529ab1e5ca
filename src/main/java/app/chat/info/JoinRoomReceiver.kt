/*
 * Handles a join-room broadcast by opening the conversation named in the conversation_id extra.
 * Nothing happens when that conversation is already the last visible one. Otherwise the
 * conversation is observed on the io scheduler, and each emission is handed on the main thread to
 * ConversationLoadConsumer, which picks the screen. Errors go to ErrorIgnoringConsumer.
 */
package app.chat.info

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.conversation.ConversationRepository
import app.chat.visible.LastVisibleConversationHolder
import app.log.Logger2
import app.util.orElseGet

class JoinRoomReceiver(
  private val conversationRepository: ConversationRepository,
  private val currentConversationService: LastVisibleConversationHolder,
  val navigationService: NavigationService,
  private val log: Logger2
) : BroadcastReceiver() {

  override fun onReceive(context: Context, intent: Intent) {
    val conversationId = intent.getStringExtra("conversation_id")
    conversationId
      ?.let { id ->
        if (currentConversationService.conversation?.getIDAsString() != id) {
          conversationRepository.observeConversation(id)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(ConversationLoadConsumer(this, id), ErrorIgnoringConsumer, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
        }
      }
      .orElseGet {
        // This is reached when the extra is missing, because let yields null only in that case.
        log.error("JoinRoomReceiver", "No conversationId was given for event ${intent.action}")
      }
  }
}

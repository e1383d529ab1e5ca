/*
 * Schedules one delayed task per conversation for the time its alert expires, tracking each
 * pending task in a shared map keyed by conversation id. When a task runs, it asks the expiration
 * service to expire the conversation; if that is refused because the expiry time has not yet come,
 * a new task is scheduled from the freshly read expiry time. start loads all live conversations
 * that have a ttl on the io scheduler and either schedules or expires each one. stop cancels every
 * tracked task.
 */
package app.chat.muc

import app.alerts.Conversation
import app.alert.service.AlertRepository
import app.log.Logger2
import app.call.ClockProvider
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.stmt.SelectArg
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import app.call.Lifecycle

/**
 * Keeps at most one pending expiry task per conversation id; the futures map is a ConcurrentHashMap
 * shared across threads.
 */
class AlertExpirationManager(
        val log: Logger2,
        val alertExpirationService: AlertExpirationService,
        val alertRepository: AlertRepository,
        val systemTimeService: ClockProvider,
        val scheduledExecutorService: ScheduledExecutorService
) : Lifecycle {
    /**
     * After a task finishes, its future stays here until the next schedule call for that id
     * replaces it; cancelling a finished future has no effect.
     */
    val futures: MutableMap<String, Future<*>> = ConcurrentHashMap()

    fun schedule(conversationId: String) {
        // Cancelling with false does not interrupt a running task, so a reschedule from inside
        // attemptExpiry can cancel its own running future without harm.
        futures[conversationId]?.cancel(false)

        val expiryTime = alertRepository.queryExpiryTime(conversationId)
        // An expiry 5000 ms ahead gives a 5000 ms delay; a delay of zero or less schedules nothing
        // here, leaving only the cancelled earlier task.
        val delay = expiryTime - System.currentTimeMillis()
        if (delay > 0) {
            log.info("AlertExpiration", "Conversation '$conversationId' is scheduled to expire in $delay ms.")

            val future = scheduledExecutorService.schedule(Runnable {
                attemptExpiry(conversationId)
            }, delay, TimeUnit.MILLISECONDS)
            futures[conversationId] = future!!
        }
    }

    fun attemptExpiry(conversationId: String) {
        log.info("AlertExpiration", "Attempting to expire conversation '$conversationId'.")
        val expired = alertExpirationService.tryExpireConversation(conversationId)
        if (!expired) {
            // Re-entering schedule reads the expiry time again, so a moved expiry gets a new
            // delay.
            schedule(conversationId)
        }
    }

    override fun start() {
        // Start scheduling all the currently defined expirations.
        val expiringConversations = Single.fromCallable {
                // Selects conversations with a positive ttl that are not yet expired and whose
                // role is not SPY; the zero is bound as a query argument.
                alertRepository.databaseHelper.getDao<Dao<Conversation, String>, Conversation>(Conversation::class.java).queryBuilder()
                        .where()
                        .gt("ttl", SelectArg(0))
                        .and()
                        .eq("expired", false)
                        .and()
                        .ne("role", Conversation.Role.SPY)
                        .query()
        }
        // Using the io scheduler for both subscribeOn and observeOn keeps the query and the
        // scheduling loop off the calling thread.
        val scheduler = io.reactivex.rxjava3.schedulers.Schedulers.io()
        expiringConversations
                .subscribeOn(scheduler)
                .observeOn(scheduler)
                .subscribe({ conversations ->
                    val conversationIds = conversations.map { it.idAsString }
                    conversationIds.forEach { conversationId ->
                        val expiryTime = alertRepository.queryExpiryTime(conversationId)
                        val delay = expiryTime - System.currentTimeMillis()
                        if (delay > 0) {
                            schedule(conversationId)
                        } else {
                            // Conversations already past their time are expired at once on the io
                            // thread instead of through a delayed task.
                            attemptExpiry(conversationId)
                        }
                    }
                }) { e -> log.error("AlertExpiration", "Error finding expired conversations", e) }
    }

    override fun stop() {
        // Pending tasks are cancelled but the map is not cleared, and a task that is already
        // running finishes.
        for (future in futures.values) {
            future.cancel(false)
        }
    }
}

package xmpp.reconnect;

import java.lang.reflect.Field;
import java.util.Map;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManager;
import org.jivesoftware.smack.ChatManagerListener;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.util.StringUtils;

/**
 * Stand-in for the Smack fork's ChatManager (R8 name {@code r}). It works on the connection's
 * Smack 3.2.1 ChatManager: its chat maps by thread id ({@link #a}), full address ({@link #b}) and
 * bare address ({@link #c}), and the fork's chat opening that reuses the chat of a bare address
 * and tells the fork's listeners ({@link s}) how the chat came to be.
 */
public class r {

    public final ChatManager manager;

    /** Chats by thread id. */
    public final Map<String, Chat> a;

    /** Chats by full address. */
    public final Map<String, Chat> b;

    /** Chats by bare address. */
    public final Map<String, Chat> c;
    /** Fork: the connection the chats are on. */
    public final t0 f;

    public r(ChatManager manager) {
        this.manager = manager;
        this.a = chatMap(manager, "threadChats");
        this.b = chatMap(manager, "jidChats");
        this.c = chatMap(manager, "baseJidChats");
        this.f = connectionOf(manager);
    }

    /**
     * The chat with the address: the open chat of its bare address, else a new Smack chat. The
     * listener is added to the chat, and every fork listener hears of it with the given flags; a
     * chat that was not open yet is a first join.
     */
    public Chat c(String address, MessageListener listener, boolean createdLocally, boolean isSubscribed,
                  boolean isPersistent) {
        Chat chat = c.get(StringUtils.parseBareAddress(address));
        boolean firstJoin = chat == null;
        if (firstJoin) {
            chat = manager.createChat(address, listener);
        } else {
            chat.addMessageListener(listener);
        }
        for (ChatManagerListener chatListener : manager.getChatListeners()) {
            if (chatListener instanceof s) {
                ((s) chatListener).c(chat, createdLocally, isSubscribed, isPersistent, firstJoin);
            }
        }
        return chat;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Chat> chatMap(ChatManager manager, String name) {
        try {
            Field field = ChatManager.class.getDeclaredField(name);
            field.setAccessible(true);
            return (Map<String, Chat>) field.get(manager);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Smack ChatManager has no " + name + " map", e);
        }
    }

    /** Fork: the chat manager of a chat (Smack keeps it private). */
    public static r of(Chat chat) {
        return new r((ChatManager) read(Chat.class, chat, "chatManager"));
    }

    /** Fork: the connection of a Smack chat manager or multi-user chat (Smack keeps it private). */
    public static t0 connectionOf(Object owner) {
        return (t0) read(owner.getClass(), owner, "connection");
    }

    /** Fork: addresses a message to the chat, as Smack's Chat.sendMessage does before sending. */
    public static void b(Chat chat, org.jivesoftware.smack.packet.Message message) {
        message.setTo(chat.getParticipant());
        message.setType(org.jivesoftware.smack.packet.Message.Type.chat);
        message.setThread(chat.getThreadID());
    }

    /** Fork: runs the chat manager's packet interceptors on an outgoing message, as Smack's sendMessage does. */
    @SuppressWarnings("unchecked")
    public void a(org.jivesoftware.smack.packet.Message message) {
        Map<org.jivesoftware.smack.PacketInterceptor, org.jivesoftware.smack.filter.PacketFilter> interceptors =
                (Map<org.jivesoftware.smack.PacketInterceptor, org.jivesoftware.smack.filter.PacketFilter>) read(ChatManager.class, manager, "interceptors");
        for (Map.Entry<org.jivesoftware.smack.PacketInterceptor, org.jivesoftware.smack.filter.PacketFilter> interceptor : interceptors.entrySet()) {
            if (interceptor.getValue() != null && interceptor.getValue().accept(message)) {
                interceptor.getKey().interceptPacket(message);
            }
        }
    }

    private static Object read(Class<?> type, Object owner, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Smack " + type.getSimpleName() + " has no " + name + " field", e);
        }
    }
}

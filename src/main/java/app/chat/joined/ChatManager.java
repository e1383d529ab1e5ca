/*
 * Tracks one-on-one XMPP chats by lower-cased bare address and turns each registered chat into a
 * stored conversation with memberships. c() is the registration path. It files the Chat, listens
 * to it, creates a Conversation if none exists, saves JOINED membership rows and pushes a
 * JoinedChatEvent through the ChatDeliveryHandler. The lookup methods read chatsByName, and
 * removeChat clears both local maps and the matching registry entries. Incoming messages go to
 * delegate, which the factory assigns after construction.
 */
package app.chat.joined;

import android.annotation.SuppressLint;

import app.alerts.Contact;
import app.alerts.ContactConversation;
import app.alerts.Conversation;
import app.alerts.DatabaseHelper;
import app.alerts.MembershipState;
import app.contact.cache.ContactRepository;
import app.contact.cache.LocalContactService;
import app.conversation.ConversationRepository;
import app.log.ErrorLogConsumer;
import app.log.Logger2;
import app.rx.operators.empty.EmptyConsumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.util.StringUtils;
import xmpp.reconnect.r;
import xmpp.reconnect.s;
import xmpp.reconnect.t0;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.packet.Message;

public class ChatManager implements s, MessageListener, ChatFinder {
  /**
   * Keys are lower-cased bare addresses, so "Bob@Host/phone" is stored as "bob@host".
   */
  public final Map<String, Chat> chatsByName = new ConcurrentHashMap();
  /**
   * Reverse map from a Chat to the ID string of the first membership row created for it.
   */
  public final Map<Chat, String> namesByChat = new ConcurrentHashMap();
  /**
   * c() emits here only when isSubscribed is false; as a BehaviorSubject it replays the latest
   * conversation to new subscribers.
   */
  public final io.reactivex.rxjava3.subjects.BehaviorSubject<Conversation> chatSubject = io.reactivex.rxjava3.subjects.BehaviorSubject.create();
  public final DatabaseHelper database;
  public final org.jivesoftware.smack.Connection client;
  public final ContactRepository chatRepository;
  /**
   * The constructor does not set this, and processMessage calls it unguarded, so it must be
   * assigned before any message arrives.
   */
  public MessageListener delegate;
  public final ChatDeliveryHandler joinErrorHandler;
  public final LocalContactService contactStore;
  public final Logger2 logger;
  public final ConversationRepository chatStore;

  public ChatManager(
      t0 client,
      ContactRepository chatRepository,
      DatabaseHelper database,
      ChatDeliveryHandler joinErrorHandler,
      LocalContactService contactStore,
      Logger2 logger,
      ConversationRepository chatStore) {
    this.database = database;
    this.client = client;
    this.chatRepository = chatRepository;
    this.joinErrorHandler = joinErrorHandler;
    this.contactStore = contactStore;
    this.logger = logger;
    this.chatStore = chatStore;
  }

  @Override
  public Chat findChat(String address) {
    // Extension contacts and the bare JID held by contactStore yield null without the map being
    // consulted.
    if (isIgnored(address)) {
      return null;
    }

    String name = StringUtils.parseBareAddress(address).toLowerCase(Locale.US);
    Chat chat = this.chatsByName.get(name);
    // On a miss, the registry is called with all three flags false and its result is returned as
    // it is; chatsByName is not updated here.
    if (chat == null) {
      chat = this.getChatRegistry().c(address, this, false, false, false);
    }

    return chat;
  }

  @Override
  public void processMessage(Chat chat, Message message) {
    this.delegate.processMessage(chat, message);
  }

  /**
   * Registers a one-on-one chat, stores its conversation and memberships and runs the join step.
   */
  @Override
  @SuppressLint({"CheckResult", "RxLeakedSubscription"})
  public void c(Chat chat, boolean createdLocally, boolean isSubscribed, boolean isPersistent, boolean isFirstJoin) {
    String chatName = StringUtils.parseBareAddress(chat.getParticipant()).toLowerCase(Locale.US);
    // The listener and the map entry are added before the ignore check, so an ignored chat is
    // still tracked and forwards messages but gets no conversation or event.
    chat.addMessageListener(this);
    this.chatsByName.put(chatName, chat);
    if (isIgnored(chatName)) {
      return;
    }

    Conversation conversation = chatStore.getConversation(chatName);

    if (conversation == null) {
      // if chat exists don't update
      boolean persistent = !isFirstJoin && isPersistent;
      // persistent is true only when isPersistent is set and this is not the first join;
      // isFirstJoin true with isPersistent true gives false.
      conversation = new Conversation(chatName, chatName,
          Conversation.ConversationType.ONE_ON_ONE, persistent);
      chatStore.createConversation(conversation);
    }

    if (!isSubscribed) {
      this.chatSubject.onNext(conversation);
    }
    
    // add current user to one-on-one
    ArrayList<String> membersNameList = new ArrayList<>();
    // membersName is a raw-typed alias of membersNameList, so the method reference below adds to
    // the same list that is later passed to getContacts.
    List membersName = membersNameList;
    membersName.add(chatName);
    this.contactStore.
        getMyJid().
        a(membersName::add);

    List<Contact> chatContacts = this.chatRepository.getContacts(membersNameList);

    ArrayList<ContactConversation> membership = new ArrayList();

    for (Contact contact : chatContacts) {
      membership.add(new ContactConversation(contact, conversation, MembershipState.JOINED));
    }

    database.createSafe(ContactConversation.class, membership);

    // At least one contact must come back. An empty result makes membership.get(0) throw
    // IndexOutOfBoundsException after createSafe has already run.
    this.namesByChat.put(chat, ((ContactConversation) membership.get(0)).getIDAsString());

    // The first contact in the order the repository returns becomes the event's other user.
    Contact otherUser = chatContacts.get(0);

    JoinedChatEvent joinEvent = new JoinedChatEvent(createdLocally, otherUser, conversation);
    // Success values go to EmptyConsumer and errors are only logged under ChatHandler; the
    // subscription is not stored.
    io.reactivex.rxjava3.core.Single joinSingle = io.reactivex.rxjava3.core.Single.just(joinEvent).compose(this.joinErrorHandler);
    joinSingle.subscribe(EmptyConsumer.INSTANCE, new ErrorLogConsumer<>(this.logger, "ChatHandler",
        "Failed to join chat."));
  }

  public Chat findJoinedChat(String address) {
    if (isIgnored(address)) {
      return null;
    }

    String name = StringUtils.parseBareAddress(address).toLowerCase(Locale.US);
    // Unlike findChat, a miss returns null instead of asking the registry.
    return chatsByName.get(name);
  }

  public void leaveChat(String address) {
    // Local removal runs before the registry call, and NoOpRunnable means no follow-up step.
    removeChat(address, NoOpRunnable.INSTANCE);
    getChatRegistry().c(address, this, true, false, false);
  }

  /**
   * The chatsByName key is lower-cased to match how chats are stored. The runnable runs only when
   * a chat was found.
   */
  public void removeChat(String address, Runnable runnable) {
    final Chat chat = this.chatsByName.remove(StringUtils.parseBareAddress(address).toLowerCase(Locale.US));
    if (chat != null) {
      chat.removeMessageListener(this);
      this.namesByChat.remove(chat);
      r chatRegistry = this.getChatRegistry();
      synchronized (chatRegistry.b) {
        ArrayList<String> keysToRemove = new ArrayList();

        // Keys are collected first so the map is not modified while it is being iterated. The
        // address itself is dropped, including resource-qualified keys for it.
        for (Map.Entry<String, Chat> entry : chatRegistry.b.entrySet()) {
          String key = entry.getKey();

          // Registry keys are compared with the address as passed, not lower-cased: for
          // "bob@host", both "bob@host" and "bob@host/phone" match but "bob@hostx" does not.
          if (key != null && (key.equals(address) || key.startsWith(address + "/"))) {
            keysToRemove.add(key);
          }
        }

        for (String key : keysToRemove) {
          chatRegistry.b.remove(key);
        }

        final Chat registeredChat = chatRegistry.c
            .remove(StringUtils.parseBareAddress(address));
        if (registeredChat != null) {
          chatRegistry.a.remove(registeredChat.getThreadID());
        }

        runnable.run();
      }
    }
  }

  public final r getChatRegistry() {
    // A new r is built around the connection's chat manager on every call; none is cached.
    return new r(this.client.getChatManager());
  }

  public final boolean isIgnored(String chatAddress) {

    // Intrinsics.areEqual compares with null-safety, so a null from getBareJid() does not throw.
    return this.chatRepository.isExtensionContact(chatAddress)
        || kotlin.jvm.internal.Intrinsics.areEqual(this.contactStore.getBareJid(), StringUtils.parseBareAddress(chatAddress));
  }

  public void requestJoin(String address, boolean isSubscribed, boolean isPersistent) {
    this.getChatRegistry().c(address, this, false, isSubscribed, isPersistent);
  }
}

/*
 * Supplies a delivery Date for a message by calling now() on the clock that SystemTimeHolder
 * exposes; nothing in the message affects the result.
 */
package app.engage.delivery;

import com.google.auto.factory.AutoFactory;

import java.util.Date;

import org.jivesoftware.smack.packet.Message;

/**
 * AutoFactory generates a factory whose create method takes all seven constructor parameters,
 * since none is marked Provided, so changing this constructor changes that method.
 */
@AutoFactory
public class DeliveryDateResolver {

    public final TextResolver textResolver;
    public final ChatResolver chatResolver;
    public final PlaceholderMessage placeholder;
    public final ResolverExtra extra;
    public final MessageHandlers messageHandlers;
    public final EmptyMessage emptyMessage;
    public final SystemTimeHolder systemTimeService;


    public DeliveryDateResolver(ChatResolver chatResolver, EmptyMessage emptyMessage,
                                SystemTimeHolder systemTimeService,
                                PlaceholderMessage placeholder, ResolverExtra extra, TextResolver textResolver,
                                MessageHandlers messageHandlers) {
        this.chatResolver = chatResolver;
        this.emptyMessage = emptyMessage;
        this.systemTimeService = systemTimeService;
        this.placeholder = placeholder;
        this.extra = extra;
        this.textResolver = textResolver;
        this.messageHandlers = messageHandlers;
    }

    /**
     * Each call asks the clock again rather than caching a value.
     */
    public Date resolveDeliveryDate(Message message) {
        return systemTimeService.getSystemTimeService().now();
    }
}

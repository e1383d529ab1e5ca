/*
 * Builds a new CallNotificationBuilder on each get() call from a Context, the
 * VoiceCurrentCallList, an IncomingCallMapper and an IncomingCallReceiver. Field names do not
 * follow the types: bridgeProvider gives the call list, analyticsProvider the mapper and
 * managerProvider the receiver. MediaManagerFactory constructs the receiver type.
 */
package app.call.incoming2;

import android.content.Context;

import app.call.incoming.IncomingCallMapper;
import app.voice.call3.VoiceCurrentCallList;

public final class ManagerFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<VoiceCurrentCallList> bridgeProvider;
    public final javax.inject.Provider<IncomingCallMapper> analyticsProvider;
    public final javax.inject.Provider<IncomingCallReceiver> managerProvider;

    public ManagerFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<VoiceCurrentCallList> bridgeProvider, javax.inject.Provider<IncomingCallMapper> analyticsProvider, javax.inject.Provider<IncomingCallReceiver> managerProvider) {
        this.contextProvider = contextProvider;
        this.bridgeProvider = bridgeProvider;
        this.analyticsProvider = analyticsProvider;
        this.managerProvider = managerProvider;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        VoiceCurrentCallList currentCallList = this.bridgeProvider.get();
        IncomingCallMapper callMapper = this.analyticsProvider.get();
        IncomingCallReceiver callReceiver = this.managerProvider.get();
        // CallFactory takes a provider of the CallNotificationBuilder type made here.
        CallNotificationBuilder callChannelHelper = new CallNotificationBuilder(context, currentCallList, callMapper, callReceiver);
        return callChannelHelper;
    }
}

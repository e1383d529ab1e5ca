/*
 * Supplies PromptService objects to Dagger from one SignalingConnection provider. get() resolves
 * the provider on each call and hands the connection to newInstance, which is the only place the
 * constructor is called.
 */
package com.syvario.uc.core.signaling.signals.prompt;

import app.signaling.connection.SignalingConnection;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PromptService_Factory implements Factory<PromptService> {
  private final Provider<SignalingConnection> signalingConnectionProvider;

  public PromptService_Factory(Provider<SignalingConnection> signalingConnectionProvider) {
    this.signalingConnectionProvider = signalingConnectionProvider;
  }

  public static PromptService_Factory create(Provider<SignalingConnection> signalingConnectionProvider) {
    return new PromptService_Factory(signalingConnectionProvider);
  }

  public static PromptService newInstance(SignalingConnection signalingConnection) {
    return new PromptService(signalingConnection);
  }

  @Override
  public PromptService get() {
    // The provider is only queried here, so creating the factory does not itself obtain a
    // SignalingConnection.
    return newInstance(signalingConnectionProvider.get());
  }
}

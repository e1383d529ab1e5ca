/*
 * Assembles a MultiSelectCabController from a MultiSelectPresenter, a SettingsStore, a
 * SnackbarService and a Logger2, so building a controller also pulls a presenter from
 * listProvider.
 */
package app.chat.multiselect;

import app.connectivity.SnackbarService;
import app.log.Logger2;
import app.settings.SettingsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListProvider implements Factory {
  public final Provider<MultiSelectPresenter> listProvider;
  public final Provider<SettingsStore> settingsProvider;
  public final Provider<SnackbarService> storeProvider;
  public final Provider<Logger2> resourceProvider;

  public ListProvider(Provider<MultiSelectPresenter> listProvider,
                                      Provider<SettingsStore> settingsProvider,
                                      Provider<SnackbarService> storeProvider,
                                      Provider<Logger2> resourceProvider) {
    this.listProvider = listProvider;
    this.settingsProvider = settingsProvider;
    this.storeProvider = storeProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public Object get() {
    // Argument order follows types, not field names: resourceProvider yields the Logger2 and
    // storeProvider the SnackbarService; each call makes a new controller.
    return new MultiSelectCabController(listProvider.get(), settingsProvider.get(), storeProvider.get(), resourceProvider.get());
  }
}

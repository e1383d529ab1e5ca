/*
 * Rx function that ignores its input and returns the local contact from LocalContactService, so
 * each emitted value is replaced by a fresh lookup.
 */
package app.connection;

import app.contact.cache.LocalContactService;

public final class ResultMapper implements io.reactivex.rxjava3.functions.Function {

  public final LocalContactService localContactService;

  public ResultMapper(LocalContactService localContactService) {
    this.localContactService = localContactService;
  }

  public final Object apply(Object value) {
    return localContactService.getLocalContact();
  }
}

/*
 * Maps each emitted value by casting it to Integer, clearing the HTTP cache, then returning the
 * session's ensureUserRecord result.
 */
package app.business;

import app.text.AppUtils;

public class StatsQueryMapper implements io.reactivex.functions.Function {
  public final UserSession source;

  public StatsQueryMapper(UserSession source) {
    this.source = source;
  }

  @Override
  public Object apply(Object t) {
    Integer httpError = (Integer) t;
    AppUtils.clearHttpCache();
    return source.ensureUserRecord();
  }
}

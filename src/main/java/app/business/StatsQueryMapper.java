package app.business;

public class StatsQueryMapper implements g.a.w.f_2 {
  public final UserManager source;

  public StatsQueryMapper(UserManager source) {
    this.source = source;
  }

  /**
   * The incoming value is cast to Integer and then ignored. The HTTP cache is cleared before the
   * user record is requested.
   */
  @Override
  public Object apply(Object t) {
    Integer httpError = (Integer) t;
    AppUtils.clearHttpCache();
    return source.ensureUserRecord();
  }
}

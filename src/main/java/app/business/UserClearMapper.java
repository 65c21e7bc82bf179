package app.business;

/**
 * 删除用户表后，清空缓存的用户
 */
public class UserClearMapper implements io.reactivex.functions.Function<Integer, Boolean> {
    public final UserSession userManager;

    public UserClearMapper(UserSession userManager) {
        this.userManager = userManager;
    }

    @Override
    public Boolean apply(Integer deleteCount) {
        // The cached row is gone from the table, so the next read loads afresh and isLogin is
        // false.
        userManager.userInfo = null;
        UserSession.existsUser = null;
        return deleteCount > 0;
    }
}

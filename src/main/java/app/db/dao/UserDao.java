package app.db.dao;

import androidx.lifecycle.LiveData;

import com.miroria.wearkid.core.db.entity.UserInfo;

public interface UserDao {
    LiveData<UserInfo> getUserInfoLiveData();

    long insert(UserInfo userInfo);

    int clearToken();

    UserInfo getUserInfo();

    int getCount();

    int update(UserInfo userInfo);

    /**
     * Unlike clearToken, this returns the count wrapped in io.reactivex.Single instead of directly.
     */
    io.reactivex.Single<Integer> deleteAll();
}

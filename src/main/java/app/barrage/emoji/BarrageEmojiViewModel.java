/*
 * Builds the emoji panel by running two requests side by side: the parent's VIP info, fetched
 * after a session token is obtained, and the emoji list for the current user id and version. It
 * zips them into one EmojiPanelData and publishes it on resourceLiveData as success. On failure it
 * logs the throwable and posts an error with an empty message. Each subscription joins the
 * inherited disposables.
 */
package app.barrage.emoji;

import android.app.Application;
import android.text.TextUtils;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.business.UserSession;
import app.home.model.VipInfo;
import app.http.client.ApiClientFactory;
import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import app.user.model.barrage.BadgeItem;
import app.util2.JsonUtils;
import app.wear.api.BarrageApi;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class BarrageEmojiViewModel extends BaseBarrageEmojiViewModel {

    /**
     * Holds the latest panel result; values are posted, so writes may come from any thread.
     */
    public final MutableLiveData<Resource<EmojiPanelData>> resourceLiveData = new MutableLiveData<>();

    public BarrageEmojiViewModel(Application application) {
        super(application);
    }

    /**
     * filePath feeds createTypeface, version selects the emoji list, and lastSelectEmoji decides
     * which items start selected.
     */
    public void loadEmojis(final String filePath, final int version, final String lastSelectEmoji) {
        //get vip info
        Single<VipInfo> requestVipInfo = UserSession.getInstance()
                .requestToken().flatMap(new EmojiRemoteFetchMapper(this));

        //get emoji list info

        Single<List<BadgeItem>> requestEmojiInfos = ApiClientFactory.createService(BarrageApi.class)
                .getEmojiList(JsonUtils.parseLong(UserSession.getInstance().getUserInfo().uid), version)
                .map(new EmojiResponseMapper(this));

        //combine two request result
        io.reactivex.disposables.Disposable subscribe = Single.zip(requestVipInfo, requestEmojiInfos, new io.reactivex.functions.BiFunction<VipInfo, List<BadgeItem>, EmojiPanelData>() {
                    // Runs only after both requests succeed; if either fails, zip skips this and
                    // the error consumer gets the failure.
                    @Override public EmojiPanelData apply(VipInfo vipInfo, List<BadgeItem> emojiItems) {
                        ArrayList<EmojiItem> dataList = new ArrayList<>(emojiItems.size());
                        for (int i = 0; i < emojiItems.size(); i++) {
                            BadgeItem item = emojiItems.get(i);
                            String unicodeChar = item.getUnicodeChar();
                            EmojiItem emojiItem = new EmojiItem(
                                    item.getId(),
                                    unicodeChar,
                                    item.isUserLimitFree(),
                                    item.isVipExclusive()
                            );
                            // With no previous selection, the first item is selected; otherwise
                            // each item whose unicode char equals it is selected, e.g. list [A, B]
                            // with "B" marks only B.
                            if (TextUtils.isEmpty(lastSelectEmoji) && i == 0) {
                                emojiItem.selected = true;
                            } else if (TextUtils.equals(lastSelectEmoji, unicodeChar)) {
                                emojiItem.selected = true;
                            }
                            dataList.add(emojiItem);
                        }

                        // Any non-zero VIP type counts as VIP.
                        return new EmojiPanelData(vipInfo.getVip_type() != 0, createTypeface(filePath), dataList);
                    }
                })
                .compose(new IoMainTransformer())
                .subscribe(new Consumer<EmojiPanelData>() {
                    @Override public void accept(EmojiPanelData emojiPanelData) {
                        resourceLiveData.postValue(Resource.success(emojiPanelData));
                    }
                }, new Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable) {
                        TimestampViewModel.logThrowable(throwable);
                        resourceLiveData.postValue(Resource.error(""));
                    }
                });
        disposables.add(subscribe);
    }
}

/*
 * Maps one page response of avatar frames to its item list. Null entries are dropped in place, and
 * the page's total page count is recorded as the view model's threshold, which later page requests
 * are checked against.
 */
package app.wear.kid.ui.avatar;

import app.home.model.ApiResponse;
import app.user.model.avatar.AvatarItem;
import app.user.model.avatar.AvatarPage;
import io.reactivex.functions.Function;

import java.util.Iterator;
import java.util.List;

/**
 * 头像框列表数据转换 //过滤掉元素为null的数据
 */
public class AvatarFrameListMapper implements Function<ApiResponse<AvatarPage>, List<AvatarItem>> {

    public final AvatarFrameViewModel viewModel;

    public AvatarFrameListMapper(AvatarFrameViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override public List<AvatarItem> apply(
            ApiResponse<AvatarPage> response) {
        AvatarPage data = response.getData();
        List<AvatarItem> items = data.getHeadImgList();

        // 删除列表中可能存在的异常数据
        Iterator<AvatarItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            if (iterator.next() == null) {
                iterator.remove();
            }
        }
        // The threshold is updated on every mapped page, so the most recent response decides how
        // far paging may go.
        viewModel.threshold = data.getTotalPage();
        return data.getHeadImgList();
    }
}

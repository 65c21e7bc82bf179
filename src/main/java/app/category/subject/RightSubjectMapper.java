/*
 * Converter that turns a list of home card data into a RightSubjectEntity, keeping each card's
 * title, icon path and jump value as a BannerItem in the same order.
 */
package app.category.subject;

import com.miroria.wearkid.core.http.api.entity.HomeListData;

import app.home.model2.BannerItem;
import app.util.function.Converter;

import java.util.ArrayList;
import java.util.List;

public class RightSubjectMapper implements Converter {

    @Override
    public Object apply(Object o) {
        // The input must be a non-null list of CardDataBean, since its size is read at once to
        // presize the result.
        List<HomeListData.ResultBean.PageBean.ListBean.CardDataBean> cardDataList = (List) o;
        List<BannerItem> items = new ArrayList<>(cardDataList.size());
        for (HomeListData.ResultBean.PageBean.ListBean.CardDataBean cardDataBean : cardDataList) {
            items.add(new BannerItem(cardDataBean.getTitle(), cardDataBean.getIconPath(), cardDataBean.getJumpValue()));
        }
        return new RightSubjectEntity(items);
    }
}

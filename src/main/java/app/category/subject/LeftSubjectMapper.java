/*
 * Converter that turns a list of home card data into a LeftSubjectEntity, keeping each card's
 * title and link origin id as a LinkEntry in the same order.
 */
package app.category.subject;

import com.miroria.wearkid.core.http.api.entity.HomeListData;

import app.home.model2.LinkEntry;
import app.util.function.Converter;

import java.util.ArrayList;
import java.util.List;

public class LeftSubjectMapper implements Converter {

    @Override
    public Object apply(Object o) {
        // The input must be a non-null list of CardDataBean, since its size is read at once to
        // presize the result.
        List<HomeListData.ResultBean.PageBean.ListBean.CardDataBean> cardDataList = (List) o;
        List<LinkEntry> items = new ArrayList<>(cardDataList.size());
        for (HomeListData.ResultBean.PageBean.ListBean.CardDataBean cardDataBean : cardDataList) {
            items.add(new LinkEntry(cardDataBean.getTitle(), cardDataBean.getLinkOriginId()));
        }
        return new LeftSubjectEntity(items);
    }
}

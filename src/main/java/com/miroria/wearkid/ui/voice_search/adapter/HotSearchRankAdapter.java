/*
 * Binds hot-search ranking entries to a row: ranks 1 to 3 show a medal image instead of the
 * number, and other ranks show the number as text. Each title reports taps through the adapter's
 * item-child click callback.
 */
package com.miroria.wearkid.ui.voice_search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.album.model.LinkResponse;
import com.miroria.wearkid.pro.R;
import app.theme.ViewIds;

public class HotSearchRankAdapter extends BaseQuickAdapter<LinkResponse.LinkInfo,BaseViewHolder> {

    public HotSearchRankAdapter(){
        super(R.layout.item_hot_rank_layout);
    }

    @Override
    public void convert(BaseViewHolder helper, LinkResponse.LinkInfo item) {
        // setGone with true makes the icon visible by default; only the default branch removes it
        // again.
        helper.setGone(ViewIds.search_ranK_iv,true);
        switch (item.rank){
            case 1:
                helper.setImageResource(ViewIds.search_ranK_iv, R.drawable.ic_rank_first);
                helper.setGone(ViewIds.search_rank,false);
                break;
            case 2:
                helper.setImageResource(ViewIds.search_ranK_iv, R.drawable.ic_rank_second);
                helper.setGone(ViewIds.search_rank,false);
                break;
            case 3:
                helper.setImageResource(ViewIds.search_ranK_iv, R.drawable.ic_rank_third);
                helper.setGone(ViewIds.search_rank,false);
                break;
            default:
                // Every other rank, including 0 or negative values, shows the number as text, e.g.
                // rank 7 shows "7".
                helper.setGone(ViewIds.search_ranK_iv,false);
                helper.setVisible(ViewIds.search_rank,true);
                helper.setText(ViewIds.search_rank,String.valueOf(item.rank));
                break;
        }
        helper.setText(ViewIds.search_rank_title,item.title);
        helper.addOnClickListener(ViewIds.search_rank_title);

    }
}

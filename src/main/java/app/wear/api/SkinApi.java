package app.wear.api;

import java.util.List;

import app.home.model.ApiResponse;
import app.skin.y1.SkinCard;
import app.skin.y1.SkinGroup;
import app.skin.y1.SkinItem;
import app.skin.y1.SkinPackageInfo;

import g.a.n_2;

import p.l0.c_2;
import p.l0.e_2;
import p.l0.f_2;
import p.l0.m_2;
import p.l0.r;

/**
 * User ids are long here, unlike the String ids in SafetyEducationApi and SignInApi.
 */
public interface SkinApi {
    /**
     * skin_id and user_id are both long, so swapped arguments compile.
     */
    @e_2
    @m_2("kidos-smart-wear/api/skin/use_skin")
    n_2<ApiResponse> useSkin(@c_2("skin_id") long skin_id, @c_2("user_id") long user_id, @c_2("use_skin_card") boolean useSkinCard);

    @f_2("kidos-smart-wear/api/skin/get_skin_card_count")
    n_2<ApiResponse<SkinCard>> getSkinCardCount(@r("user_id") long user_id);

    /**
     * is_middle is sent by every get call except getSkinCardCount.
     */
    @f_2("kidos-smart-wear/api/skin/get_inuse_skin")
    n_2<ApiResponse<SkinPackageInfo>> getInuseSkin(@r("user_id") long user_id, @r("is_middle") boolean isMiddle);

    @f_2("kidos-smart-wear/api/skin/get_skin_list_by_theme")
    n_2<ApiResponse<List<SkinItem>>> getSkinListByTheme(@r("theme_id") long theme_id, @r("user_id") long user_id, @r("is_middle") boolean isMiddle);

    @f_2("kidos-smart-wear/api/skin/get_skin_theme")
    n_2<ApiResponse<List<SkinGroup>>> getSkinTheme(@r("is_middle") boolean isMiddle);
}

package app.wear.api;

import app.home.model.ApiResponse;
import book.rank.AlbumPage;
import book.rank.BookRankResult;
import book.rank.BranchInfo;
import book.rank.BranchPage;
import book.rank.LibraryTitle;
import com.miroria.wearkid.core.http.api.entity.library.LibraryDetail;
import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

/**
 * 图书馆相关 API 接口
 */
public interface LibraryApi {

    /**
     * 获取全部分馆列表
     * @return 分馆列表
     */
    @GET("miroria-wear-library/api/library/get_all_branch")
    Single<ApiResponse<List<BranchInfo>>> getAllBranch(@Query("interface_version") String interfaceVersion);

    /**
     * 获取可自定义的标题列表
     * @return 标题列表
     */
    @GET("miroria-wear-library/api/library/get_template_title_list")
    Single<ApiResponse<List<LibraryTitle>>> getTemplateTitleList();

    /**
     * 获取图书馆专辑列表
     * @param branchId 分馆id
     * @param libraryId 图书馆id
     * @param libraryType 专辑列表的类型
     * @param perPage 每页数量
     * @param page 页数
     * @param userId 用户id
     * @return 专辑信息
     */
    @GET("miroria-wear-library/api/library/get_album_list")
    Single<ApiResponse<AlbumPage>> getAlbumList(
            @Query("branch_id") long branchId,
            @Query("library_id") long libraryId,
            @Query("library_type") int libraryType,
            @Query("count") int perPage,
            @Query("page") int page,
            @Query("user_id") Long userId
    );

    /**
     * 获取图书馆排行榜
     *
     * @param perPage 一页总数
     * @param page 页码
     * @param userId 用户id
     * @param columns 封面列数
     * @param rows 封面行数
     * @return 图书榜信息
     */
    @GET("miroria-smart-wear/api/rank_list/get_library_rank_list")
    Single<ApiResponse<BookRankResult>> getLibraryRankList(
            @Query("count") int perPage,
            @Query("page") int page,
            @Query("user_id") Long userId,
            @Query("columns") int columns,
            @Query("rows") int rows
    );

    /**
     * 获取分馆推荐专辑列表
     *
     * @param branchId 分馆id
     * @param perPage 一页总数
     * @param page 页码
     * @return 分馆信息
     */
    @GET("miroria-wear-library/api/library/get_rec_album_list")
    Single<ApiResponse<BranchPage>> getRecAlbumList(
            @Query("branch_id") long branchId,
            @Query("count") int perPage,
            @Query("page") int page
    );

    /**
     * 获取图书馆信息
     * @param userId 用户id
     * @return 图书馆信息
     */
    @GET("miroria-wear-library/api/library/get_library_info")
    Single<ApiResponse<LibraryDetail>> getLibraryInfo(
            @Query("user_id") Long userId,
            @Query("interface_version") String interfaceVersion
    );

    /**
     * 更新图书馆的自定义标题
     * @param libraryId 图书馆id
     * @param titleId 标题id
     * @param libraryType 图书馆类型
     * @param userId 用户id
     * @return 更新状态
     */
    @FormUrlEncoded
    @POST("miroria-wear-library/api/library/update_library_title")
    Single<ApiResponse> updateLibraryTitle(
            @Field("library_id") long libraryId,
            @Field("title_id") long titleId,
            @Field("library_type") int libraryType,
            @Field("user_id") Long userId
    );

    /**
     * 获取好友图书馆排行榜
     *
     * @param perPage 一页总数
     * @param page 页码
     * @param uid 用户id
     * @param columns 封面列数
     * @param rows 封面行数
     * @return 图书榜信息
     */
    @GET("miroria-smart-wear/api/rank_list/get_library_friend_rank_list")
    Single<ApiResponse<BookRankResult>> getLibraryFriendRankList(
            @Query("count") int perPage,
            @Query("page") int page,
            @Query("user_id") Long uid,
            @Query("columns") int columns,
            @Query("rows") int rows
    );

}

package app.wear.api;

import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;

import app.home.model.ApiResponse;
import app.home.model.TrackPage;
import app.theme.z1.FreePlayQuota;
import lesson.progress.LearningStats;
import lesson.progress.LessonRankPage;

import g.a.n_2;

import p.l0.c_2;
import p.l0.e_2;
import p.l0.f_2;
import p.l0.m_2;
import p.l0.r;

/**
 * User ids here are Strings, while SkinApi sends them as long.
 */
public interface SafetyEducationApi {

    /**
     * The Java name count2 is sent as "rows"; only the query names reach the server. The order is
     * count then page, unlike getLessonPageByUser.
     */
    @f_2("kidos-smart-wear/api/rank_list/get_safety_education_rank_list")
    n_2<ApiResponse<LessonRankPage>> getSafetyRankList(
            @r("count") int count,
            @r("page") int pageNo,
            @r("user_id") String userId,
            @r("columns") int columns,
            @r("rows") int count2);

    @f_2("kidos-smart-wear/api/safety_education/get_user_today_free_play_chance")
    n_2<ApiResponse<FreePlayQuota>> getTodayFreePlayChance(
            @r("user_id") String uid,
            @r("lesson_id") long lessonId);

    /**
     * questionIds and uuid are both Strings and adjacent, so a swap compiles.
     */
    @e_2
    @m_2("kidos-smart-wear/api/safety_education/end_round")
    n_2<ApiResponse<LearnRoundData.EndData>> endRound(
            @c_2("success_question_id_list") String questionIds,
            @c_2("uuid") String uuid,
            @c_2("lesson_id") long lessonId,
            @c_2("user_id") String userId);

    @e_2
    @m_2("kidos-smart-wear/api/safety_education/start_round")
    n_2<ApiResponse<LearnRoundData>> startRound(
            @c_2("lesson_id") long lessonId,
            @c_2("user_id") String userId);

    @f_2("kidos-smart-wear/api/safety_education/get_user_data")
    n_2<ApiResponse<LearningStats>> getUserData(@r("user_id") String userId);

    /**
     * Same parameter order as getSafetyRankList: count, page, user id, columns, rows.
     */
    @f_2("kidos-smart-wear/api/rank_list/get_safety_education_daily_rank_list")
    n_2<ApiResponse<LessonRankPage>> getDailyRankList(
            @r("count") int count,
            @r("page") int page,
            @r("user_id") String userId,
            @r("columns") int columns,
            @r("rows") int rows);

    @f_2("kidos-smart-wear/api/safety_education/get_lesson_page_by_user")
    n_2<ApiResponse<TrackPage>> getLessonPageByUser(
            @r("user_id") String userId,
            @r("page") int page,
            @r("count") int count,
            @r("columns") int columns,
            @r("rows") int rows);
}

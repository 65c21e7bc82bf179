package app.home.model;

import app.wear.kid.data.http.api.model.PlayHistoryResponse;

/**
 * 宝宝的播放历史（一页），HistoryViewModel 按 PlayHistoryResponse 读
 */
public class PlayHistoryPage extends PlayHistoryResponse {
}

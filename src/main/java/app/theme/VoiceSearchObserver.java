/*
 * Receives speech recognition callbacks for a voice search activity. Raw ASR text goes straight to
 * the activity's static handler. When the activity's useNluAlbum flag is set, an NLU result is
 * parsed with Gson and its album search results are converted into AlbumInfo entries. The activity
 * is then sent to its result page with the extracted keyword and those albums. Each NLU result
 * handled while the flag is set ends in exactly one navigateToResult call.
 */
package app.theme;

import app.text.AppUtils;
import app.log.Logger2;
import app.util2.LogUtils;

import com.google.gson.Gson;
import com.ximalaya.xiaoya.bean.NluResult;
import com.ximalaya.xiaoya.observer.ASRResultObserver;
import com.miroria.wearkid.bean.NluAlbum;
import com.miroria.wearkid.bean.NluPayload;
import com.miroria.wearkid.bean.NluPlayable;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.ui.voice_search.BaseVoiceSearchActivity;

import java.util.ArrayList;
import java.util.List;

public class VoiceSearchObserver extends ASRResultObserver {

	public final BaseVoiceSearchActivity activity;

	public VoiceSearchObserver(BaseVoiceSearchActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onASRResultReceive(String asr) {
		LogUtils.logVerbose("VoiceSearchActivity", "onASRResultReceive asr:" + asr);
		BaseVoiceSearchActivity.handleAsrResult(activity, asr);
	}

	@Override
	public void onNluResultReceive(String id, String nluResult) {
		// With useNluAlbum off, the NLU callback does nothing.
		if (activity.useNluAlbum) {
			LogUtils.logVerbose("VoiceSearchActivity", "onNluResultReceive sid:" + id);
			LogUtils.logVerbose("VoiceSearchActivity", "onNluResultReceive nlu:" + nluResult);
			NluResult result;
			// Malformed JSON is caught and treated like a null parse, so the fallback below covers
			// both cases.
			try {
				result = new Gson().fromJson(nluResult, NluResult.class);
			} catch (Exception e) {
				e.printStackTrace();
				result = null;
			}
			// The fallback uses the last ASR text as the keyword and passes no album list.
			if (result == null) {
				Logger2.error("VoiceSearchActivity", "NluResult fromJson error" + activity.finalAsr);
				activity.navigateToResult(activity.finalAsr, null);
				return;
			}
			Logger2.info("VoiceSearchActivity", "nlu payload:" + result.getPayload());
			NluPayload payload = NluPayload.fromJson(result.getPayload());
			// 只有专辑类的搜索结果才转换成专辑列表
			ArrayList<AlbumInfo> albums = null;
			if (payload != null && payload.getData() != null && payload.getData().getSearchResult() != null) {
				NluPayload.Data.SearchResult searchResult = payload.getData().getSearchResult();
				if (searchResult.isAlbum()) {
					List<?> listParsed = searchResult.getListParsed();
					if (!AppUtils.isNullOrEmpty(listParsed)) {
						Logger2.debug("NluUtil", "album size " + listParsed.size());
						albums = new ArrayList<>();
						for (Object item : listParsed) {
							// Each parsed item is cast to NluAlbum, so a non-album element in an
							// album result throws ClassCastException, which nothing here catches.
							NluPlayable playable = (NluAlbum) item;
							AlbumInfo info = new AlbumInfo();
							info.setPay_type(playable.getNewPayType());
							info.setTitle(playable.getTitle());
							info.setAlbum_id(playable.getId());
							info.setAlbum_uid(playable.getArtistId());
							info.setSource_id(playable.getSourceId());
							info.setCreated_at(playable.getCreatedAt());
							info.setCover_path(playable.getCoverUrl());
							// Each album carries business type 7 and the id received with this NLU
							// callback.
							info.setBusinessType(7);
							info.setXyOSQueryId(id);
							info.setCover_path(playable.getCoverUrl());
							albums.add(info);
						}
					}
				}
			}
			// An empty or non-album result still navigates, using the keyword extracted from the
			// NLU result and a null album list.
			if (albums != null) {
				activity.navigateToResult(activity.extractKeyword(result), albums);
			} else {
				Logger2.error("VoiceSearchActivity", "nlu error");
				activity.navigateToResult(activity.extractKeyword(result), null);
			}
		}
	}
}

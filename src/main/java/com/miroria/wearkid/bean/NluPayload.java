/*
 * Parses a search reply from JSON into nested Data and SearchResult objects, then parses the raw
 * list array a second time into typed items chosen by kind. fromJson is the entry point: Gson
 * fills kind and the raw JsonArray, then fromJson stores album items, track items or an empty list
 * in listParsed. Callers read the items through getListParsed and pick the element type to match
 * isAlbum or isTrack.
 */
package com.miroria.wearkid.bean;

import androidx.annotation.Keep;

import com.google.gson.JsonSyntaxException;
import com.ximalaya.xiaoya.mobilesdk.utils.GsonSingleton;


import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.io.ObjectStreamField;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 1：外层的NluPayload，主要包含内层的Data
 * 2：Data，主要包含searchResult字段
 * 3：searchResult中保存着"kind"字段以及"list"字段的值，借服务端反馈的kind值可以判断当前页面是专辑页面还是节目页面
 */
@Keep
public class NluPayload implements Serializable {

	public static final long serialVersionUID = 1L;

	public Data data;

	/**
	 * Returns null when the JSON is malformed or Gson yields null. When data, searchResult or list
	 * is missing, it returns the object with listParsed left as Gson set it.
	 */
	public static NluPayload fromJson(String json) {
		Gson gson = GsonSingleton.get();
		NluPayload retData;
		try {
			retData = gson.fromJson(json, NluPayload.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			return null;
		}

		// listParsed 的真实类型根据 kind 成员变量确定
		if (retData != null && retData.getData() != null && retData.getData().getSearchResult() != null) {
			Data.SearchResult result = retData.getData().getSearchResult();
			JsonArray list = result.getList();
			if (list != null) {
				try {
					// For example, kind "album" with list [{"id":1}] yields one NluAlbum whose id
					// is 1.
					if (result.isAlbum()) {
						List<NluAlbum> listParsed = gson.fromJson(list, new TypeToken<List<NluAlbum>>() {
						}.getType());
						result.setListParsed((List) listParsed);

					} else if (result.isTrack()) {
						List<NluTrack> listParsed = gson.fromJson(list, new TypeToken<List<NluTrack>>() {
						}.getType());
						result.setListParsed((List) listParsed);

					} else {
						// other, keep list js array
						result.setListParsed(new ArrayList<>());
					}
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					// keep list js array
					result.setListParsed(new ArrayList<>());
				}
			}
		}
		return retData;
	}

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	@Keep
	public static class Data implements Serializable {
		public static final long serialVersionUID = 1L;
		public SearchResult searchResult;

		public SearchResult getSearchResult() {
			return searchResult;
		}

		public void setSearchResult(SearchResult searchResult) {
			this.searchResult = searchResult;
		}

		@Keep
		public static class SearchResult implements Serializable {
			public static final long serialVersionUID = 1L;
			public static final String KIND_ALBUM = "album";
			public static final String KIND_TRACK = "track";
			/**
			 * Java serialization writes kind and listParsed only; the raw list is left out.
			 */
			private static final ObjectStreamField[] serialPersistentFields = {
					new ObjectStreamField("kind", String.class),
					new ObjectStreamField("listParsed", List.class)
			};
			/**
			 * Compared case-sensitively with KIND_ALBUM and KIND_TRACK. Null or any other value,
			 * such as "Album", takes the empty-list branch.
			 */
			public String kind;
			/**
			 * Java serialization does not write this field, so it is null after an object is
			 * deserialized; only listParsed survives.
			 */
			public JsonArray list;
			public List<NluPlayable> listParsed;

			public String getKind() {
				return kind;
			}

			public JsonArray getList() {
				return list;
			}

			/**
			 * The cast is unchecked. The caller's T must match kind, or a ClassCastException
			 * appears when an element is read.
			 */
			public <T extends NluPlayable> List<T> getListParsed() {
				//noinspection unchecked
				return (List<T>) listParsed;
			}

			public boolean isAlbum() {
				return KIND_ALBUM.equals(kind);
			}

			public boolean isTrack() {
				return KIND_TRACK.equals(kind);
			}

			public void setKind(String kind) {
				this.kind = kind;
			}

			public void setList(JsonArray list) {
				this.list = list;
			}

			public void setListParsed(List<NluPlayable> parsed) {
				this.listParsed = parsed;
			}
		}
	}
}

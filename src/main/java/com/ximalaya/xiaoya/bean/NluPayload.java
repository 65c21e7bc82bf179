/*
 * Turns a payload JSON string into NluPayload in two passes. Gson first fills data.searchResult
 * and leaves its list as a raw JsonElement. fromJson then reads kind and parses that element again
 * into NluAlbum or NluTrack objects, which it stores in listParsed. Callers read the typed items
 * through getListParsed, so listParsed has a value only after fromJson has run; an object built by
 * plain Gson leaves it null.
 */
package com.ximalaya.xiaoya.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.ximalaya.xiaoya.internal.core.util.GsonUtils;

import java.io.ObjectStreamField;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Nlu的Payload数据
 */
@Keep
public class NluPayload implements Serializable {

    /**
     * Returns null when the text does not parse. A missing data or searchResult returns the object
     * unchanged, and a missing list leaves listParsed null. For example kind "album" with list
     * [{"id":1}] gives listParsed holding one NluAlbum with id 1.
     */
    public static NluPayload fromJson(String payload) {
        Gson gson = GsonUtils.GsonHolder.getGson();
        NluPayload nluPayload = null;
        try {
            nluPayload = gson.fromJson(payload, NluPayload.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            nluPayload = null;
        }
        if (nluPayload != null && nluPayload.getData() != null && nluPayload.getData().getSearchResult() != null) {
            NluPayload.Data.SearchResult searchResult = nluPayload.getData().getSearchResult();
            JsonElement list = searchResult.getList();
            if (list != null) {
                try {
                    // 按kind把原始列表解析为专辑或声音
                    if (searchResult.isAlbum()) {
                        searchResult.setListParsed(gson.fromJson(list,
                                new TypeToken<List<NluAlbum>>() {
                                }.getType()));
                    } else if (searchResult.isTrack()) {
                        searchResult.setListParsed(gson.fromJson(list,
                                new TypeToken<List<NluTrack>>() {
                                }.getType()));
                    } else {
                        // Any other kind, null included, gets an empty list rather than null once
                        // a raw list is present.
                        searchResult.setListParsed(new ArrayList<>());
                    }
                } catch (JsonSyntaxException e) {
                    // A malformed list is caught on its own, so the rest of the payload is still
                    // returned, with an empty parsed list.
                    e.printStackTrace();
                    searchResult.setListParsed(new ArrayList<>());
                }
            }
        }
        return nluPayload;
    }

    public Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Keep
    public static class Data implements Serializable {
        public SearchResult searchResult;

        public SearchResult getSearchResult() {
            return searchResult;
        }

        public void setSearchResult(SearchResult searchResult) {
            this.searchResult = searchResult;
        }

        @Keep
        public static class SearchResult implements Serializable {
            public static final String KIND_TRACK = "track";
            public static final String KIND_ALBUM = "album";

            /**
             * Java serialization writes kind and listParsed only; the raw list is left out.
             */
            private static final ObjectStreamField[] serialPersistentFields = {
                    new ObjectStreamField("kind", String.class),
                    new ObjectStreamField("listParsed", List.class)
            };

            public String kind;

            /**
             * Raw JSON array kept untyped, because its element type depends on kind and is
             * resolved only in fromJson.
             */
            public JsonElement list;

            public List<NluPlayable> listParsed;

            public String getKind() {
                return kind;
            }

            public JsonElement getList() {
                return list;
            }

            /**
             * Unchecked cast: the caller picks T. Asking for NluTrack on an album result compiles
             * but throws ClassCastException when an element is read.
             */
            public <T extends NluPlayable> List<T> getListParsed() {
                return (List<T>) listParsed;
            }

            /**
             * TextUtils.equals accepts null, so a null kind makes both isAlbum and isTrack false.
             */
            public boolean isAlbum() {
                return TextUtils.equals(kind, KIND_ALBUM);
            }

            public boolean isTrack() {
                return TextUtils.equals(kind, KIND_TRACK);
            }

            public void setKind(String kind) {
                this.kind = kind;
            }

            public void setList(JsonElement list) {
                this.list = list;
            }

            public void setListParsed(List<NluPlayable> listParsed) {
                this.listParsed = listParsed;
            }
        }
    }
}

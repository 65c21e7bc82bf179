/*
 * Holds the audio addresses of one playable item as five Resources entries, one per variant, each
 * pairing a url with a size; any entry is null when the JSON lacks its key.
 */
package com.ximalaya.xiaoya.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 音频数据
 */
@Keep
public class NluPlayInfo implements Serializable  {

    /**
     * Gson matches JSON keys to field names, so this field reads the key download_url while its
     * accessors use camel case. Renaming the field changes which key is read.
     */
    public Resources download_url;
    public Resources play24m4a;
    public Resources play32;
    public Resources play64;
    public Resources play64m4a;

    public Resources getDownloadUrl() {
        return download_url;
    }

    public Resources getPlay24m4a() {
        return play24m4a;
    }

    public Resources getPlay32() {
        return play32;
    }

    public Resources getPlay64() {
        return play64;
    }

    public Resources getPlay64m4a() {
        return play64m4a;
    }

    public void setDownloadUrl(Resources download_url) {
        this.download_url = download_url;
    }

    public void setPlay24m4a(Resources play24m4a) {
        this.play24m4a = play24m4a;
    }

    public void setPlay32(Resources play32) {
        this.play32 = play32;
    }

    public void setPlay64(Resources play64) {
        this.play64 = play64;
    }

    public void setPlay64m4a(Resources play64m4a) {
        this.play64m4a = play64m4a;
    }

    @Keep
    public static class Resources implements Serializable  {
        /**
         * Stays 0 when the JSON has no size key, because Gson leaves absent primitives at their
         * default.
         */
        public int size;

        public String url;

        public int getSize() {
            return size;
        }

        public String getUrl() {
            return url;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

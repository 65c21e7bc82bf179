package com.ximalaya.xiaoya.bean;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * Audio item of a voice-service directive: the stream to play and its metadata as sent.
 */
public class MediaInfo implements Serializable {

    public Stream stream;
    public MetaData metaData;

    public Stream getStream() {
        return stream;
    }

    public MetaData getMetaData() {
        return metaData;
    }

    public static class Stream implements Serializable {
        public String url;

        public String getUrl() {
            return url;
        }
    }

    /**
     * Metadata fields as the service sends them.
     */
    public static class MetaData extends LinkedHashMap<String, Object> {
    }
}

package com.ximalaya.xiaoya.bean;

import java.io.Serializable;

/**
 * One size of a cover image.
 */
public class NluImage implements Serializable {

    public String url;
    public int width;
    public int height;

    public String getUrl() {
        return url;
    }
}

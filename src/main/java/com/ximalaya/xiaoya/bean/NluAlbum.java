package com.ximalaya.xiaoya.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Nlu专辑
 */
@Keep
public class NluAlbum extends NluPlayable implements Serializable {

}

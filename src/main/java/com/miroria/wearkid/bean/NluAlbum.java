/*
 * Album item type for Gson parsing; all its fields come from NluPlayable.
 */
package com.miroria.wearkid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class NluAlbum extends NluPlayable implements Serializable {
	public static final long serialVersionUID = 1L;
}

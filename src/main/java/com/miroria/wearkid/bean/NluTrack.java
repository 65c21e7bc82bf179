/*
 * Track item type for Gson parsing. It adds duration, authorization, free flag, play info and the
 * parent album's ID. Its base is the library class NluPlayable from com.ximalaya.xiaoya.bean, not
 * the bean in this package.
 */
package com.miroria.wearkid.bean;

import androidx.annotation.Keep;

import com.ximalaya.xiaoya.bean.NluPlayInfo;

import java.io.Serializable;

@Keep
public class NluTrack extends com.ximalaya.xiaoya.bean.NluPlayable implements Serializable {

	public static final long serialVersionUID = 1L;

	/**
	 * Only the album's id is mapped; Gson ignores the other keys inside the JSON album object.
	 */
	public AlbumBean album;
	public int duration;
	public boolean isAuthorized;
	public boolean isFree;
	public NluPlayInfo playInfo;

	public AlbumBean getAlbum() {
		return album;
	}

	public int getDuration() {
		return duration;
	}

	public NluPlayInfo getPlayInfo() {
		return playInfo;
	}

	public boolean isAuthorized() {
		return isAuthorized;
	}

	public boolean isFree() {
		return isFree;
	}

	public void setAlbum(AlbumBean album) {
		this.album = album;
	}

	public void setAuthorized(boolean authorized) {
		isAuthorized = authorized;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setFree(boolean free) {
		isFree = free;
	}

	public void setPlayInfo(NluPlayInfo playInfo) {
		this.playInfo = playInfo;
	}

	@Keep
	public static class AlbumBean implements Serializable{
		public static final long serialVersionUID = 1L;
		public long id;

		public long getId() {
			return id;
		}

		public void setId(long id) {
			this.id = id;
		}
	}
}

/*
 * Uploads encoded log bytes under an id and supplies Global metadata.
 */
package com.ximalaya.xiaoya.internal.business.track.helper;

import okhttp3.Response;

public interface LogUploader {

  Response upload(String uploadLogId, byte[] uploadLogByte);

  Global getGlobal();

}

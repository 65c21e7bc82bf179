package com.ximalaya.xiaoya.internal.business.track.helper;

import k.b0;

public interface LogUploader {

  b0 upload(String uploadLogId, byte[] uploadLogByte);

  Global getGlobal();

}

/*
 * Serializable holder for one speech recognition message: end flag, error number, index, session
 * id and candidate texts in result.nbest.
 */
package com.ximalaya.xiaoya.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * Asr识别数据
 */
@Keep
public class AsrResult implements Serializable {
    @Keep
    public static class ResultBean implements Serializable {
        public List<String> nbest;
    }

    public int end_flag;
    public int err_no;
    public int idx;
    public String sid;
    public AsrResult.ResultBean result;
}

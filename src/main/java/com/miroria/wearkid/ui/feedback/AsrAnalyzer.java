/*
 * Holds the Result model parsed from the speech SDK's JSON; @Keep preserves its field names for
 * reflective parsing when the code is shrunk.
 */
package com.miroria.wearkid.ui.feedback;

import androidx.annotation.Keep;

public class AsrAnalyzer {

    @Keep
    public static class Result {
        /** 是否解析结束 */
        public boolean isEnd;
        /** 语音识别的文字内容 */
        public String asr;

        @Override
        public String toString() {
            return "Result{" +
                    "isEnd=" + isEnd +
                    ", asr='" + asr + '\'' +
                    '}';
        }
    }
}

/*
 * Flattens an XYOsBean into plain strings and a flag. Domain and intent come from the first parsed
 * NLU entry. Slots and the whole response are encoded back into JSON. The rest holds the speech
 * text, the end-of-session flag, the directive type, a stream url and, for a play directive, its
 * metadata as JSON. Each call builds a new object and fills it only through setters.
 */
package com.ximalaya.xiaoya.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.ximalaya.xiaoya.internal.core.http.response.XYOsBean;
import com.ximalaya.xiaoya.internal.core.util.GsonUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Nlu结果
 */
@Keep
public class NluResult implements Serializable {

    /**
     * A null input gives an object whose fields are all null or false. Otherwise each string field
     * except mData and mMetadata starts as the empty string and keeps that value when its source
     * part is missing.
     */
    public static NluResult getNluByResult(XYOsBean result) {
        NluResult nluResult = new NluResult();
        if (result == null) {
            return nluResult;
        }

        String domain = "";
        XYOsBean.NluBean nlu = result.getNluParsedFirst();
        if (nlu != null) {
            domain = nlu.domain;
        }

        String intent = "";
        if (nlu != null) {
            intent = nlu.intent;
        }

        String ttsText = "";
        String directiveType = "";
        String url = "";
        String slotsResult = "";
        String payload = "";
        MediaInfo.MetaData metaData = null;
        boolean endFlag = false;
        if (nlu != null) {
            Gson gson = GsonUtils.GsonHolder.getGson();
            domain = nlu.domain;
            intent = nlu.intent;
            // Gson writes a null slots value as the text "null", not as an empty string.
            slotsResult = gson.toJson(nlu.slots);
        }

        XYOsBean.ResponseBean responseBean = result.getResponse();
        if (responseBean != null) {
            Gson gson = GsonUtils.GsonHolder.getGson();
            responseBean = result.getResponse();
            // The payload is the response bean written out again through the shared Gson, so its
            // keys follow ResponseBean's fields.
            payload = gson.toJson(responseBean);
            endFlag = responseBean.isShouldEndSession();
            if (responseBean.getOutputSpeech() != null) {
                ttsText = responseBean.getOutputSpeech().getText();
            }

            List<XYOsBean.Directive> directives = responseBean.getDirectives();
            if (directives != null && !directives.isEmpty()) {
                // With one directive, its own type is used. With two or more, the second
                // directive's type is used, but the url always comes from the first. For example,
                // a play directive followed by one of another type gives that other type, the
                // first stream's url and no metadata.
                if (directives.size() == 1) {
                    directiveType = directives.get(0).getType();
                    if (directives.get(0).getAudioItem() != null) {
                        if (directives.get(0).getAudioItem().getStream() != null) {
                            url = directives.get(0).getAudioItem().getStream().getUrl();
                        }
                    }
                } else {
                    directiveType = directives.get(1).getType();
                    if (directives.get(0).getAudioItem() != null) {
                        if (directives.get(0).getAudioItem().getStream() != null) {
                            url = directives.get(0).getAudioItem().getStream().getUrl();
                        }
                    }
                }

                // Metadata is read from the first directive even when the matching type came from
                // the second.
                if (TextUtils.equals(directiveType, "AudioPlay.Play")) {
                    if (directives.get(0).getAudioItem() != null) {
                        metaData = directives.get(0).getAudioItem().getMetaData();
                    }
                }
            }
        }

        nluResult.setDomain(domain);
        nluResult.setIntent(intent);
        nluResult.setTTSText(ttsText);
        nluResult.setDirectiveType(directiveType);
        nluResult.setURL(url);
        nluResult.setSlots(slotsResult);
        nluResult.setPayload(payload);
        nluResult.setEndFlag(endFlag);

        // mData stays null when no play metadata was found, and this method never sets mMetadata.
        if (metaData != null) {
            Gson gson = GsonUtils.GsonHolder.getGson();
            String data = gson.toJson(metaData);
            nluResult.setmData(data);
        }

        return nluResult;
    }

    public boolean mEndFlag;

    public String mDomain;

    public String mIntent;

    public String mTTSText;

    public String mMetadata;

    public String mDirectiveType;

    public String mURL;

    public String mPayload;

    public String mSlots;

    public String mData;

    public boolean isEndFlag() {
        return mEndFlag;
    }

    public String getDomain() {
        return mDomain;
    }

    public String getIntent() {
        return mIntent;
    }

    public String getTTSText() {
        return mTTSText;
    }

    public String getMetadata() {
        return mMetadata;
    }

    public String getDirectiveType() {
        return mDirectiveType;
    }

    public String getURL() {
        return mURL;
    }

    public String getPayload() {
        return mPayload;
    }

    public String getmData() {
        return mData;
    }

    public String getSlots() {
        return mSlots;
    }

    public void setDomain(String mDomain) {
        this.mDomain = mDomain;
    }

    public void setEndFlag(boolean mEndFlag) {
        this.mEndFlag = mEndFlag;
    }

    public void setIntent(String mIntent) {
        this.mIntent = mIntent;
    }

    public void setTTSText(String mTTSText) {
        this.mTTSText = mTTSText;
    }

    public void setMetadata(String mMetadata) {
        this.mMetadata = mMetadata;
    }

    public void setDirectiveType(String mDirectiveType) {
        this.mDirectiveType = mDirectiveType;
    }

    public void setURL(String mURL) {
        this.mURL = mURL;
    }

    public void setPayload(String mPayload) {
        this.mPayload = mPayload;
    }

    public void setmData(String mData) {
        this.mData = mData;
    }

    public void setSlots(String mSlots) {
        this.mSlots = mSlots;
    }
}

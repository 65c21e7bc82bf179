/*
 * Bridges the Xiaoya voice SDK to the app. One shared instance registers itself as the SDK's
 * wakeup, volume, ASR, UX-state, playback-state and TTS observer, then relays each callback to its
 * own lists of app listeners. The lists start null and are created on the first add, and every
 * relay skips a null or empty list. The instance also keeps the token stored by saveXiaoyaosToken
 * so that getSid can read the session id from it. Registration happens in the constructor, so the
 * first getInstance call needs XiaoyaSDK.getInstance to be usable.
 */
package com.miroria.xiaoyasdk.manager;

import com.ximalaya.xiaoya.XiaoyaSDK;
import com.ximalaya.xiaoya.internal.business.tts.ITtsSdk;
import com.ximalaya.xiaoya.observer.ASRResultObserver;
import com.ximalaya.xiaoya.observer.PlayBackStateObserver;
import com.ximalaya.xiaoya.observer.UXStateObserver;
import com.ximalaya.xiaoya.observer.VolumeChangedObserver;
import com.ximalaya.xiaoya.observer.WakeupObserver;
import com.miroria.xiaoyasdk.bean.XiaoyaosToken;
import com.miroria.xiaoyasdk.listener.ASRResultReceiveListener;
import com.miroria.xiaoyasdk.listener.AddPlayBackStateObserve;
import com.miroria.xiaoyasdk.listener.NluResultReceiveListener;
import com.miroria.xiaoyasdk.listener.SpeakRecognizeListener;
import com.miroria.xiaoyasdk.listener.TtsListener;
import com.miroria.xiaoyasdk.listener.VolumeChangedListener;
import com.miroria.xiaoyasdk.listener.WakeupListener;

import app.text.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class XiaoyaSDKHelper extends ASRResultObserver implements VolumeChangedListener, WakeupObserver,
        VolumeChangedObserver, UXStateObserver, PlayBackStateObserver, ITtsSdk.PlayTtsListener {
    /**
     * volatile, so the double-checked locking in getInstance never publishes a partly constructed
     * helper to another thread.
     */
    public static volatile XiaoyaSDKHelper instance;
    /**
     * Replaced by saveXiaoyaosToken and never cleared in this class, so getSid reflects the most
     * recently saved token.
     */
    public XiaoyaosToken mXiaoyaosToken;
    /**
     * These are plain ArrayLists without synchronisation. A listener must not add or remove itself
     * from inside its callback, because the for-each in the relay would then throw
     * ConcurrentModificationException.
     */
    public List<WakeupListener> mWakeupListenerList;
    public List<VolumeChangedListener> mVolumeChangedListenerList;
    public List<ASRResultReceiveListener> mASRResultReceiveListenerList;
    public List<NluResultReceiveListener> mNluResultReceiveListenerList;
    public List<SpeakRecognizeListener> mSpeakRecognizeListenerList;
    public List<AddPlayBackStateObserve> mAddPlayBackStateObserveListener;
    public List<TtsListener> mTtsListeners;

    public XiaoyaSDKHelper() {
        // Registration happens once, on the first getInstance call, which ties the SDK callbacks
        // to the singleton.
        addObserver();
    }


    private void addObserver() {
        XiaoyaSDK.getInstance().addWakeupObserver(this);
        XiaoyaSDK.getInstance().addVolumeChangedObserver(this);
        XiaoyaSDK.getInstance().addASRResultObserver(this);
        XiaoyaSDK.getInstance().addStateObserver(this);
        XiaoyaSDK.getInstance().addPlayBackStateObserver(this);
        XiaoyaSDK.getInstance().addPlayTtsListener(this);
    }


    public static XiaoyaSDKHelper getInstance() {
        // The unsynchronised first test avoids locking once the instance exists. The second test
        // inside the lock stops two racing threads from both constructing a helper and registering
        // observers twice.
        if (instance == null) {
            synchronized (XiaoyaSDKHelper.class) {
                if (instance == null) {
                    instance = new XiaoyaSDKHelper();
                }
            }
        }
        return instance;
    }
    
    public void saveXiaoyaosToken(XiaoyaosToken token) {
        // Stores the reference as given, so later changes to the token object are seen by getSid.
        mXiaoyaosToken = token;
    }

    public String getSid() {
        // Walks data, token and session in turn, returning an empty string when no token was saved
        // or any link is null.
        if (mXiaoyaosToken != null && mXiaoyaosToken.getData() != null && mXiaoyaosToken.getData().getToken() != null && mXiaoyaosToken.getData().getToken().session != null) {
            return mXiaoyaosToken.getData().getToken().session.sid;
        }
        return "";
    }

    public XiaoyaosToken getXiaoyaosToken() {
        return mXiaoyaosToken;
    }

    @Override
    public void onWakeUpDetected() {
        notifyWakeup();
    }

    @Override
    public void onVolumeChange(boolean isMuted, float volume) {
        notifyVolumeChange(isMuted, volume);

    }

    @Override
    public void onASRResultReceive(String asrStr) {
        try {
            // Expects an object such as {"isEnd":true,"asr":"hello"}, which becomes
            // notifyASRResult(true, "hello"). Malformed text or a missing key throws
            // JSONException, which is printed, and then no listener is called.
            JSONObject json = new JSONObject(asrStr);
            boolean isEnd = json.getBoolean("isEnd");
            String asr = json.getString("asr");
            notifyASRResult(isEnd, asr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNluResultReceive(String nlu) {
        // The NLU string is passed on raw, without parsing.
        notifyNleResult(nlu);
    }

    @Override
    public void onError(Exception e) {

    }

    @Override
    public void onStart() {
        if (!AppUtils.isNullOrEmpty(mTtsListeners)) {
            for (TtsListener listener : mTtsListeners) {
                listener.playStart();
            }
        }
    }

    @Override
    public void onEnd() {
        if (!AppUtils.isNullOrEmpty(mTtsListeners)) {
            for (TtsListener listener : mTtsListeners) {
                listener.playEnd();
            }
        }
    }

    @Override
    public void onUXStateChanged(int state) {
        // The SDK's UX state integer is passed on unchanged, to be read against the
        // SpeakRecognizeListener constants.
        if (mSpeakRecognizeListenerList != null && mSpeakRecognizeListenerList.size() > 0) {
            for (SpeakRecognizeListener listener : mSpeakRecognizeListenerList) {
                listener.onRecognizeChanged(state);
            }
        }
    }


    @Override
    public void onPlayBackStateChanged(int state, String jsonData) {
        // The playback state and its JSON payload go through untouched, for listeners to compare
        // against AddPlayBackStateObserve.State.
        if (mAddPlayBackStateObserveListener != null && mAddPlayBackStateObserveListener.size() > 0) {
            for (AddPlayBackStateObserve observe : mAddPlayBackStateObserveListener) {
                observe.onPlayBackStateChanged(state, jsonData);
            }
        }
    }


    private void notifyWakeup() {
        // Listeners run synchronously on whichever thread delivered the SDK callback, in order of
        // registration.
        if (mWakeupListenerList != null && mWakeupListenerList.size() > 0) {
            for (WakeupListener listener : mWakeupListenerList) {
                listener.onWakeUpDetected();
            }
        }
    }

    private void notifyVolumeChange(boolean isMuted, float volume) {
        if (mVolumeChangedListenerList != null && mVolumeChangedListenerList.size() > 0) {
            for (VolumeChangedListener listener : mVolumeChangedListenerList) {
                listener.onVolumeChange(isMuted, volume);
            }
        }
    }

    private void notifyASRResult(boolean isEnd, String asr) {
        if (mASRResultReceiveListenerList != null && mASRResultReceiveListenerList.size() > 0) {
            for (ASRResultReceiveListener listener : mASRResultReceiveListenerList) {
                listener.onASRResultReceive(isEnd, asr);
            }
        }
    }

    private void notifyNleResult(String nle) {
        if (mNluResultReceiveListenerList != null && mNluResultReceiveListenerList.size() > 0) {
            for (NluResultReceiveListener listener : mNluResultReceiveListenerList) {
                listener.onNluResultReceive(nle);
            }
        }
    }


    public void addWakeupListener(WakeupListener listener) {
        if (mWakeupListenerList == null) {
            mWakeupListenerList = new ArrayList<>();
        }
        // Null listeners are ignored, and a listener already present is not added again, so a
        // repeated add cannot cause double delivery.
        if (listener != null && !mWakeupListenerList.contains(listener)) {
            mWakeupListenerList.add(listener);
        }
    }

    public void removeWakeupListener(WakeupListener listener) {
        // Removing a listener that was never added, or removing before any add, does nothing.
        if (listener != null && mWakeupListenerList != null && mWakeupListenerList.contains(listener)) {
            mWakeupListenerList.remove(listener);
        }
    }

    public void addVolumeChangedListener(VolumeChangedListener listener) {
        if (mVolumeChangedListenerList == null) {
            mVolumeChangedListenerList = new ArrayList<>();
        }
        if (listener != null && !mVolumeChangedListenerList.contains(listener)) {
            mVolumeChangedListenerList.add(listener);
        }
    }

    public void removeVolumeChangedListener(VolumeChangedListener listener) {
        if (listener != null && mVolumeChangedListenerList != null && mVolumeChangedListenerList.contains(listener)) {
            mVolumeChangedListenerList.remove(listener);
        }
    }

    public void addASRResultReceiveListener(ASRResultReceiveListener listener) {
        if (mASRResultReceiveListenerList == null) {
            mASRResultReceiveListenerList = new ArrayList<>();
        }
        if (listener != null && !mASRResultReceiveListenerList.contains(listener)) {
            mASRResultReceiveListenerList.add(listener);
        }
    }

    public void removeASRResultReceiveListener(ASRResultReceiveListener listener) {
        if (listener != null && mASRResultReceiveListenerList != null && mASRResultReceiveListenerList.contains(listener)) {
            mASRResultReceiveListenerList.remove(listener);
        }
    }


    public void addNluResultReceiveListener(NluResultReceiveListener listener) {
        if (mNluResultReceiveListenerList == null) {
            mNluResultReceiveListenerList = new ArrayList<>();
        }
        if (listener != null && !mNluResultReceiveListenerList.contains(listener)) {
            mNluResultReceiveListenerList.add(listener);
        }
    }

    public void removeNluResultReceiveListener(NluResultReceiveListener listener) {
        if (listener != null && mNluResultReceiveListenerList != null && mNluResultReceiveListenerList.contains(listener)) {
            mNluResultReceiveListenerList.remove(listener);
        }
    }


    public void addSpeakRecognizeListener(SpeakRecognizeListener listener) {
        if (mSpeakRecognizeListenerList == null) {
            mSpeakRecognizeListenerList = new ArrayList<>();
        }
        if (listener != null && !mSpeakRecognizeListenerList.contains(listener)) {
            mSpeakRecognizeListenerList.add(listener);
        }
    }

    public void removeSpeakRecognizeListener(SpeakRecognizeListener listener) {
        if (listener != null && mSpeakRecognizeListenerList != null && mSpeakRecognizeListenerList.contains(listener)) {
            mSpeakRecognizeListenerList.remove(listener);
        }
    }

    public void mAddPlayBackStateObserveListener(AddPlayBackStateObserve observe) {
        // Follows the same rules as the other add methods: the list is created lazily, and nulls
        // and duplicates are skipped.
        if (mAddPlayBackStateObserveListener == null) {
            mAddPlayBackStateObserveListener = new ArrayList<>();
        }
        if (observe != null && !mAddPlayBackStateObserveListener.contains(observe)) {
            mAddPlayBackStateObserveListener.add(observe);
        }
    }

    public void removePlayBackStateObserveListener(AddPlayBackStateObserve observe) {
        if (observe != null && mAddPlayBackStateObserveListener != null && mAddPlayBackStateObserveListener.contains(observe)) {
            mAddPlayBackStateObserveListener.remove(observe);
        }
    }


    public void addTtsListener(TtsListener listener) {
        if (mTtsListeners == null) {
            mTtsListeners = new ArrayList<>();
        }
        // Adds without the null and duplicate checks that the other add methods make, so each add
        // means one more playStart and playEnd call to that listener.
        mTtsListeners.add(listener);
    }

    public void removeTtsListener(TtsListener listener) {
        if (!AppUtils.isNullOrEmpty(mTtsListeners)) {
            // remove drops only the first matching entry, so a listener added twice still gets one
            // call for each remaining entry.
            mTtsListeners.remove(listener);
        }
    }

    /**
     * Detaches only the wakeup and volume observers; ASR, UX state, playback state and TTS callbacks
     * still arrive.
     * The singleton is kept, so getInstance will not register the observers again.
     */
    public void removeObserver() {
        XiaoyaSDK.getInstance().removeWakeupObserver(this);
        XiaoyaSDK.getInstance().removeVolumeChangedObserver(this);
    }

}

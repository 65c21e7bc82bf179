/*
 * Runs one microphone session. The constructor sets up a 16 kHz AudioRecord and the
 * AudioRingBuffer that moves its audio. start launches the buffer's write task, drops any old
 * speech connection and opens a new one. The read task starts only once the callback reports the
 * connection is up. Responses with an "nlu" member become NLU results for observers; other
 * responses become ASR text. ObserverManager receives status codes: 0 pending, 1 succeed, 2
 * failure code, 3 notice text. stop halts the recorder, which lets the write loop queue its end
 * frame.
 */
package com.ximalaya.xiaoya;

import android.media.AudioRecord;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.ximalaya.xiaoya.bean.AsrResult;
import com.ximalaya.xiaoya.bean.NluResult;
import com.ximalaya.xiaoya.callback.SimpleCallback;
import com.ximalaya.xiaoya.internal.business.asr.IAsrSdk;
import com.ximalaya.xiaoya.internal.business.track.ITrackSdk;
import com.ximalaya.xiaoya.internal.core.http.response.XYOsBean;
import com.ximalaya.xiaoya.internal.core.util.LogUtils;
import com.ximalaya.xiaoya.internal.core.util.GsonUtils;
import com.ximalaya.xiaoya.observer.ObserverManager;


import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

public final class AudioRecorder {
    public AudioRecord audioRecord;
    public AudioRingBuffer buffer;
    /**
     * Prefixes the message with the tag and the current thread id. It then sends the line both to
     * logcat under "Recorder" and to the native SDK log.
     */
    public static void logMessage(String tag, String message) {
        String line = String.format("%s[%d]: %s", tag, Thread.currentThread().getId(), message);
        Log.d("Recorder", line);
        NativeFuncManager.writeLogToSDK(line);
    }
    
    public AudioRecorder() {
        // 16 and 2 are AudioFormat.CHANNEL_IN_MONO and ENCODING_PCM_16BIT, and source 0 is the
        // default audio source. The record buffer is twice the platform minimum.
        int bufferlen = AudioRecord.getMinBufferSize(16000, 16, 2);
        audioRecord = new AudioRecord(0, 16000, 16, 2, bufferlen * 2);
        buffer = new AudioRingBuffer(audioRecord);
    }

    /**
     * Maps the two AudioRecord state ints to names for the log. Any value outside the listed cases
     * is logged under the default name given first.
     */
    private void logState(String tag) {
        String curState = "STATE_UNINITIALIZED";
        int states = audioRecord.getState();
        switch (states) {
            case AudioRecord.STATE_INITIALIZED:
                curState = "STATE_INITIALIZED";
                break;
            case AudioRecord.STATE_UNINITIALIZED:
                curState = "STATE_UNINITIALIZED";
                break;
            default:
                break;
        }
        String recordingState = "RECORDSTATE_STOPPED";
        switch (audioRecord.getRecordingState()) {
            case AudioRecord.RECORDSTATE_STOPPED:
                recordingState = "RECORDSTATE_STOPPED";
                break;
            case AudioRecord.RECORDSTATE_RECORDING:
                recordingState = "RECORDSTATE_RECORDING";
                break;
            default:
                break;
        }
        logMessage(tag, String.format("state=%s, recordingState=%s", curState, recordingState));
    }

    public final void start() {
        logState(">>>start");
        // Only a stopped recorder begins a new session. Calling start while recording just logs
        // the state twice.
        if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
            // Resets the voice-start count, so the first onVoiceDetectStart of this session makes
            // it 1. That is the value the buffer's VAD end callbacks need before they stop the
            // recorder.
            buffer.activeVoiceCount = 0;
            // The old write task is cancelled with interruption before a new writeLoop is
            // submitted, so only one loop reads the microphone.
            buffer.cancelWriteTask();
            buffer.writeFuture = buffer.executor.submit(buffer.writeRunnable);
            // The read task is cancelled here but not restarted; onStart restarts it once the
            // connection is up. Until then, recorded frames wait in the queue.
            buffer.cancelReadTask();
            IAsrSdk.Holder.getIns().disconnect();
            ObserverManager.onASRServiceStatusChanged(0, "pending");
            final AudioRingBuffer buffer_ = buffer;
            IAsrSdk.Holder.getIns().connectWithRequest(new SimpleCallback() {
                // Parses each response twice: first generically, to pick a branch, and then into
                // the matching bean. A response that is not valid JSON, or whose root is not an
                // object, is ignored.
                @Override
                public final void onText(String responseText) {
                    XYOsBean xyOsBean = null;
                    JsonObject internalJsonObject;
                    try {
                        JsonElement element = GsonUtils.GsonHolder.getJsonParser().parse(responseText);
                        if (element instanceof JsonObject) {
                            internalJsonObject = (JsonObject) element;
                        } else {
                            internalJsonObject = null;
                        }
                    } catch (JsonSyntaxException e) {
                        internalJsonObject = null;
                    }
                    if (internalJsonObject != null) {
                        // The presence of an "nlu" member picks the branch. With it, the whole
                        // text is mapped to XYOsBean; without it, to AsrResult.
                        JsonElement nlu = internalJsonObject.get("nlu");
                        if (nlu != null) {
                            try {
                                Object parsed = GsonUtils.GsonHolder.getGson().fromJson(responseText, XYOsBean.class);
                                xyOsBean = (XYOsBean) parsed;
                            } catch (JsonSyntaxException e) {
                                LogUtils.info("RecorderRingBuffer", "handleSocketResponse: " + e.getMessage());
                            }
                            if (xyOsBean != null) {
                                NluResult nluByResult = NluResult.getNluByResult(xyOsBean);
                                // sid stays empty when the session or its sid is missing.
                                String sid = "";
                                XYOsBean.SessionBean session = xyOsBean.getSession();
                                if (session != null && session.getSid() != null) {
                                    sid = session.getSid();
                                }
                                // Observers get the same result twice: once as the object and once
                                // serialized back to JSON by Gson.
                                ObserverManager.onNluResultReceive(sid, nluByResult);
                                ObserverManager.onNluResultReceive(sid, GsonUtils.GsonHolder.getGson().toJson(nluByResult));
                                // recording is cleared by the write loop after the recorder stops.
                                // An NLU result that arrives after that closes the connection;
                                // while still recording, the connection is kept.
                                if (!buffer_.recording) {
                                   IAsrSdk.Holder.getIns().disconnect();
                                }
                                ITrackSdk.Holder.getIns().trackVoiceQuery(xyOsBean.getSession() != null ? xyOsBean.getSession().getSid() : "", nluByResult.getDomain(), nluByResult.getIntent(), nluByResult.getTTSText());
                            }

                        } else {
                            AsrResult asrResult = null;
                            try {
                                Object parsed = GsonUtils.GsonHolder.getGson().fromJson(responseText, AsrResult.class);
                                asrResult = (AsrResult) parsed;
                            } catch (JsonSyntaxException e) {
                                LogUtils.info("RecorderRingBuffer", "handleSocketResponse: " + e.getMessage());
                            }
                            if (asrResult != null) {
                                String asrText = "";
                                // Only the first n-best hypothesis is reported. A missing result
                                // or an empty list gives an empty string.
                                if (asrResult.result != null && asrResult.result.nbest != null && !asrResult.result.nbest.isEmpty()) {
                                    asrText = asrResult.result.nbest.get(0);
                                }
                                // Only an end_flag of exactly 1 marks the final result; any other
                                // value is reported as partial.
                                boolean isEnd = asrResult.end_flag == 1;
                                try {
                                    // Observers receive a small JSON object such as
                                    // {"asr":"hello","isEnd":false}.
                                    JSONObject asrJson = new JSONObject();
                                    asrJson.put("asr", asrText);
                                    asrJson.put("isEnd", isEnd);
                                    ObserverManager.onASRResultReceive(asrJson.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }


                }

                // A notice is handled as a connection error. Status 3 carries the text, the
                // connection is closed, and both buffer tasks are cancelled with interruption.
                @Override
                public final void onNotice(String text) {
                    ObserverManager.onASRServiceStatusChanged(3, text);
                    IAsrSdk.Holder.getIns().disconnect();
                    LogUtils.debug("RecorderRingBuffer", "websocket 通讯出错：" + text);
                    buffer_.cancelWriteTask();
                    buffer_.cancelReadTask();
                }

                // Only once the connection is open does readLoop start draining the queue. Frames
                // recorded before this point are then sent in order.
                @Override
                public final void onStart() {
                    ObserverManager.onASRServiceStatusChanged(1, "succeed");
                    buffer_.cancelReadTask();
                    buffer_.readFuture = buffer_.executor.submit(buffer_.readRunnable);
                }

                // A failure reports status 2 with the code as text, and logs it. It does not
                // cancel the tasks or disconnect.
                @Override
                public final void onFail(int code, String msg) {
                    ObserverManager.onASRServiceStatusChanged(2, String.valueOf(code));
                    LogUtils.debug("RecorderRingBuffer", "websocket close: code:" + code + ",reason:" + msg);
                }
            });
        }
        logState("<<<start");
    }

    /**
     * Once the AudioRecord is stopped, a read that returns no data makes the write loop queue the
     * end frame and exit. Setting running to false only ends a write loop that is still waiting
     * for initialization.
     */
    public final void stop() {
        logState(">>>stop");
        // AudioRecord.stop throws IllegalStateException on a recorder that is not initialized, so
        // only an initialized one is stopped.
        if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
            audioRecord.stop();
        }
        buffer.running = false;
        logState("<<<stop");
    }
}

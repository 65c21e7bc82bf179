/*
 * Dumps raw PCM audio for one session to a file while the static ENABLE flag is on. The
 * constructor opens the file, writePcm appends each chunk, and close flushes and closes it. ENABLE
 * is checked at construction and on each write, so turning it on later records nothing for an
 * existing object.
 */
package com.ximalaya.xiaoya.internal.core.websocket;

import androidx.annotation.Keep;

import com.ximalaya.xiaoya.internal.core.util.GlobalContext;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

@Keep
public class DebugAudioData {
    public static boolean ENABLE = false;

    public final String sessionId;
    public OutputStream pcmFileOs;

    public DebugAudioData(String sessionId) {
        this.sessionId = sessionId;
        initFilePath();
    }

    private void initFilePath() {
        if (!ENABLE) return;
        // getExternalFilesDir may return null when shared storage is unavailable; then no file is
        // opened and all writes are dropped.
        File file = GlobalContext.getContext().getExternalFilesDir(null);
        if (file == null) return;
        String modelPath = file.getAbsolutePath();
        String dirPath = modelPath + "/model/audio_data/";
        File dir = new File(dirPath);
        if (!dir.exists()) {
            // mkdirs also creates any missing parent directories. If it fails, the stream
            // below cannot open, and pcmFileOs stays null.
            dir.mkdirs();
        }
        File pcmFile = new File(dirPath
                + new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss&&&&").format(new Date()) + sessionId + ".pcm");
        if (!pcmFile.exists()) {
            try {
                pcmFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            // Opening without append truncates any existing file of the same name.
            pcmFileOs = new FileOutputStream(pcmFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void close() {
        if (pcmFileOs == null) return;
        try {
            pcmFileOs.flush();
            pcmFileOs.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void writePcm(final byte[] data) {
        if (!ENABLE) return;
        if (pcmFileOs == null) return;
        try {
            pcmFileOs.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

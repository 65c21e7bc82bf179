/*
 * Static helpers for the upload path: gzip packing of log payloads, optionally prefixed with a
 * two-byte length, gzip unpacking, JSON serialization through Gson, and device checks for
 * debuggability and network availability. All three compress overloads use XMGZIPOutputStream,
 * whose compression level depends on the enableXMGzip flag, and the length prefix comes from
 * getLengthAsLittleEndian. isDebug is only set when init is called.
 */
package com.ximalaya.ting.android.xmlogmanager.uploadlog;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import app.lifecycle.AppHelper;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Deflater;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class Utils {
    public static boolean isDebug;
    /**
     * Read as each XMGZIPOutputStream is built, so changing it only affects streams created
     * afterwards.
     */
    public static boolean enableXMGzip = true;

    public static boolean checkDeviceIdFormat(String str){
        // Counts dash-separated parts; split drops trailing empty parts, so "a-b-c-d-" gives 4 and
        // fails. A null argument throws.
        return str.split("-").length == 5;
    }

    public static byte[] uncompress(byte[] str) {
        if (str == null || str.length == 0)
            return null;

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(str);

        // An IOException, such as from a corrupt or truncated stream, is swallowed and the bytes
        // decoded so far are returned.
        try {
            GZIPInputStream ungzip = new GZIPInputStream(in);
            byte[] buffer = new byte[256];
            int n;
            while ((n = ungzip.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
        }
        return out.toByteArray();
    }

    //xlog short to 字节数组（小端序）
    public static byte[] getLengthAsLittleEndian(short id){
        byte[] srcLength = new byte[2];
        // Low byte first: 0x0102 gives {0x02, 0x01}.
        srcLength[0] = (byte)( id & 0x00FF);
        srcLength[1] = (byte)((id >> 8) & 0x00FF);
        // On a big-endian device the pair is swapped, so there 0x0102 gives {0x01, 0x02}.
        if (ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN){
            byte[] destLength = new byte[2];
            for( int i = 0; i < 2 ; i++)
                destLength[i] = srcLength[2-i-1];
            return destLength;
        }else{
            return srcLength;
        }
    }

    public static class XMGZIPOutputStream extends GZIPOutputStream {

        public XMGZIPOutputStream(OutputStream out) throws IOException {
            super(out);
            // def is the Deflater inherited from DeflaterOutputStream; its level is raised here,
            // before any data is written.
            if (enableXMGzip)
                this.def.setLevel(Deflater.BEST_COMPRESSION);
        }
    }

    /**
     * Returns null for null or empty text; closing the stream writes the gzip trailer, so the
     * buffer is read only afterwards. On an IOException, such as an unknown charset name, whatever
     * was buffered so far is returned.
     */
    public static byte[] compress(String str, String charset){
        if (str == null || str.length() == 0) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = null;
        try {
            gzip = new XMGZIPOutputStream(out);
            gzip.write(str.getBytes(charset));
            gzip.flush();
            gzip.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return out.toByteArray();
    }


    /**
     * The caller-supplied length is not checked against str; it is written as two bytes inside the
     * compressed stream, so the decompressed data starts with that prefix followed by the encoded
     * text.
     */
    public static byte[] compress(String str, short length, String charset){
        if (str == null || str.length() == 0) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = null;
        try {
            gzip = new XMGZIPOutputStream(out);
            gzip.write(getLengthAsLittleEndian(length));
            gzip.flush();
            gzip.write(str.getBytes(charset));
            gzip.flush();
            gzip.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return out.toByteArray();
    }


    /**
     * Same layout as the overload above but with raw bytes; any exception, not just IOException,
     * is caught and the partial buffer returned.
     */
    public static byte[] compress(byte[] bytes, short length, String charset){
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = null;
        try {
            gzip = new XMGZIPOutputStream(out);
            gzip.write(getLengthAsLittleEndian(length));
            gzip.write(bytes);
            gzip.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e1){
            e1.printStackTrace();
        }

        return out.toByteArray();
    }



    public static String wipeOutLineBreak(String from) {
        if (from != null) {
            // Only line feeds become spaces; carriage returns stay, and null is returned
            // unchanged.
            Pattern p = Pattern.compile("\n");
            Matcher m = p.matcher(from);
            from = m.replaceAll(" ");
        }

        return from;
    }

    public static void init(Context context){
        isDebug = isApkInDebug(context);
    }

    public static boolean isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();

            // A null context or any other exception yields false.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 检测网络；true网络可用，false网络不可用
     */
    public static boolean isNetworkAvailable(Context c) {
        if (c == null) {
            // With no context the check cannot run, so the network is assumed available.
            return true;
        }

        try {
            ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return false;
            }
            // Below API 23 a connecting network also counts; from API 23 any active network
            // counts, without checking its capabilities. Exceptions fall through to false.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                NetworkInfo ni = cm.getActiveNetworkInfo();
                return ni != null && ni.isConnectedOrConnecting();
            } else {
                Network network = cm.getActiveNetwork();
                if (network != null) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;

    }

    public static String formatVersion(String version) {
        if (TextUtils.isEmpty(version)) {
            return "";
        } else {
            String[] vS = version.split("\\.");
            if (vS != null && vS.length > 3) {
                StringBuilder sb = null;
                for (int i = 0; i < 3; i++) {
                    if (sb == null) {
                        sb = new StringBuilder();
                        sb.append(vS[i]);
                    } else {
                        sb.append(".");
                        sb.append(vS[i]);
                    }
                }
                if (sb != null) {
                    version = sb.toString();
                }

            }
            return version;
        }
    }


    public static boolean isNumber(String str) {
        // An empty string returns true, null throws, and Character.isDigit also accepts non-ASCII
        // digits.
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static String getPackageName(){
        return AppHelper.getApplication().getPackageName();
    }

    public static String getGlobalStr(Global global) throws IllegalAccessException {
        HashMap<String, Object> map = new HashMap<>(30);
        // Starts from the global's original map; a Gson failure returns an empty string.
        map.putAll(global.getOriginGlobalMap());
        if (Global.class != Global.class) {
            for (Field field : Global.class.getDeclaredFields()) {
                field.setAccessible(true);
                String keyName = Global.keyMap.get(field.getName());
                if (keyName != null){
                    map.put(keyName, field.get(global));
                }else{
                    map.put(field.getName(), field.get(global));
                }
            }
        }
        try {
            return new Gson().toJson(map);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String toJson(Object obj) {
        String ret = null;
        int i = 3;
        // Up to three attempts, stopping at the first non-empty result; if every attempt throws,
        // null is returned.
        while (i > 0){
            try {
                ret = new Gson().toJson(obj);
                if (!TextUtils.isEmpty(ret)) {
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }finally {
                i--;
            }
        }
        return ret;
    }
    
}

/*
 * Static helpers shared across the app, covering UDP DNS lookups, OkHttp GET/POST/upload calls
 * with retries, scroll and exposure trace binding, color and date math, URI resolution, media
 * parsing, and player error handling. DNS lookups run queryIpv4 or queryIpv6, which use
 * writeDnsQuery to encode the request and readDnsResponse to fill a DnsResult. resolveUri splits
 * references with parseUrlComponents and cleans paths with normalizePath, while formatTime reaches
 * the date formatters through formatDate. The network helpers buffer bodies with readAllBytes and
 * rethrow checked exceptions through sneakyThrow. The shared mutable state lives outside the
 * class, in UploadConfig.instance, TraceRuntime and ConfigDataModel, which these methods read or
 * update.
 */
package app.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.icu.text.DateFormat;
import android.icu.util.TimeZone;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.util.Xml;
import android.view.InflateException;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.bumptech.glide.load.ImageHeaderParser;
import com.jaltalor.platform.player.audio.entity.Album;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.google.android.exoplayer2.ParserException;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.MalformedJsonException;
import com.ximalaya.ting.android.encryptservice.EncryptUtil;
import com.ximalaya.ting.android.xmtrace.model.ConfigDataModel;
import com.ximalaya.ting.android.xmtrace.model.SpecialProperty;
import com.ximalaya.ting.android.xmtrace.traceexception.NoMoreLastConfigFileException;
import com.ximalaya.ting.android.xmtrace.traceexception.ServiceUnavailableException;
import com.miroria.baseuicomponent.BaseActivity;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderAlbum;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrack;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackAlbum;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackNone;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.bought.BaseBoughtActivity;
import com.miroria.wearkid.ui.bought.BoughtAlbumActivity;
import com.miroria.wearkid.ui.bought.NotLoginBoughtAlbumActivity;
import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.ui.tip.PlayTimeLimitTipActivity;
import com.miroria.wearkid.ui.vip.openvip.BaseOpenVipActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import androidx.appcompat.widget.TintTypedArray;

import app.base.TimeUtils;
import app.text.AppUtils;
import app.business.PlayerBusiness;
import app.dnscache.DnsCacheConfig;
import app.dnscache.lookup.entity.DnsResult;
import app.page.order.OrderDialogHelper;
import app.player.base.PlayerManager;
import app.player.session.PlayerRegistry;
import app.log.Logger2;
import app.trace.ListExposureTask;
import app.trace.ListScrollListener;
import app.trace.ListViewBindTask;
import app.trace.ViewTreeTraverser;
import app.trace.PagerTraceListener;
import app.trace.RecyclerExposureTask;
import app.trace.RecyclerScrollListener;
import app.trace.RecyclerViewBindTask;
import app.trace.TraceRuntime;
import app.trace.TraceEnvironment;
import app.trace.UploadConfig;
import app.trace.ViewPagerBindTask;
import app.trace.ViewTraceHelper;
import app.trace.match.PageMatcher;
import app.cynerix.view.GzipRequestInterceptor;
import app.cynerix.view.TraceViewHelper;
import app.cynerix.view.ViewTrackUtils;
import app.util.LogUtil;
import app.util.SystemProperty;
import app.util2.ActivityTracker;
import app.util2.ContextUtils;
import app.util2.DeviceModelProvider;
import app.util2.JsonUtils;
import app.util2.ThrottleUtils;
import app.util2.ToastUtils;
import app.resources2.ColorRes;
import award.dialog.config.AwardIconSize;
import award.dialog.config.AwardMargins;
import award.dialog.config.AwardNoteConfig;
import page.track.PageTracker;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 通用工具类
 */
public class CommonUtils {

    public static com.google.android.exoplayer2.upstream.BandwidthMeter bandwidthMeter;

    /**
     * Reads a raw DNS reply from the start of the buffer. It skips the ID, flags and question
     * count, keeps the answer count, then skips the authority and additional counts. It also skips
     * the echoed question name and its type and class. Each answer is then read in order: IPv4
     * (type 1) and IPv6 (type 28) addresses are appended as strings to result.addresses, and any
     * other record type is skipped by its data length.
     */
    public static void readDnsResponse(DataInputStream stream, DnsResult result) throws IOException {
        stream.skip(2L);
        stream.skip(2L);
        stream.skip(2L);
        // The question count is never read, so the code after the header expects exactly one
        // question in the reply, which matches the single question writeDnsQuery sends.
        short answerCount = stream.readShort();
        stream.skip(2L);
        stream.skip(2L);
        byte labelLength;
        // A name is a run of labels, each a length byte followed by that many bytes, and a zero
        // length byte ends it. The do-while loop consumes that terminating zero as well.
        do {
            labelLength = stream.readByte();
            stream.skip(labelLength);
        } while (labelLength != 0);
        stream.skip(2L);
        stream.skip(2L);
        for (int i = 0; i < answerCount; i++) {
            // mark and reset let the code peek at the first byte without consuming it, so the
            // label loop in the else branch still starts at the first length byte.
            stream.mark(1);
            byte firstByte = stream.readByte();
            stream.reset();
            // 0xc0 marks a compressed name pointer
            if ((firstByte & 0xc0) == 192) {
                stream.skip(2L);
            } else {
                byte nameLength;
                do {
                    nameLength = stream.readByte();
                    stream.skip(nameLength);
                } while (nameLength != 0);
            }
            short recordType = stream.readShort();
            stream.skip(2L);
            // The TTL is overwritten for every answer, including records that are skipped below,
            // so the result keeps the TTL of the last answer in the reply.
            result.ttl = stream.readInt();
            short dataLength = stream.readShort();
            if (recordType == 1 && dataLength == 4) {
                int address = stream.readInt();
                List<String> addresses = result.addresses;
                long value = address;
                addresses.add((value >> 24 & 0xffL) + "." + (value >> 16 & 0xffL) + "." + (value >> 8 & 0xffL) + "."
                        + (value & 0xffL));
            } else if (recordType == 28 && dataLength == 16) {
                // The first eight address bytes go into parts[1] and the last eight into parts[0].
                // The loop starts with the low half and prepends each further group, so the text
                // ends up ordered from the most significant group to the least.
                long[] parts = new long[2];
                parts[1] = stream.readLong();
                parts[0] = stream.readLong();
                List<String> addresses = result.addresses;
                StringBuilder builder = new StringBuilder();
                for (int part = 0; part < 2; part++) {
                    long value = parts[part];
                    for (int group = 0; group < 4; group++) {
                        // Only the very last group is appended without a colon. Every other group
                        // is inserted in front with a trailing colon, so separators fall between
                        // groups. Groups print without leading zeros and no "::" shortening is
                        // applied, so an all-zero address gives 0:0:0:0:0:0:0:0.
                        if (group == 0 && part == 0) {
                            builder.append(Long.toHexString(0xffffL & value));
                        } else {
                            builder.insert(0, Long.toHexString(0xffffL & value) + ":");
                        }
                        value >>= 16;
                    }
                }
                addresses.add(builder.toString());
            } else {
                // Skipping exactly dataLength bytes for other record types, such as aliases, keeps
                // the stream aligned on the start of the next answer.
                stream.skip(dataLength);
            }
        }
    }

    /**
     * Each byte is compared against the char widened to int, so only chars 0 to 127 can ever
     * match. The result is the first matching index, or -1 when there is none; isValidHeader and
     * isExpired use it to find the first space.
     */
    public static int indexOfByte(byte[] bytes, char target) {
        for (int i = 0; i < bytes.length; i++) {
            if (bytes[i] == target) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Checks a seven-byte header: one type byte followed by six signature bytes, the ones the
     * error message names. With quiet set, every mismatch returns false; otherwise it throws
     * ParserException. Each read advances the array position, so on failure the position sits just
     * past the first byte that failed.
     */
    public static boolean checkVorbisHeader(int headerType, com.google.android.exoplayer2.util.ParsableByteArray data, boolean quiet) throws ParserException {
        if (data.bytesLeft() < 7) {
            if (!quiet) {
                throw new ParserException("too short header: " + data.bytesLeft());
            }
            return false;
        }
        if (data.readUnsignedByte() != headerType) {
            if (!quiet) {
                throw new ParserException("expected header type " + headerType);
            }
            return false;
        }
        // The && chain stops at the first byte that does not match, so the signature bytes after
        // it stay unread.
        if (data.readUnsignedByte() == 118 && data.readUnsignedByte() == 111 && data.readUnsignedByte() == 114 && data.readUnsignedByte() == 98 && data.readUnsignedByte() == 105
                && data.readUnsignedByte() == 115) {
            return true;
        }
        if (!quiet) {
            throw new ParserException("expected characters 'vorbis'");
        }
        return false;
    }

    /**
     * Decrypts Base64 text (default flags) with AES in ECB mode and PKCS5 padding. The key text
     * comes from EncryptUtil under a fixed name, and its raw bytes are the key, so their length
     * must be a valid AES key size. Any failure after the key lookup, including a bad key size,
     * invalid Base64 or bad padding, returns an empty string. The context argument plays no part
     * in the result.
     */
    public static String decryptAes(Context context, String value) {
        String key;
        try {
            key = EncryptUtil.getInstance().process("dnscache_key");
        } catch (Throwable e) {
            e.printStackTrace();
            key = null;
        }
        // A missing or failed key lookup throws an unchecked exception instead of returning the
        // empty string used for bad input. That lets callers tell a configuration problem apart
        // from a value that cannot be decrypted.
        if (TextUtils.isEmpty(key)) {
            throw sneakyThrow(new Exception("key is null"));
        }
        try {
            byte[] keyBytes = key.getBytes();
            SecretKeySpec spec = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher;
            try {
                cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                // Mode 2 is Cipher.DECRYPT_MODE. The RuntimeException thrown here is itself caught
                // by the outer catch, so a bad key also ends in the empty-string result.
                cipher.init(2, spec);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            byte[] decrypted = cipher.doFinal(Base64.decode(value.getBytes(), 0));
            // The plaintext bytes are decoded with the platform default charset.
            return new String(decrypted);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns true when the first collection, or any of the extra collections, is null or empty.
     * Called with no extras, as isIndexValid does, it only checks the first. For example,
     * isAnyEmpty(list, emptySet) is true even when list has items.
     */
    public static boolean isAnyEmpty(Collection collection, Collection... collections) {
        if (collection != null && !collection.isEmpty()) {
            for (Collection other : collections) {
                if (other == null || other.isEmpty()) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    public static <T> Class<T> wrapPrimitiveClass(Class<T> type) {
        if (type == int.class) {
            return (Class<T>) Integer.class;
        }
        if (type == float.class) {
            return (Class<T>) Float.class;
        }
        if (type == byte.class) {
            return (Class<T>) Byte.class;
        }
        if (type == double.class) {
            return (Class<T>) Double.class;
        }
        if (type == long.class) {
            return (Class<T>) Long.class;
        }
        if (type == char.class) {
            return (Class<T>) Character.class;
        }
        if (type == boolean.class) {
            return (Class<T>) Boolean.class;
        }
        if (type == short.class) {
            return (Class<T>) Short.class;
        }
        return type == void.class ? (Class<T>) Void.class : type;
    }

    /**
     * Euclidean distance between two points. Math.hypot avoids overflow or underflow in the
     * intermediate squares.
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * Downloads a file with GET and returns its whole body, or null after two attempts that both
     * failed with a retryable error. A 304 response raises NoMoreLastConfigFileException, meaning
     * the server has no newer file, and that exception leaves the method. Headers and the base
     * client come from the environment when one is given.
     */
    public static byte[] downloadConfigFile(String url, TraceEnvironment environment) {
        int retryCount = 0;
        boolean done = false;
        byte[] data = null;
        okhttp3.OkHttpClient client = null;
        Map<String, String> headers = null;
        okhttp3.Response response = null;
        // retryCount only grows in the EOFException branch. Every other failure leaves the loop by
        // throwing, so at most two requests are made.
        while (retryCount < 2 && !done) {
            // The environment is asked again on every attempt, so a refreshed client or new
            // headers are picked up. With no environment, the client built on the previous attempt
            // becomes the base for the next one.
            if (environment != null) {
                client = environment.getApiService(url);
                headers = environment.getCommonParams();
            }
            // Both branches set 30-second connect and read timeouts. newBuilder keeps the rest of
            // the environment client's setup, such as its interceptors and connection pool.
            if (client == null) {
                okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
                builder.connectTimeout(30000L, TimeUnit.MILLISECONDS);
                builder.readTimeout(30000L, TimeUnit.MILLISECONDS);
                client = builder.build();
            } else {
                okhttp3.OkHttpClient.Builder builder = client.newBuilder();
                builder.connectTimeout(30000L, TimeUnit.MILLISECONDS);
                builder.readTimeout(30000L, TimeUnit.MILLISECONDS);
                client = builder.build();
            }
            okhttp3.Request.Builder request = new okhttp3.Request.Builder();
            request.url(url);
            request.get();
            if (headers != null && headers.size() > 0) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    request.addHeader(key, value);
                }
            }
            InputStream stream = null;
            try {
                okhttp3.Call call = client.newCall(request.build());
                response = call.execute();
                if (response.code() == 304) {
                    throw new NoMoreLastConfigFileException("服务器没有更新的配置文件，不需要下载");
                }
                // Any status other than 200, including other 2xx codes such as 204, is closed and
                // turned into EOFException. That routes it into the retry branch, the same as a
                // dropped connection.
                if (response.code() != 200 || !response.isSuccessful()) {
                    response.close();
                    throw new EOFException();
                }
                stream = response.body().byteStream();
                // The whole body is read into memory before the stream is closed and the loop is
                // marked done.
                data = readAllBytes(stream);
                stream.close();
                done = true;
            } catch (EOFException e) {
                Logger2.debug("NetUtil", "连接网络失败，正在重试 " + e.getMessage());
                retryCount++;
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }
            } catch (IOException e) {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }
                if (response != null && response.code() >= 500 && response.code() <= 599) {
                    throw new NullPointerException();
                }
                throw sneakyThrow(e);
            } catch (Throwable e) {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }
                throw sneakyThrow(e);
            }
        }
        // This is reached with retryCount at 2 only when both attempts hit the retry branch. In
        // that case data is still null and the method returns null.
        if (retryCount >= 2) {
            String message = "连接服务器失败，请求重试次数： " + retryCount;
            if (Logger2.isLoggable(2)) {
                Log.v("NetUtil", message);
            }
        }
        return data;
    }

    /**
     * POSTs a JSON string and returns the response body decoded as UTF-8, or null after two
     * attempts that both ended in EOFException. It uses the same client and header setup as
     * downloadConfigFile, but with 20-second timeouts.
     */
    public static String postJson(String url, String json, TraceEnvironment environment) {
        int retryCount = 0;
        boolean done = false;
        okhttp3.OkHttpClient client = null;
        Map<String, String> headers = null;
        okhttp3.Response response = null;
        while (retryCount < 2 && !done) {
            if (environment != null) {
                client = environment.getApiService(url);
                headers = environment.getCommonParams();
            }
            if (client == null) {
                okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
                builder.connectTimeout(20L, TimeUnit.SECONDS);
                builder.readTimeout(20L, TimeUnit.SECONDS);
                client = builder.build();
            } else {
                okhttp3.OkHttpClient.Builder builder = client.newBuilder();
                builder.connectTimeout(20L, TimeUnit.SECONDS);
                builder.readTimeout(20L, TimeUnit.SECONDS);
                client = builder.build();
            }
            okhttp3.Request.Builder request = new okhttp3.Request.Builder();
            request.url(url);
            // The String overload of RequestBody.create encodes the text as UTF-8, because the
            // media type carries no charset.
            request.method("POST", okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), json));
            if (headers != null && headers.size() > 0) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    request.addHeader(key, value);
                }
            }
            InputStream stream = null;
            try {
                okhttp3.Call call = client.newCall(request.build());
                response = call.execute();
                // A status other than 200 is closed and mapped to EOFException, which spends one
                // of the two attempts.
                if (response.code() != 200 || !response.isSuccessful()) {
                    response.close();
                    throw new EOFException();
                }
                stream = response.body().byteStream();
                byte[] data = readAllBytes(stream);
                stream.close();
                done = true;
                // already closed
                stream = null;
                // A successful call returns directly from inside the loop. The body is decoded as
                // UTF-8 whatever charset the server declares.
                return new String(data, "utf-8");
            } catch (EOFException e) {
                Logger2.debug("NetUtil", "连接网络失败，正在重试 " + e.getMessage());
                retryCount++;
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }
            } catch (IOException e) {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }
                // For a 5xx response, the I/O error is replaced by ServiceUnavailableException
                // carrying the Retry-After header value, which is null when the header is absent.
                // Other I/O errors are rethrown as they are, without being declared.
                if (response != null && response.code() >= 500 && response.code() <= 599) {
                    String retryAfter = response.headers().get("Retry-After");
                    throw sneakyThrow(new ServiceUnavailableException("Service Unavailable", retryAfter));
                }
                throw sneakyThrow(e);
            } catch (Throwable e) {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }
                throw sneakyThrow(e);
            }
        }
        if (retryCount >= 2) {
            String message = "连接服务器失败，请求重试次数： " + retryCount;
            if (Logger2.isLoggable(2)) {
                Log.v("NetUtil", message);
            }
        }
        return null;
    }

    /**
     * Uploads raw trace bytes as a POST and returns the response body on a 2xx status. It returns
     * null when uploading is turned off, the URL is empty, the status is not 2xx, or a 5xx-related
     * or non-I/O exception occurs. Non-5xx I/O errors and Errors propagate to the caller.
     * Successful uploads write pacing values into the shared UploadConfig.instance.
     */
    public static String uploadTraceData(byte[] data, String url, TraceEnvironment environment) throws IOException {
        // Both early returns happen before any client is built, so no network traffic occurs.
        if (!UploadConfig.instance.isEnabled()) {
            return null;
        }
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        okhttp3.Response response = null;
        // errors after a successful response skip the retry delay computation
        boolean responseRead = false;
        try {
            okhttp3.OkHttpClient client;
            Map<String, String> headers;
            if (environment != null) {
                client = environment.getApiService(url);
                headers = environment.getCommonParams();
            } else {
                headers = null;
                client = null;
            }
            okhttp3.OkHttpClient uploadClient;
            if (client == null) {
                okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
                builder.connectTimeout(30L, TimeUnit.SECONDS);
                builder.readTimeout(30L, TimeUnit.SECONDS);
                // Every upload client goes through a GzipRequestInterceptor, whether it is built
                // fresh or derived from the environment's client.
                builder.addInterceptor(new GzipRequestInterceptor());
                uploadClient = builder.build();
            } else {
                okhttp3.OkHttpClient.Builder builder = client.newBuilder();
                builder.addInterceptor(new GzipRequestInterceptor());
                builder.connectTimeout(30L, TimeUnit.SECONDS);
                builder.readTimeout(30L, TimeUnit.SECONDS);
                uploadClient = builder.build();
            }
            // The media type on the body and the explicit Content-Type header both declare
            // text/json with a UTF-8 charset.
            okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("text/json;charset=utf-8"), data);
            okhttp3.Request.Builder request = new okhttp3.Request.Builder();
            request.url(url);
            request.addHeader("Content-Type", "text/json;charset=utf-8");
            request.method("POST", body);
            if (headers != null && headers.size() > 0) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    request.addHeader(key, value);
                }
            }
            okhttp3.Call call = uploadClient.newCall(request.build());
            response = call.execute();
            // The switch header is copied into the shared config whenever it is present, even when
            // the status is not successful.
            String ubtSwitch = response.headers().get("x-a1-ubt-switch");
            if (!TextUtils.isEmpty(ubtSwitch)) {
                UploadConfig.instance.ubtSwitch = ubtSwitch;
            }
            if (response.isSuccessful()) {
                // This flag is set before the body is read, so a failure while reading the body
                // reaches the Throwable branch with responseRead already true.
                responseRead = true;
                String result = response.body().string();
                UploadConfig config = UploadConfig.instance;
                // Success resets the retry counters and records the upload time, so later
                // scheduling starts from this moment.
                config.lastUploadTime = TimeUtils.currentTimeMillis();
                config.retryCount = 0L;
                config.retryDelay = 0L;
                String nextDelayHeader = response.headers().get("xlog.nextDelay");
                String uploadNumHeader = response.headers().get("xlog.upNum");
                int nextDelay = 0;
                int uploadNum;
                try {
                    // nextDelay is parsed first. If its header is not a number, the exception
                    // skips the second parse and both values stay 0. If only xlog.upNum is bad,
                    // nextDelay keeps its parsed value. Missing headers count as "0".
                    nextDelay = Integer.parseInt(nextDelayHeader == null ? "0" : nextDelayHeader);
                    uploadNum = Integer.parseInt(uploadNumHeader == null ? "0" : uploadNumHeader);
                } catch (Exception e) {
                    e.printStackTrace();
                    uploadNum = 0;
                }
                UploadConfig.instance.nextDelay = nextDelay;
                UploadConfig uploadConfig = UploadConfig.instance;
                uploadConfig.uploadNum = uploadNum;
                // A zero or negative upload count falls back to 500. For example, a response
                // without xlog.upNum stores uploadNum 500.
                if (uploadNum <= 0) {
                    uploadConfig.uploadNum = 500;
                }
                return result;
            }
            // A response that is not successful is closed here, and the method falls through to
            // return null.
            response.close();
        } catch (EOFException e) {
            Logger2.debug("NetUtil", "连接网络失败，正在重试 " + e.getMessage());
        } catch (IOException e) {
            // The response is non-null only if execute returned. I/O errors that are not tied to a
            // 5xx response are rethrown, while a 5xx response is only logged, and the method goes
            // on to return null.
            if (response == null || response.code() < 500 || response.code() > 599) {
                TimeUtils.currentTimeMillis();
                new Random(TimeUtils.currentTimeMillis()).nextInt(240000);
                throw e;
            }
            Logger2.debug("NetUtil", "Service Unavailable " + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            if (!responseRead) {
                TimeUtils.currentTimeMillis();
                new Random(TimeUtils.currentTimeMillis()).nextInt(240000);
            }
            throw e;
        }
        TimeUtils.currentTimeMillis();
        Random random = new Random(TimeUtils.currentTimeMillis());
        random.nextInt(240000);
        return null;
    }

    /**
     * Treats the int as a dp value and returns the unrounded pixel size. For example, 10 at
     * density 1.5 gives 15.0.
     */
    public static float dimenToPx(Context context, int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /**
     * Same dp conversion, but the result is truncated toward zero. For example, 10.6 dp at density
     * 2.0 is 21.2 pixels, which becomes 21.
     */
    public static int dpToPx(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /**
     * True for null or zero-length input; a string of spaces counts as non-empty.
     */
    public static boolean isEmpty(CharSequence sequence) {
        return sequence == null || sequence.length() == 0;
    }

    /**
     * The length range 7 to 15 matches the shortest and longest dotted quads. Each octet accepts
     * one to three digits up to 255, including zero-padded forms such as 001, so 256 or five parts
     * fail. find() is anchored by ^ and $, so the whole string must match.
     */
    public static boolean isIpv4Address(String address) {
        if (!TextUtils.isEmpty(address) && address.length() >= 7 && address.length() <= 15) {
            return Pattern.compile("^((\\d|\\d\\d|[0-1]\\d\\d|2[0-4]\\d|25[0-5])\\.(\\d|\\d\\d|[0-1]\\d\\d|2[0-4]\\d|25[0-5])\\.(\\d|\\d\\d|[0-1]\\d\\d|2[0-4]\\d|25[0-5])\\.(\\d|\\d\\d|[0-1]\\d\\d|2[0-4]\\d|25[0-5]))$")
                    .matcher(address).find();
        }
        return false;
    }

    /**
     * Turns a drawable into a bitmap. The drawable's own bitmap is returned as it is only when
     * both requested sizes are 0 and it is a BitmapDrawable with a bitmap. Otherwise, each
     * dimension uses the requested size if positive, then the intrinsic size if positive, then 1.
     * For example, width 0 with intrinsic width 48 gives 48, and width 0 with intrinsic width -1
     * gives 1.
     */
    public static Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        if (drawable instanceof BitmapDrawable && width == 0 && height == 0) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }
        if (drawable.getIntrinsicWidth() <= 0) {
            if (width <= 0) {
                width = 1;
            }
        } else if (width <= 0) {
            width = drawable.getIntrinsicWidth();
        }
        if (drawable.getIntrinsicHeight() <= 0) {
            if (height <= 0) {
                height = 1;
            }
        } else if (height <= 0) {
            height = drawable.getIntrinsicHeight();
        }
        // RGB_565 has no alpha channel, so transparent parts of the drawable are not kept in the
        // result.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // The bounds are set to the canvas size, so the drawable is scaled to fill the whole
        // bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Accepts either the full eight-group form or a form with a single "::" and up to seven groups
     * on its sides. Forms with an embedded IPv4 tail are rejected. A null address makes
     * Pattern.matches throw, which is caught, so the method returns false.
     */
    public static boolean isIpv6Address(String address) {
        boolean result = false;
        try {
            if (!Pattern.matches("^(?:[0-9a-fA-F]{1,4}:){7}[0-9a-fA-F]{1,4}$", address)
                    && !Pattern.matches("^((?:[0-9A-Fa-f]{1,4}(?::[0-9A-Fa-f]{1,4})*)?)::((?:[0-9A-Fa-f]{1,4}(?::[0-9A-Fa-f]{1,4})*)?)$",
                    address)) {
                return result;
            }
            result = true;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Writes one DNS question for host. The header has ID 1, flags 0x0100 (recursion desired), one
     * question and zero answer, authority and additional records. Then come the name as
     * length-prefixed labels, the query type, and class 1 (Internet), and finally the stream is
     * flushed.
     */
    public static void writeDnsQuery(DataOutputStream stream, String host, int queryType) throws IOException {
        stream.writeShort(1);
        stream.writeShort(256);
        stream.writeShort(1);
        stream.writeShort(0);
        stream.writeShort(0);
        stream.writeShort(0);
        // Each label gets a length byte counted in chars, followed by its bytes in the default
        // charset, so the two agree only for single-byte characters. For example, "a.bc" is
        // written as 1, a, 2, b, c, 0. split never returns null, so the zero terminator is always
        // written.
        String[] labels = host.split("\\.");
        if (labels != null) {
            for (String label : labels) {
                stream.writeByte((byte) label.length());
                stream.write(label.getBytes());
            }
            stream.writeByte(0);
        }
        stream.writeShort(queryType);
        stream.writeShort(1);
        stream.flush();
    }

    /**
     * Sends an A-record query to dnsServer on UDP port 53 from an ephemeral local port and parses
     * the reply into a new DnsResult. If no reply arrives within 5 seconds, receive throws
     * SocketTimeoutException; the finally block closes the socket on every path.
     */
    public static DnsResult queryIpv4(String dnsServer, String host) throws IOException {
        DnsResult result = new DnsResult();
        DatagramSocket socket = new DatagramSocket(0);
        try {
            socket.setSoTimeout(5000);
            ByteArrayOutputStream output = new ByteArrayOutputStream(1024);
            writeDnsQuery(new DataOutputStream(output), host, 1);
            InetAddress address = InetAddress.getByName(dnsServer);
            // Receiving into a fixed 1024-byte buffer means a longer reply is cut short. The
            // parser then reads from the zero-filled buffer whatever the reply length was.
            socket.send(new DatagramPacket(output.toByteArray(), output.size(), address, 53));
            byte[] buffer = new byte[1024];
            ByteArrayInputStream bufferStream = new ByteArrayInputStream(buffer);
            DataInputStream input = new DataInputStream(bufferStream);
            socket.receive(new DatagramPacket(buffer, 1024));
            readDnsResponse(input, result);
        } finally {
            socket.close();
        }
        return result;
    }

    /**
     * Same flow as queryIpv4, but asks for type 28, so only IPv6 answers are added to the result.
     */
    public static DnsResult queryIpv6(String dnsServer, String host) throws IOException {
        DnsResult result = new DnsResult();
        DatagramSocket socket = new DatagramSocket(0);
        try {
            socket.setSoTimeout(5000);
            ByteArrayOutputStream output = new ByteArrayOutputStream(1024);
            writeDnsQuery(new DataOutputStream(output), host, 28);
            InetAddress address = InetAddress.getByName(dnsServer);
            socket.send(new DatagramPacket(output.toByteArray(), output.size(), address, 53));
            byte[] buffer = new byte[1024];
            ByteArrayInputStream bufferStream = new ByteArrayInputStream(buffer);
            DataInputStream input = new DataInputStream(bufferStream);
            socket.receive(new DatagramPacket(buffer, 1024));
            readDnsResponse(input, result);
        } finally {
            socket.close();
        }
        return result;
    }

    /**
     * True when the collection is non-null and non-empty and index is below its size. Only that
     * upper bound is compared against index.
     */
    public static boolean isIndexValid(int index, Collection collection) {
        return !isAnyEmpty(collection) && index < collection.size();
    }

    /**
     * XORs the UTF-8 bytes of text with the UTF-8 bytes of key, repeating the key as needed.
     * Applying it again with the same key restores the bytes. Byte i uses key byte i % keyLength,
     * so with a 3-byte key, text byte 4 is paired with key byte 1. An empty key makes i % 0 throw
     * ArithmeticException for any non-empty text.
     */
    public static byte[] xorBytesUtf8(String text, String key) {
        byte[] textBytes = new byte[0];
        try {
            textBytes = text.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] keyBytes = new byte[0];
        try {
            keyBytes = key.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        int length = textBytes.length;
        for (int i = 0; i < length; i++) {
            textBytes[i] = (byte) (keyBytes[i % keyBytes.length] ^ textBytes[i]);
        }
        return textBytes;
    }

    public static boolean isMediaContentUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    /**
     * Integer.MIN_VALUE in either dimension means no target size was given, so the result is
     * false. Otherwise the size must fit within 512 by 384. For example, 300 by 200 is true and
     * 600 by 200 is false.
     */
    public static boolean isThumbnailSize(int width, int height) {
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384;
    }

    /**
     * Closes the section opened by beginTraceSection, and does nothing on the same older API
     * levels, so the two calls stay paired.
     */
    public static void endTraceSection() {
        if (com.google.android.exoplayer2.util.Util.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Trace.endSection();
        }
    }

    /**
     * Event type 2 is XmlPullParser.START_TAG. The tag name must match exactly, including case.
     */
    public static boolean isStartTag(XmlPullParser parser, String name) throws XmlPullParserException {
        return parser.getEventType() == 2 && parser.getName().equals(name);
    }

    /**
     * Event type 3 is XmlPullParser.END_TAG, checked with the same exact name match.
     */
    public static boolean isEndTag(XmlPullParser parser, String name) throws XmlPullParserException {
        return parser.getEventType() == 3 && parser.getName().equals(name);
    }

    /**
     * Interpolates two ARGB colors by ratio: 0 gives color1 and 1 gives color2. RGB channels are
     * blended in linear light using srgbToLinear and linearToSrgb, while alpha is blended
     * directly. For example, opaque black and white at 0.5 give a linear 0.5, which maps back to
     * about 0.7354 and then 188 (0xBC), so the result is 0xFFBCBCBC rather than 0xFF808080.
     */
    public static int blendColors(float ratio, int color1, int color2) {
        // Equal colors return at once, which skips the conversion and its rounding.
        if (color1 == color2) {
            return color1;
        }
        float startA = (color1 >> 24 & 0xff) / 255.0F;
        float startR = srgbToLinear((color1 >> 16 & 0xff) / 255.0F);
        float startG = srgbToLinear((color1 >> 8 & 0xff) / 255.0F);
        float startB = srgbToLinear((color1 & 0xff) / 255.0F);
        float endR = srgbToLinear((color2 >> 16 & 0xff) / 255.0F);
        float endG = srgbToLinear((color2 >> 8 & 0xff) / 255.0F);
        float endB = srgbToLinear((color2 & 0xff) / 255.0F);
        float alpha = startA + ratio * ((color2 >> 24 & 0xff) / 255.0F - startA);
        float red = startR + ratio * (endR - startR);
        float green = startG + ratio * (endG - startG);
        float blue = startB + ratio * (endB - startB);
        float redValue = linearToSrgb(red) * 255.0F;
        float greenValue = linearToSrgb(green) * 255.0F;
        float blueValue = linearToSrgb(blue) * 255.0F;
        // Each channel is rounded to the nearest integer and shifted into ARGB position; alpha
        // takes the top byte.
        int alphaBits = Math.round(alpha * 255.0F) << 24;
        int rgb = Math.round(redValue) << 16 | alphaBits | Math.round(greenValue) << 8;
        return Math.round(blueValue) | rgb;
    }

    /**
     * Schedules an exposure trace for a list. It only does this when the list shows its first item
     * and tracing is enabled. A ListExposureTask is posted under key with a 200 ms delay, and the
     * view event is reported at once.
     */
    public static void scheduleListViewTrace(String key, AbsListView listView, String viewName, String pageName,
            String moduleName) {
        // A list already scrolled past item 0 is skipped, so only lists showing their top item are
        // reported here.
        if (listView.getFirstVisiblePosition() > 0) {
            return;
        }
        if (!TraceRuntime.getInstance().enableTrace) {
            return;
        }
        ViewTraceHelper.HelperHolder.instance.postRunnableDelayed(key,
                new ListExposureTask(key, listView, viewName, pageName, moduleName), 200L);
        ViewTrackUtils.reportViewEvent(listView, viewName, 1, 1);
    }

    /**
     * Wraps the text in brackets so OkHttp's host canonicalizer treats it as an IPv6 literal. The
     * result is false only when that call throws; the value it returns is not looked at.
     */
    public static boolean isValidTag(String tag) {
        try {
            okhttp3.internal.Util.canonicalizeHost("[" + tag + "]");
            return true;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return false;
        }
    }

    /**
     * RecyclerView counterpart of scheduleListViewTrace. Here the trace switch is checked before
     * the first visible position, and the same 200 ms delayed task and immediate view event
     * follow.
     */
    public static void scheduleRecyclerViewTrace(RecyclerView recyclerView, String key, String viewName,
            String pageName, String moduleName) {
        if (!TraceRuntime.getInstance().enableTrace) {
            return;
        }
        if (ViewTrackUtils.getFirstVisibleItemPosition(recyclerView) > 0) {
            return;
        }
        ViewTraceHelper.HelperHolder.instance.postRunnableDelayed(key,
                new RecyclerExposureTask(key, recyclerView, viewName, pageName, moduleName), 200L);
        ViewTrackUtils.reportViewEvent(recyclerView, viewName, 1, 1);
    }

    /**
     * Starts a view-tree walk for page scroll tracing. It runs only when the page has a scroll
     * config, the view is a ViewGroup and the trace handler exists. The traverser gets a
     * WeakReference, so a posted task does not keep a closed page's views alive.
     */
    public static void tracePageScroll(String pageName, View view, String moduleName, SpecialProperty property) {
        PageMatcher<?> pageScrollConfigs = ConfigDataModel.pageScrollConfigs;
        if (pageScrollConfigs != null && pageScrollConfigs.modelsByKey.containsKey(pageName)) {
            if (!(view instanceof ViewGroup)) {
                return;
            }
            // This mutates the caller's property object: an empty explore type is set to "0"
            // before the traversal uses it.
            if (TextUtils.isEmpty(property.exploreType)) {
                property.exploreType = "0";
            }
            ViewGroup group = (ViewGroup) view;
            WeakReference<ViewGroup> reference = new WeakReference<>(group);
            Handler handler = TraceRuntime.getInstance().handler;
            if (handler == null) {
                return;
            }
            handler.post(new ViewTreeTraverser(reference, property, pageName, moduleName));
        }
    }

    /**
     * Walks the view tree breadth-first from rootView and attaches scroll trace listeners to
     * visible lists, RecyclerViews and ViewPagers. Each bind runs later, through a task posted to
     * the view itself. A view is skipped when reflection shows it already carries this trace's
     * listener. Reading the list's private field can throw IllegalAccessException out of the
     * method.
     */
    public static void bindScrollTraceListeners(String pageName, View rootView, String moduleName)
            throws IllegalAccessException {
        LinkedList<View> queue = new LinkedList<>();
        ViewTrackUtils.collectChildViews(queue, rootView);
        while (true) {
            View child = queue.poll();
            if (child == null) {
                return;
            }
            // Pagers backed by a FragmentPagerAdapter end up not scrollable, so they are not
            // bound. Every other pager, including one with no adapter, is bound. The flag is
            // inverted at the end of the branch to produce this.
            boolean isPager = child instanceof ViewPager;
            boolean scrollable = false;
            if (isPager) {
                ViewPager pager = (ViewPager) child;
                if (!(pager.getAdapter() instanceof androidx.fragment.app.FragmentPagerAdapter)) {
                    pager.getAdapter();
                } else {
                    scrollable = true;
                }
                scrollable = !scrollable;
            } else if (child instanceof AbsListView || child instanceof RecyclerView) {
                scrollable = true;
            }
            // getLocalVisibleRect is false for a view that is fully clipped or off screen. Such a
            // view is not bound, but its children are still queued below.
            if (scrollable && child.getLocalVisibleRect(new Rect())) {
                String viewId;
                try {
                    viewId = TraceViewHelper.createClickViewId(child, TraceViewHelper.getViewResourceName(child),
                            new SpecialProperty()).name;
                } catch (Exception e) {
                    e.printStackTrace();
                    ViewTrackUtils.collectChildViews(queue, child);
                    continue;
                }
                if (child instanceof AbsListView) {
                    Logger2.debug("ScrollViewTraceManager", "handleView: " + child + " " + viewId);
                    AbsListView listView = (AbsListView) child;
                    Class<?> type = listView.getClass();
                    Field field = null;
                    // The field is looked up by walking the superclass chain, because it is
                    // declared on a framework ancestor, not on the runtime subclass.
                    for (; field == null && type != null; type = type.getSuperclass()) {
                        try {
                            field = type.getDeclaredField("mOnScrollListener");
                        } catch (NoSuchFieldException e) {
                        }
                    }
                    AbsListView.OnScrollListener listener;
                    if (field != null) {
                        field.setAccessible(true);
                        Object value = field.get(listView);
                        if (value instanceof AbsListView.OnScrollListener) {
                            listener = (AbsListView.OnScrollListener) value;
                        } else {
                            listener = null;
                        }
                    } else {
                        listener = null;
                    }
                    // If the existing listener is already a ListScrollListener, the list was bound
                    // before and is skipped. Otherwise, the current listener, or null, is handed
                    // to the bind task.
                    if (!(listener instanceof ListScrollListener)) {
                        listView.post(new ListViewBindTask(pageName, listView, moduleName, viewId, listener));
                    }
                } else if (child instanceof RecyclerView) {
                    RecyclerView recyclerView = (RecyclerView) child;
                    boolean skipBind = false;
                    try {
                        Class<?> type;
                        // The empty loop climbs the class chain to RecyclerView itself, because
                        // getDeclaredField only sees fields declared on that exact class.
                        for (type = recyclerView.getClass(); type != null && type != RecyclerView.class;
                                type = type.getSuperclass()) {
                        }
                        if (type == null) {
                            skipBind = true;
                        } else {
                            Field field = type.getDeclaredField("mScrollListeners");
                            field.setAccessible(true);
                            Object listeners = field.get(recyclerView);
                            if (listeners instanceof List) {
                                for (Object item : (List<?>) listeners) {
                                    RecyclerView.OnScrollListener listener = (RecyclerView.OnScrollListener) item;
                                    // A RecyclerView counts as already bound only if one of its
                                    // listeners is a RecyclerScrollListener whose moduleType
                                    // equals this view ID. Listeners with a different ID do not
                                    // block a new bind.
                                    if (listener instanceof RecyclerScrollListener
                                            && ((RecyclerScrollListener) listener).moduleType.equals(viewId)) {
                                        skipBind = true;
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (IllegalAccessException | NoSuchFieldException e) {
                    }
                    if (!skipBind) {
                        // Posting puts the bind on the view's message queue, so it runs after the
                        // current traversal instead of while the tree is being walked.
                        recyclerView.post(new RecyclerViewBindTask(recyclerView, pageName, moduleName, viewId));
                    }
                } else if (isPager) {
                    ViewPager pager = (ViewPager) child;
                    boolean skipBind = false;
                    try {
                        Class<?> type;
                        for (type = pager.getClass(); type != null && type != ViewPager.class;
                                type = type.getSuperclass()) {
                        }
                        if (type == null) {
                            skipBind = true;
                        } else {
                            Field field = type.getDeclaredField("mOnPageChangeListeners");
                            field.setAccessible(true);
                            Object listeners = field.get(pager);
                            if (listeners instanceof List) {
                                for (Object item : (List<?>) listeners) {
                                    ViewPager.OnPageChangeListener listener = (ViewPager.OnPageChangeListener) item;
                                    // Same duplicate check for pagers, comparing each
                                    // PagerTraceListener's eventId with the view ID.
                                    if (listener instanceof PagerTraceListener
                                            && ((PagerTraceListener) listener).eventId.equals(viewId)) {
                                        skipBind = true;
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (IllegalAccessException | NoSuchFieldException e) {
                    }
                    if (!skipBind) {
                        pager.post(new ViewPagerBindTask(pager, moduleName, viewId));
                    }
                }
            }
            // Children are queued after their parent, so the whole tree is visited breadth-first
            // until poll returns null.
            ViewTrackUtils.collectChildViews(queue, child);
        }
    }

    /**
     * Scales color2's own alpha by the alpha argument and composites the result over color1. For
     * example, opaque color2 with alpha 0.5 gets alpha round(127.5) = 128 and is laid over color1.
     */
    public static int blendColorAlpha(int color1, int color2, float alpha) {
        return androidx.core.graphics.ColorUtils.compositeColors(androidx.core.graphics.ColorUtils.setAlphaComponent(color2, Math.round(Color.alpha(color2) * alpha)), color1);
    }

    /**
     * Reads a whole file into one buffer sized from the channel's length. It returns null on any
     * I/O error; both the channel and the stream are closed in finally whatever happens.
     */
    public static byte[] readFileBytes(File file) {
        FileChannel channel = null;
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(file);
            channel = stream.getChannel();
            ByteBuffer buffer = ByteBuffer.allocate((int) channel.size());
            // The loop stops when read returns 0 because the buffer is full, or -1 at end of file.
            // An empty file therefore gives an empty array.
            while (channel.read(buffer) > 0) {
            }
            return buffer.array();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Steps from beginIndex by step (1 or -1) until it finds a char from charSet. Text inside
     * single quotes, which date patterns use for literals, is skipped. It returns the matching
     * index, or the first position outside the string (str.length() or -1) when nothing matches.
     * For example, with "'y' d" and "yY" going forward, the quoted y is skipped and the result is
     * 5.
     */
    public static int indexOfUnquoted(String str, String charSet, int step, int beginIndex) {
        for (; beginIndex >= 0 && beginIndex < str.length() && charSet.indexOf(str.charAt(beginIndex)) == -1;
                beginIndex += step) {
            if (str.charAt(beginIndex) == '\'') {
                do {
                    beginIndex += step;
                } while (beginIndex >= 0 && beginIndex < str.length() && str.charAt(beginIndex) != '\'');
            }
        }
        return beginIndex;
    }

    /**
     * Creates a keyframe at the new fraction with the same value type (float, int or object) as
     * the source. No value is copied, so the new keyframe has none set.
     */
    public static Keyframe cloneKeyframe(Keyframe keyframe, float fraction) {
        return keyframe.getType() == float.class ? Keyframe.ofFloat(fraction)
                : keyframe.getType() == int.class ? Keyframe.ofInt(fraction) : Keyframe.ofObject(fraction);
    }

    /**
     * Builds an OrderTrack for whatever the app-wide player is currently playing, using
     * buildOrderTrack.
     */
    public static OrderTrack getCurrentTrack() {
        return buildOrderTrack(PlayerManager.getInstance(ContextUtils.appContext).getCurrentPlayable());
    }

    /**
     * Loads an interpolator by resource ID. From API 21 the platform loader is used. Below that,
     * the three Material curve IDs are mapped to their androidx versions, and any other resource
     * is parsed by parseInterpolator. The parser is closed in finally.
     */
    public static Interpolator loadInterpolatorCompat(Context context, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return AnimationUtils.loadInterpolator(context, id);
        }
        XmlResourceParser parser = null;
        try {
            if (id == android.R.interpolator.fast_out_linear_in) {
                return new androidx.interpolator.view.animation.FastOutLinearInInterpolator();
            }
            if (id == android.R.interpolator.fast_out_slow_in) {
                return new androidx.interpolator.view.animation.FastOutSlowInInterpolator();
            }
            if (id == android.R.interpolator.linear_out_slow_in) {
                return new androidx.interpolator.view.animation.LinearOutSlowInInterpolator();
            }
            parser = context.getResources().getAnimation(id);
            context.getResources();
            context.getTheme();
            return parseInterpolator(context, parser);
        } catch (Exception e) {
            // Checked parser errors are thrown unchanged by parseInterpolator, so their types are
            // still visible here. They are wrapped into Resources.NotFoundException naming the
            // resource ID in hex; any other exception is rethrown as it is.
            if (e instanceof XmlPullParserException || e instanceof IOException) {
                Resources.NotFoundException notFound = new Resources.NotFoundException(
                        "Can't load animation resource ID #0x" + Integer.toHexString(id));
                notFound.initCause(e);
                throw notFound;
            }
            throw e;
        } finally {
            if (parser != null) {
                parser.close();
            }
        }
    }

    /**
     * Returns OrderTrackNone when there is no playable or it has no album. Otherwise it returns an
     * album order whose source is the last order tag when one is set, then the album's page source
     * info, then the literal "album".
     */
    public static OrderTrack buildOrderTrack(Playable playable) {
        OrderTrack track = new OrderTrackNone();
        if (playable != null) {
            Album album = playable.getAlbum();
            if (album != null) {
                OrderAlbum orderAlbum = new OrderAlbum(album.getId(), album.getSourceId());
                String pageSourceInfo = !TextUtils.isEmpty(album.getPageSourceInfo()) ? album.getPageSourceInfo() : "album";
                String source = !TextUtils.isEmpty(BaseBoughtActivity.lastOrderTag) ? BaseBoughtActivity.lastOrderTag
                        : pageSourceInfo;
                track = new OrderTrackAlbum(source, orderAlbum);
            }
        }
        return track;
    }

    /**
     * Reads an interpolator definition from the parser's current position. Each start tag creates
     * a new instance, replacing the previous one, so the last tag read wins. Reading stops at the
     * end tag that closes the starting depth, or at the end of the document. Unknown tag names
     * throw RuntimeException.
     */
    public static Interpolator parseInterpolator(Context context, XmlPullParser parser) {
        try {
            int depth = parser.getDepth();
            Interpolator interpolator = null;
            while (true) {
                int type = parser.next();
                // Event 3 is END_TAG and event 1 is END_DOCUMENT. An end tag deeper than the
                // starting depth belongs to a nested element and does not stop the loop.
                if (type == 3 && parser.getDepth() <= depth || type == 1) {
                    return interpolator;
                }
                if (type != 2) {
                    continue;
                }
                // The attribute set reflects the tag the parser is on, so constructors that read
                // XML attributes see the attributes of this tag.
                AttributeSet attrs = Xml.asAttributeSet(parser);
                String name = parser.getName();
                if (name.equals("linearInterpolator")) {
                    interpolator = new LinearInterpolator();
                } else if (name.equals("accelerateInterpolator")) {
                    interpolator = new AccelerateInterpolator(context, attrs);
                } else if (name.equals("decelerateInterpolator")) {
                    interpolator = new DecelerateInterpolator(context, attrs);
                } else if (name.equals("accelerateDecelerateInterpolator")) {
                    interpolator = new AccelerateDecelerateInterpolator();
                } else if (name.equals("cycleInterpolator")) {
                    interpolator = new CycleInterpolator(context, attrs);
                } else if (name.equals("anticipateInterpolator")) {
                    interpolator = new AnticipateInterpolator(context, attrs);
                } else if (name.equals("overshootInterpolator")) {
                    interpolator = new OvershootInterpolator(context, attrs);
                } else if (name.equals("anticipateOvershootInterpolator")) {
                    interpolator = new AnticipateOvershootInterpolator(context, attrs);
                } else if (name.equals("bounceInterpolator")) {
                    interpolator = new BounceInterpolator();
                } else if (name.equals("pathInterpolator")) {
                    interpolator = new androidx.vectordrawable.graphics.drawable.PathInterpolatorCompat(context, attrs, parser);
                } else {
                    throw new RuntimeException("Unknown interpolator name: " + parser.getName());
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // sneakyThrow keeps the checked exception's real type, which is what lets
            // loadInterpolatorCompat recognize and wrap it.
            throw sneakyThrow(e);
        }
    }

    /**
     * 28 to 31 is the range of TypedValue color types, from TYPE_FIRST_COLOR_INT to
     * TYPE_LAST_COLOR_INT, covering ARGB8, RGB8, ARGB4 and RGB4.
     */
    public static boolean isColorType(int type) {
        return type >= 28 && type <= 31;
    }

    /**
     * Linear scan over the current tag's attributes that matches names exactly and ignores
     * namespaces. It returns the first match's value, or null when the attribute is absent.
     */
    public static String getAttributeValue(XmlPullParser parser, String name) {
        int count = parser.getAttributeCount();
        for (int i = 0; i < count; i++) {
            if (parser.getAttributeName(i).equals(name)) {
                return parser.getAttributeValue(i);
            }
        }
        return null;
    }

    /**
     * Reads the PCR base from a transport stream packet starting at position. It returns
     * Long.MIN_VALUE + 1, ExoPlayer's C.TIME_UNSET, when the packet is too short, has the error
     * bit set, has a different PID, lacks an adaptation field, or the field holds no PCR.
     */
    public static long readTimestamp(com.google.android.exoplayer2.util.ParsableByteArray packet, int position, int pid) {
        packet.setPosition(position);
        if (packet.bytesLeft() < 5) {
            return -9223372036854775807L;
        }
        int header = packet.readInt();
        // Bit 0x800000 of the four header bytes is the transport error indicator. A flagged packet
        // is not trusted for timing.
        if ((0x800000 & header) != 0) {
            return -9223372036854775807L;
        }
        // The 13-bit PID sits in bits 8 to 20 of the header int and must equal the requested pid.
        if ((0x1fff00 & header) >> 8 != pid) {
            return -9223372036854775807L;
        }
        // Bit 0x20 marks an adaptation field, the only place a PCR can appear.
        if ((header & 0x20) == 0) {
            return -9223372036854775807L;
        }
        // The first read is the adaptation field length, which must be at least 7 to hold flags
        // plus the 6-byte PCR. The second read is the flags byte, where 0x10 is the PCR flag. Both
        // reads advance the position.
        if (packet.readUnsignedByte() >= 7 && packet.bytesLeft() >= 7 && (packet.readUnsignedByte() & 0x10) == 16) {
            byte[] pcrBytes = new byte[6];
            System.arraycopy(packet.getData(), packet.getPosition(), pcrBytes, 0, 6);
            packet.skipBytes(6);
            // The 33-bit base is made from four full bytes plus the top bit of the fifth, and the
            // extension bits are dropped. For example, bytes 00 00 00 01 80 give (1 << 1) | (0x80
            // >> 7) = 3.
            return (pcrBytes[0] & 0xffL) << 25 | (pcrBytes[1] & 0xffL) << 17 | (pcrBytes[2] & 0xffL) << 9
                    | (pcrBytes[3] & 0xffL) << 1 | (pcrBytes[4] & 0xffL) >> 7;
        }
        return -9223372036854775807L;
    }

    /**
     * Opens a named systrace section only on API 18 and later, where Trace exists. Each call must
     * be matched by endTraceSection on the same thread.
     */
    public static void beginTraceSection(String sectionName) {
        if (com.google.android.exoplayer2.util.Util.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Trace.beginSection(sectionName);
        }
    }

    /**
     * Computes the primary dimension after fitting actual into the max bounds, with 0 meaning no
     * limit. Both limits at 0 give the actual size. A limit only on secondary scales actualPrimary
     * by maxSecondary / actualSecondary. A limit only on primary returns maxPrimary.
     */
    public static int computeScaledSize(int maxPrimary, int maxSecondary, int actualPrimary, int actualSecondary) {
        if (maxPrimary == 0 && maxSecondary == 0) {
            return actualPrimary;
        }
        if (maxPrimary == 0) {
            double ratio = (double) maxSecondary / (double) actualSecondary;
            return (int) ((double) actualPrimary * ratio);
        }
        if (maxSecondary == 0) {
            return maxPrimary;
        }
        // When both limits are set, maxPrimary is used unless that would push the secondary past
        // its limit. For example, 1920x1080 into 1280x720 gives 1280, since 1280 * 0.5625 = 720 is
        // not over. A square 1000x1000 gives 720 instead.
        double ratio = (double) actualSecondary / (double) actualPrimary;
        int resized = maxPrimary;
        if ((double) resized * ratio > (double) maxSecondary) {
            resized = (int) ((double) maxSecondary / ratio);
        }
        return resized;
    }

    /**
     * Removes "." and ".." segments from the path part of a URI string.
     */
    public static String normalizePath(StringBuilder builder, int offset, int limit) {
        // Works in place between offset and limit, and limit is reduced as text is deleted, so it
        // always marks the current end of the path. For example, "/a/b/../c" with offset 0 and
        // limit 9 becomes "/a/c". An empty range returns the text unchanged.
        if (offset >= limit) {
            return builder.toString();
        }
        // A leading slash is stepped over, so the first segment starts after it and ".." can never
        // delete that root slash.
        if (builder.charAt(offset) == '/') {
            offset++;
        }
        int segmentStart = offset;
        int index = offset;
        while (index <= limit) {
            int nextSegmentStart;
            if (index == limit) {
                nextSegmentStart = index;
            } else {
                if (builder.charAt(index) != '/') {
                    index++;
                    continue;
                }
                nextSegmentStart = index + 1;
            }
            // A "." segment is deleted along with its slash. segmentStart stays put, so scanning
            // resumes on the segment that moved into its place.
            if (index == segmentStart + 1 && builder.charAt(segmentStart) == '.') {
                builder.delete(segmentStart, nextSegmentStart);
                limit -= nextSegmentStart - segmentStart;
            } else {
                if (index == segmentStart + 2 && builder.charAt(segmentStart) == '.'
                        && builder.charAt(segmentStart + 1) == '.') {
                    // For "..", the code backs up past the slash before it and finds the previous
                    // slash, then deletes from there through the ".." and its slash. removeFrom is
                    // never less than offset, so a leading ".." only removes itself. In
                    // "/a/b/../c", the text from index 3 to 8 is removed.
                    segmentStart -= 2;
                    index = builder.lastIndexOf("/", segmentStart) + 1;
                    int removeFrom = index > offset ? index : offset;
                    builder.delete(removeFrom, nextSegmentStart);
                    limit -= nextSegmentStart - removeFrom;
                } else {
                    index++;
                }
                segmentStart = index;
            }
            index = segmentStart;
        }
        return builder.toString();
    }

    /**
     * Wraps the bitmap with app resources. It is centered horizontally on the screen only when it
     * is wider than 250 px and the screen is wider than 320 px, with offset shifting it left by
     * half its value. For example, a 300 px bitmap on a 360 px screen with offset 20 gets left =
     * 180 - 150 - 10 = 20.
     */
    public static Drawable bitmapToDrawable(Bitmap bitmap, int offset) {
        Drawable drawable = new BitmapDrawable(ContextUtils.appContext.getResources(), bitmap);
        int left;
        if (drawable.getIntrinsicWidth() > 250 && DeviceModelProvider.getScreenWidth(ContextUtils.appContext) > 320) {
            left = DeviceModelProvider.getScreenWidth(ContextUtils.appContext) / 2 - drawable.getIntrinsicWidth() / 2
                    - offset / 2;
        } else {
            left = 0;
        }
        drawable.setBounds(left, 0, drawable.getIntrinsicWidth() + left, drawable.getIntrinsicHeight());
        return drawable;
    }

    /**
     * Decrypts hex-encoded DES (ECB, PKCS5 padding) text with the key from DnsCacheConfig. The
     * input comes back unchanged when the ID or key is empty. Any decryption failure, including
     * empty input, which passes a null array to doFinal, is caught and gives an empty string.
     */
    public static String decryptDes(String text) {
        if (TextUtils.isEmpty(DnsCacheConfig.dnspodId)) {
            return text;
        }
        if (TextUtils.isEmpty(DnsCacheConfig.dnspodKey)) {
            return text;
        }
        try {
            SecretKeySpec spec = new SecretKeySpec(DnsCacheConfig.dnspodKey.getBytes("utf-8"), "DES");
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(2, spec);
            byte[] encrypted;
            if (text.equals("")) {
                encrypted = null;
            } else {
                String upper = text.toUpperCase();
                // Two hex digits make one byte, so an odd trailing character is ignored. For
                // example, "0aFF" is uppercased and becomes the bytes 0x0A and 0xFF.
                int length = upper.length() / 2;
                char[] chars = upper.toCharArray();
                encrypted = new byte[length];
                for (int i = 0; i < length; i++) {
                    int pos = i * 2;
                    int high = (byte) "0123456789ABCDEF".indexOf(chars[pos]) << 4;
                    encrypted[i] = (byte) ((byte) "0123456789ABCDEF".indexOf(chars[pos + 1]) | high);
                }
            }
            byte[] decrypted = cipher.doFinal(encrypted);
            LogUtil.verbose("TAG_NET", new String(decrypted));
            return new String(decrypted);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Replaces every occurrence of host in the URL with ip. If any argument is null, each null is
     * logged and the URL is returned as it is, which may itself be null.
     */
    public static String replaceHost(String url, String host, String ip) {
        if (url == null) {
            LogUtil.info("TAG", "URL NULL");
        }
        if (host == null) {
            LogUtil.info("TAG", "host NULL");
        }
        if (ip == null) {
            LogUtil.info("TAG", "ip NULL");
        }
        return url != null && host != null && ip != null ? url.replace(host, ip) : url;
    }

    /**
     * Turns a player error code into user feedback such as a toast, a new activity or a dialog.
     * Every listed code returns true, and only the default branch returns false. Most navigation
     * only happens when the activity is resumed, so a paused activity does not launch pages; in
     * that case the code is still reported as handled.
     */
    public static boolean handlePlayError(BaseActivity activity, int errorCode) {
        switch (errorCode) {
            case 1:
                // 没有网络
                if (!PlayerRegistry.isNetworkConnected(activity)) {
                    // When checkInterval reports a call within the last 1000 ms for this key, the
                    // method returns without opening the disconnect page again. Repeated errors
                    // therefore cannot stack that page.
                    if (ThrottleUtils.checkInterval("default_pref_quick_time", 1000L)) {
                        return true;
                    }
                    NetDisconnectActivity.start(activity);
                    return true;
                }
                // 服务器异常
                ToastUtils.showShort(R.string.tip_server_over);
                return true;
            case 2:
                if (activity.resumed) {
                    ToastUtils.showShort(R.string.tip_please_open_vip);
                    BaseOpenVipActivity.start(activity, getCurrentTrack());
                }
                return true;
            case 3:
                if (activity.resumed) {
                    // A limit-free track leads to login. Otherwise, an album that has not been
                    // bought opens the not-logged-in purchase page with the parsed album ID; a
                    // playable without an album only shows a toast.
                    Playable playable = PlayerManager.getInstance(ContextUtils.appContext).getCurrentPlayable();
                    if (playable != null && playable.getAlbum() != null) {
                        PageTracker.getInstance().joinPage("player", "play_pay");
                        if (playable.getIsLimitFree() == 1) {
                            ToastUtils.showShort(R.string.tip_please_login);
                            LoginActivity.start(activity);
                            return true;
                        }
                        ToastUtils.showShort(R.string.tip_not_bought_album);
                        Album album = playable.getAlbum();
                        NotLoginBoughtAlbumActivity.startNotLoginBoughtAlbum(activity, JsonUtils.parseLong(album.getId()),
                                album.getSourceId(), playable.getType());
                        return true;
                    }
                    ToastUtils.showShort(R.string.tip_album_is_empty);
                }
                return true;
            case 4:
                ToastUtils.showShort(R.string.tip_track_unuseable);
                return true;
            case 5:
                // 付费 未购买专辑
                if (activity.resumed) {
                    Playable playable = PlayerManager.getInstance(ContextUtils.appContext).getCurrentPlayable();
                    if (playable != null && playable.getAlbum() != null) {
                        ToastUtils.showShort(R.string.tip_not_bought_album);
                        Album album = playable.getAlbum();
                        BoughtAlbumActivity.startBoughtAlbum(activity, JsonUtils.parseLong(album.getId()),
                                album.getSourceId(), playable.getType());
                        return true;
                    }
                    ToastUtils.showShort(R.string.tip_album_is_empty);
                }
                return true;
            case 6:
            case 16:
                if (activity.resumed) {
                    PageTracker.getInstance().joinPage("player", "play_pay");
                    LoginActivity.startLoginPage(activity, getCurrentTrack());
                    ToastUtils.showShort(R.string.tip_please_login);
                }
                return true;
            case 7:
                // 播放时长限制
                if (ActivityTracker.getInstance().isForeground()) {
                    PlayTimeLimitTipActivity.start(activity);
                    return true;
                }
                // 当前在后台
                ToastUtils.showShort(R.string.tip_play_time_limit);
                return true;
            case 8:
                return true;
            case 17:
                // The order dialog is skipped if one is already showing on this activity, so
                // repeated errors do not stack dialogs.
                if (activity.resumed && !OrderDialogHelper.isShowing(activity)) {
                    OrderDialogHelper.show(activity, buildOrderTrack(PlayerManager.getInstance(activity).getCurrentPlayable()),
                            null);
                }
                return true;
            case 206206:
                // token 过期
                ToastUtils.showShort(R.string.tip_token_out_of_data);
                return true;
            case 212212:
                ToastUtils.showShort(R.string.refresh_token_invalidata);
                return true;
            case 1234789:
                ToastUtils.showShort(R.string.tip_play_finish);
                return true;
            case 2000965:
                if (activity.resumed) {
                    ToastUtils.showShort(R.string.tip_play_album_reject);
                }
                return true;
            default:
                // Code 38 is returned as unhandled without any action. Every other unknown code
                // re-initializes PlayerBusiness and shows a generic play-error toast.
                if (errorCode != 38) {
                    PlayerBusiness.INSTANCE.init(activity.getApplication());
                    ToastUtils.showShort(R.string.tip_play_error);
                }
                return false;
        }
    }

    public static String extractHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String host = url.trim();
        String lower = host.toLowerCase();
        if (lower.startsWith("http://")) {
            int slashIndex = host.indexOf("/", 8);
            if (slashIndex > 7) {
                host = host.substring(7, slashIndex);
            } else {
                host = host.substring(7);
            }
        } else if (lower.startsWith("https://")) {
            int slashIndex = host.indexOf("/", 9);
            if (slashIndex > 8) {
                host = host.substring(8, slashIndex);
            } else {
                host = host.substring(8);
            }
        } else if (host.indexOf("/", 1) > 1) {
            host = host.substring(0, host.indexOf("/", 1));
        }
        return host;
    }

    /**
     * Sets only the end (right) compound drawable; the other three sides are cleared.
     */
    public static void setEndDrawable(Context context, TextView textView, int resId) {
        setCompoundDrawablesWithIcons(context, textView, 0, 0, resId, 0);
    }

    /**
     * Standard sRGB decoding from a 0..1 channel value to linear light, with a linear segment
     * below 0.04045. For example, 0.5 gives about 0.214.
     */
    public static float srgbToLinear(float value) {
        return value <= 0.04045F ? value / 12.92F
                : (float) Math.pow((value + 0.055F) / 1.055F, 2.4000000953674316);
    }

    /**
     * Detects the image type with the given Glide parsers. A stream without mark support is
     * wrapped in a pooled buffered stream, so the parsers can read the header and reset. A null
     * stream gives UNKNOWN.
     */
    public static ImageHeaderParser.ImageType getImageType(List<ImageHeaderParser> parsers, InputStream stream,
            com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool arrayPool) throws IOException {
        if (stream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!stream.markSupported()) {
            stream = new com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream(stream, arrayPool);
        }
        // The 5 MiB mark limit (5242880 bytes) bounds how far the parsers may read before they
        // reset the stream.
        stream.mark(5242880);
        return com.bumptech.glide.load.ImageHeaderParserUtils.getType(parsers, stream, arrayPool);
    }

    /**
     * Builds a circular reveal centered on the given point out to endRadius. The animator for the
     * widget's reveal info always runs. On API 21 and later, a platform circular reveal from the
     * current radius runs together with it, which requires the widget to already hold non-null
     * reveal info.
     */
    public static Animator createRevealAnimator(com.google.android.material.circularreveal.CircularRevealWidget widget, float centerX, float centerY, float endRadius) {
        ObjectAnimator revealInfoAnimator = ObjectAnimator.ofObject(widget, com.google.android.material.circularreveal.CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL, com.google.android.material.circularreveal.CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL,
                new com.google.android.material.circularreveal.CircularRevealWidget.RevealInfo[]{new com.google.android.material.circularreveal.CircularRevealWidget.RevealInfo(centerX, centerY, endRadius)});
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            com.google.android.material.circularreveal.CircularRevealWidget.RevealInfo revealInfo = widget.getRevealInfo();
            if (revealInfo == null) {
                throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
            }
            float startRadius = revealInfo.radius;
            Animator circularReveal = ViewAnimationUtils.createCircularReveal((View) widget, (int) centerX,
                    (int) centerY, startRadius, endRadius);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(revealInfoAnimator, circularReveal);
            return set;
        }
        return revealInfoAnimator;
    }

    /**
     * CUT gives a cut-corner treatment; ROUNDED and any unknown value give a rounded one.
     */
    public static com.google.android.material.shape.CornerTreatment createCornerTreatment(int cornerFamily) {
        if (cornerFamily != com.google.android.material.shape.CornerFamily.ROUNDED) {
            if (cornerFamily != com.google.android.material.shape.CornerFamily.CUT) {
                return new com.google.android.material.shape.RoundedCornerTreatment();
            }
            return new com.google.android.material.shape.CutCornerTreatment();
        }
        return new com.google.android.material.shape.RoundedCornerTreatment();
    }

    /**
     * A null string comes back as null; otherwise its bytes in the platform default charset are
     * hashed.
     */
    public static String md5String(String str) {
        return str != null ? md5Hex(str.getBytes()) : str;
    }

    /**
     * Returns the MD5 as 32 lowercase hex characters. For null input, or if the digest fails, it
     * returns an empty string.
     */
    public static String md5Hex(byte[] source) {
        String s = "";
        if (source != null) {
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                digest.update(source);
                s = new BigInteger(1, digest.digest()).toString(16);
                StringBuilder stringBuilder = new StringBuilder();
                // BigInteger drops leading zero digits, so zeros are added back to reach 32
                // characters. A digest starting with byte 0x0F would otherwise print only 31.
                for (int len = 32 - s.length(); len > 0; len--) {
                    stringBuilder.append("0");
                }
                s = stringBuilder.append(s).toString();
            } catch (Exception e) {
                LogUtil.trace("md5加密出错" + e.getMessage());
            }
        }
        return s;
    }

    /**
     * Returns the resolved attribute's raw data, or defaultVal when the theme does not define it.
     * The type is not checked, so a color or dimension attribute returns its packed bits.
     */
    public static int getThemeInt(Context context, int attrId, int defaultVal) {
        TypedValue typedValue = resolveThemeAttr(context, attrId);
        if (typedValue != null) {
            return typedValue.data;
        }
        return defaultVal;
    }

    /**
     * Uses the theme value only when it is a boolean; any other type, or a missing attribute,
     * keeps defaultVal.
     */
    public static boolean getThemeBoolean(Context context, int attrId, boolean defaultVal) {
        TypedValue typedValue = resolveThemeAttr(context, attrId);
        if (typedValue != null && typedValue.type == TypedValue.TYPE_INT_BOOLEAN) {
            defaultVal = typedValue.data != 0;
        }
        return defaultVal;
    }

    /**
     * Resolves attrId in the context's theme, following references to the final value. It returns
     * null when the theme does not define the attribute.
     */
    public static TypedValue resolveThemeAttr(Context context, int attrId) {
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(attrId, typedValue, true)) {
            return typedValue;
        }
        return null;
    }

    /**
     * Uses the view's own context and its class name as the name in the error message.
     */
    public static int getThemeAttrValue(View view, int attrId) {
        return getRequiredThemeAttr(view.getContext(), attrId, view.getClass().getCanonicalName());
    }

    /**
     * Returns the attribute's raw data, or throws IllegalArgumentException naming the view and the
     * attribute when the theme does not define it.
     */
    public static int getRequiredThemeAttr(Context context, int attrId, String viewName) {
        TypedValue typedValue = resolveThemeAttr(context, attrId);
        if (typedValue == null) {
            throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                    viewName, context.getResources().getResourceName(attrId)));
        }
        return typedValue.data;
    }

    public static <T> T requireNonNullValue(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    public static <T> T requireNonNull(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }

    /**
     * Stores each buffer under "csd-0", "csd-1" and so on, in list order. The byte arrays are
     * wrapped, not copied.
     */
    public static void setCsdBuffers(MediaFormat format, List<byte[]> csds) {
        for (int i = 0; i < csds.size(); i++) {
            format.setByteBuffer("csd-" + i, ByteBuffer.wrap(csds.get(i)));
        }
    }

    /**
     * -1 means "not set", so the key is left out of the format instead of being written as -1.
     */
    public static void setIntegerIfSet(MediaFormat mediaFormat, String key, int value) {
        if (value != -1) {
            mediaFormat.setInteger(key, value);
        }
    }

    /**
     * Plays all animators together and adds a ValueAnimator that does nothing, placed at index 0,
     * to the caller's list. It lasts the longest delay plus duration, so the set's length matches
     * its slowest child. For example, animators of 300 ms with a 100 ms delay and 500 ms with no
     * delay give a 500 ms filler.
     */
    public static void playAnimatorsTogether(AnimatorSet animatorSet, List<Animator> list) {
        int size = list.size();
        long totalDuration = 0L;
        for (int i = 0; i < size; i++) {
            Animator animator = list.get(i);
            long startDelay = animator.getStartDelay();
            totalDuration = Math.max(totalDuration, animator.getDuration() + startDelay);
        }
        Animator valueAnimator = ValueAnimator.ofInt(0, 0);
        valueAnimator.setDuration(totalDuration);
        list.add(0, valueAnimator);
        animatorSet.playTogether(list);
    }

    /**
     * Copies the range from "from" up to but not including "to" into a new array. Positions past
     * the end of original stay zero. from greater than to throws IllegalArgumentException; from
     * beyond original.length makes arraycopy throw.
     */
    public static byte[] copyOfRange(byte[] original, int from, int to) {
        int newLength = to - from;
        if (newLength < 0) {
            throw new IllegalArgumentException(from + " > " + to);
        }
        byte[] copy = new byte[newLength];
        System.arraycopy(original, from, copy, 0, Math.min(original.length - from, newLength));
        return copy;
    }

    /**
     * Reads a header holding a 13-byte millisecond timestamp, the separator byte checked by
     * isValidHeader, then keep-alive seconds up to the first space. It returns true once the
     * current time passes timestamp + seconds * 1000. For example, "0000000001000", the separator,
     * "60" and a space expire after 61000 ms. A header that fails isValidHeader is never expired.
     */
    public static boolean isExpired(byte[] bytes) {
        String[] laDate = null;
        if (isValidHeader(bytes)) {
            laDate = new String[]{
                    new String(copyOfRange(bytes, 0, 13)),
                    new String(copyOfRange(bytes, 14, indexOfByte(bytes, ' ')))
            };
        }
        if (laDate != null && laDate.length == 2) {
            String time = laDate[0];
            // 去掉头部的0
            while (time.startsWith("0")) {
                time = time.substring(1, time.length());
            }
            long timeLong = Long.valueOf(time);
            long keepAliveSeconds = Long.valueOf(laDate[1]);
            if (System.currentTimeMillis() > keepAliveSeconds * 1000L + timeLong) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same stream preparation as getImageType, but returns the EXIF orientation that Glide's
     * parsers report. A null stream gives -1.
     */
    public static int getImageOrientation(List<ImageHeaderParser> parsers, InputStream is,
            com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        }
        if (!is.markSupported()) {
            is = new com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream(is, byteArrayPool);
        }
        is.mark(5242880);
        return com.bumptech.glide.load.ImageHeaderParserUtils.getOrientation(parsers, is, byteArrayPool);
    }

    /**
     * Requires more than 15 bytes, the separator value at index 13, and a first space after index
     * 14, so both fields isExpired slices are non-empty.
     */
    public static boolean isValidHeader(byte[] bytes) {
        return bytes != null && bytes.length > 15 && bytes[13] == 45 && indexOfByte(bytes, ' ') > 14;
    }

    /**
     * Truncates an epoch-millisecond time to midnight UTC of the same UTC day. For example,
     * 90000000 (one day plus one hour) becomes 86400000.
     */
    public static long startOfUtcDay(long date) {
        Calendar calendar = getUtcCalendar();
        calendar.setTimeInMillis(date);
        return toUtcDate(calendar).getTimeInMillis();
    }

    /**
     * Copies the year, month and day (Calendar fields 1, 2 and 5) of the calendar's instant, read
     * in UTC, onto a cleared UTC calendar. The result is midnight UTC of that date, with the hours
     * and smaller fields zero.
     */
    public static Calendar toUtcDate(Calendar calendar) {
        Calendar copy = copyUtcCalendar(calendar);
        Calendar utc = getUtcCalendar();
        utc.set(copy.get(1), copy.get(2), copy.get(5));
        return utc;
    }

    /**
     * Returns a UTC calendar cleared to the epoch, ready for set calls.
     */
    public static Calendar getUtcCalendar() {
        return copyUtcCalendar(null);
    }

    /**
     * Today's date as seen in UTC, not in the device zone, at midnight UTC.
     */
    public static Calendar getTodayUtc() {
        return toUtcDate(Calendar.getInstance());
    }

    /**
     * A null argument gives a cleared UTC calendar. Otherwise the new UTC calendar takes the same
     * instant, so its fields are that instant's UTC values.
     */
    public static Calendar copyUtcCalendar(Calendar calendar) {
        Calendar utc = Calendar.getInstance(getUtcTimeZone());
        if (calendar == null) {
            utc.clear();
        } else {
            utc.setTimeInMillis(calendar.getTimeInMillis());
        }
        return utc;
    }

    public static java.util.TimeZone getUtcTimeZone() {
        return java.util.TimeZone.getTimeZone("UTC");
    }

    /**
     * Requires API 24, where the ICU skeleton formatter exists. The skeleton picks the fields, and
     * the locale chooses their order and punctuation, always rendered in UTC.
     */
    @TargetApi(24)
    public static DateFormat getUtcSkeletonFormat(String skeleton, Locale locale) {
        DateFormat format = DateFormat.getInstanceForSkeleton(skeleton, locale);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /**
     * Takes the locale's SHORT date pattern (style 3), removes all whitespace from it, and builds
     * a strict, non-lenient UTC formatter. Input with the wrong shape is rejected instead of being
     * rolled over.
     */
    public static SimpleDateFormat getLocalizedDateFormat() {
        String pattern = ((SimpleDateFormat) java.text.DateFormat.getDateInstance(3, Locale.getDefault()))
                .toLocalizedPattern().replaceAll("\\s+", "");
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(getUtcTimeZone());
        format.setLenient(false);
        return format;
    }

    /**
     * An explicit format always wins. Otherwise, dates in the current UTC year show month and day
     * only, and other years include the year. Both choices use the default locale.
     */
    public static String formatDate(long date, SimpleDateFormat format) {
        Calendar todayCalendar = getTodayUtc();
        Calendar dateCalendar = getUtcCalendar();
        dateCalendar.setTimeInMillis(date);
        if (format != null) {
            return format.format(new Date(date));
        }
        if (todayCalendar.get(1) == dateCalendar.get(1)) {
            return formatDateLocalized(date, Locale.getDefault());
        }
        return formatDateShort(date, Locale.getDefault());
    }

    /**
     * Formats month and day without the year. From API 24 an ICU skeleton is used. Before that,
     * the locale's MEDIUM pattern is edited to remove the year and the separator next to it.
     */
    public static String formatDateLocalized(long date, Locale locale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getUtcSkeletonFormat("MMMd", locale).format(new Date(date));
        }
        java.text.DateFormat dateInstance = java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM, locale);
        dateInstance.setTimeZone(getUtcTimeZone());
        SimpleDateFormat format = (SimpleDateFormat) dateInstance;
        String pattern = format.toPattern();
        // The year is found, then the next day-or-month field after it. The text between the last
        // date field before the year and that next field is replaced by a space. For "MMM d, y",
        // the text ", y" from index 5 to 8 goes, leaving "MMM d". When fields follow the year,
        // commas also count as a boundary, so "y MMM d" becomes "MMM d".
        int yearIndex = indexOfUnquoted(pattern, "yY", 1, 0);
        if (yearIndex < pattern.length()) {
            int monthDayIndex = indexOfUnquoted(pattern, "EMd", 1, yearIndex);
            pattern = pattern.replace(pattern.substring(indexOfUnquoted(pattern,
                    monthDayIndex < pattern.length() ? "EMd," : "EMd", -1, yearIndex) + 1, monthDayIndex), " ").trim();
        }
        format.applyPattern(pattern);
        return format.format(new Date(date));
    }

    /**
     * Month, day and year in the locale's medium style, always rendered in UTC.
     */
    public static String formatDateShort(long date, Locale locale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getUtcSkeletonFormat("yMMMd", locale).format(new Date(date));
        }
        java.text.DateFormat format = java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM, locale);
        format.setTimeZone(getUtcTimeZone());
        return format.format(new Date(date));
    }

    /**
     * Replaces the d, M and y pattern letters with localized day, month and year abbreviations, in
     * that order. Letters brought in by an earlier replacement are scanned by the later ones.
     */
    public static String getLocalizedDatePattern(Resources resources, SimpleDateFormat dateFormat) {
        String localizedPattern = dateFormat.toLocalizedPattern();
        String yearAbbr = resources.getString(R.string.mtrl_picker_text_input_year_abbr);
        String monthAbbr = resources.getString(R.string.mtrl_picker_text_input_month_abbr);
        return localizedPattern.replaceAll("d", resources.getString(R.string.mtrl_picker_text_input_day_abbr))
                .replaceAll("M", monthAbbr).replaceAll("y", yearAbbr);
    }

    /**
     * Returns the largest power of two that keeps the halved dimensions at or above the requested
     * size. Zero for either requested dimension gives 1. For example, 4000x3000 with a request of
     * 1000x750 gives 4: halves of 2000x1500 divided by 4 still meet the request, and dividing by 8
     * would not.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (reqWidth != 0 && reqHeight != 0) {
            int height = options.outHeight;
            int width = options.outWidth;
            if (height > reqHeight || width > reqWidth) {
                int halfHeight = height / 2;
                int halfWidth = width / 2;
                for (; halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth; inSampleSize *= 2) {
                }
            }
        }
        return inSampleSize;
    }

    /**
     * Counts bits up to the highest set bit, so 5 (binary 101) gives 3. Zero and negative values
     * give 0, because the loop never runs.
     */
    public static int bitLength(int value) {
        int length = 0;
        for (; value > 0; value >>>= 1) {
            length++;
        }
        return length;
    }

    /**
     * A resource reference is resolved first through AppCompatResources; otherwise the typed
     * array's own value is used, which may be null.
     */
    public static ColorStateList getColorStateListFromAttr(Context context, TintTypedArray tintArray, int index) {
        if (tintArray.hasValue(index)) {
            int resourceId = tintArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = androidx.appcompat.content.res.AppCompatResources.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        return tintArray.getColorStateList(index);
    }

    /**
     * Same lookup order for drawables. The AppCompat loader handles the resource reference, and
     * the typed array's own value is the fallback.
     */
    public static Drawable getDrawableFromAttr(Context context, TypedArray attrs, int index) {
        if (attrs.hasValue(index)) {
            int resourceId = attrs.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable value = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        return attrs.getDrawable(index);
    }

    /**
     * TypedArray version of the color-state-list lookup, with the same preference for a resource
     * reference over the inline value.
     */
    public static ColorStateList getColorStateList(Context context, TypedArray attrs, int index) {
        if (attrs.hasValue(index)) {
            int resourceId = attrs.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = androidx.appcompat.content.res.AppCompatResources.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        return attrs.getColorStateList(index);
    }

    /**
     * Disposes only when the reference is non-null and still active, so it is safe to call
     * repeatedly or with null.
     */
    public static void disposeQuietly(io.reactivex.disposables.Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Runs the task on RxJava's shared I/O scheduler with no delay and returns the Disposable that
     * cancels it.
     */
    public static io.reactivex.disposables.Disposable scheduleDirect(Runnable runnable) {
        return io.reactivex.schedulers.Schedulers.io().scheduleDirect(runnable);
    }

    public static Uri resolveUri(String baseUri, String referenceUri) {
        StringBuilder uri = new StringBuilder();
        if (baseUri == null) {
            baseUri = "";
        }
        if (referenceUri == null) {
            referenceUri = "";
        }
        int[] refIndices = parseUrlComponents(referenceUri);
        String result;
        // A reference with its own scheme replaces the base entirely; only its path is normalized.
        if (refIndices[0] != -1) {
            uri.append(referenceUri);
            normalizePath(uri, refIndices[1], refIndices[2]);
            result = uri.toString();
        } else {
            int[] baseIndices = parseUrlComponents(baseUri);
            // A fragment-only reference, such as "#x", keeps the base up to its fragment. An empty
            // reference lands here too, which gives the base without its fragment.
            if (refIndices[3] == 0) {
                result = uri.append(baseUri, 0, baseIndices[3]).append(referenceUri).toString();
            } else if (refIndices[2] == 0) {
                result = uri.append(baseUri, 0, baseIndices[2]).append(referenceUri).toString();
            } else if (refIndices[1] != 0) {
                int baseLimit = baseIndices[0] + 1;
                result = normalizePath(uri.append(baseUri, 0, baseLimit).append(referenceUri),
                        refIndices[1] + baseLimit, baseLimit + refIndices[2]);
            } else if (referenceUri.charAt(refIndices[1]) == '/') {
                result = normalizePath(uri.append(baseUri, 0, baseIndices[1]).append(referenceUri), baseIndices[1],
                        baseIndices[1] + refIndices[2]);
            } else if (baseIndices[0] + 2 < baseIndices[1] && baseIndices[1] == baseIndices[2]) {
                result = normalizePath(uri.append(baseUri, 0, baseIndices[1]).append('/').append(referenceUri),
                        baseIndices[1], baseIndices[1] + refIndices[2] + 1);
            } else {
                // Otherwise the reference replaces the base's last path segment. Everything up to
                // and including the base's last slash before the query is kept. With no slash,
                // only the base through its authority is kept.
                int lastSlashIndex = baseUri.lastIndexOf(47, baseIndices[2] - 1);
                int baseLimit;
                if (lastSlashIndex == -1) {
                    baseLimit = baseIndices[1];
                } else {
                    baseLimit = lastSlashIndex + 1;
                }
                result = normalizePath(uri.append(baseUri, 0, baseLimit).append(referenceUri), baseIndices[1],
                        baseLimit + refIndices[2]);
            }
        }
        return Uri.parse(result);
    }

    /**
     * Returns the indices of the scheme colon, path start, query start and fragment start.
     */
    public static int[] parseUrlComponents(String url) {
        int[] indices = new int[4];
        if (TextUtils.isEmpty(url)) {
            indices[0] = -1;
            return indices;
        }
        int length = url.length();
        int fragmentIndex = url.indexOf(35);
        if (fragmentIndex != -1) {
            length = fragmentIndex;
        }
        int queryIndex = url.indexOf(63);
        if (queryIndex == -1 || queryIndex > length) {
            queryIndex = length;
        }
        int slashIndex = url.indexOf(47);
        int schemeLimit = slashIndex == -1 || slashIndex > queryIndex ? queryIndex : slashIndex;
        int colonIndex = url.indexOf(58);
        // A colon found after the first slash or the query belongs to the path, not a scheme. For
        // example, "a/b:c" has no scheme and gets -1.
        if (colonIndex > schemeLimit) {
            colonIndex = -1;
        }
        int secondSlash = colonIndex + 2;
        int pathIndex;
        // Two slashes right after the colon start an authority, so the path begins at the next
        // slash or at the query. Otherwise the path starts right after the colon, which is index 0
        // when there is no scheme.
        if (secondSlash < queryIndex && url.charAt(colonIndex + 1) == '/' && url.charAt(secondSlash) == '/') {
            pathIndex = url.indexOf(47, colonIndex + 3);
            if (pathIndex == -1 || pathIndex > queryIndex) {
                pathIndex = queryIndex;
            }
        } else {
            pathIndex = colonIndex + 1;
        }
        indices[0] = colonIndex;
        indices[1] = pathIndex;
        indices[2] = queryIndex;
        indices[3] = length;
        return indices;
    }

    /**
     * The more specific types are checked first, because both are IOException subclasses. Timeouts
     * give -5, unknown hosts -7, other I/O errors -4, and anything else keeps the code passed in.
     */
    public static int mapExceptionToCode(Exception e, int code) {
        if (e instanceof SocketTimeoutException) {
            code = -5;
        } else if (e instanceof UnknownHostException) {
            code = -7;
        } else if (e instanceof IOException) {
            code = -4;
        }
        return code;
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgumentWithMessage(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    /**
     * Writes two lowercase hex digits per byte, zero-padded, so {0x0A, -1} gives "0aff". Null or
     * empty input gives null.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder("");
        if (bytes != null && bytes.length > 0) {
            for (int i = 0; i < bytes.length; i++) {
                String hv = Integer.toHexString(bytes[i] & 0xFF);
                if (hv.length() < 2) {
                    sb.append(0);
                }
                sb.append(hv);
            }
            return sb.toString();
        }
        return null;
    }

    /**
     * XORs the given array in place with the repeated UTF-8 key and returns that same array, so
     * the caller's bytes are changed. An empty key makes i % 0 throw when bytes is non-empty.
     */
    public static byte[] xorWithKey(byte[] bytes, String key) throws UnsupportedEncodingException {
        byte[] keyBs = key.getBytes("UTF-8");
        int bsLen = bytes.length;
        for (int i = 0; i < bsLen; i++) {
            bytes[i] = (byte) (keyBs[i % keyBs.length] ^ bytes[i]);
        }
        return bytes;
    }

    /**
     * Reads until read returns -1 and returns everything buffered in memory. The stream is left
     * open; closing it is the caller's job.
     */
    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        final int DEFAULT_BUFFER_SIZE = 8192;
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        while (true) {
            int read = inputStream.read(buffer, 0, DEFAULT_BUFFER_SIZE);
            if (read == -1) {
                break;
            }
            bao.write(buffer, 0, read);
        }
        bao.flush();
        return bao.toByteArray();
    }

    /**
     * Serializes with a fresh default Gson. Failures are logged and give null instead of throwing.
     */
    public static String toJson(Object object) {
        try {
            return new com.google.gson.Gson().toJson(object);
        } catch (Exception e) {
            Logger2.error("GsonHelper", "", e);
            return null;
        }
    }

    /**
     * Same as formatDate with no explicit format: the current-year check chooses whether the year
     * appears.
     */
    public static String formatTime(long time) {
        return formatDate(time, null);
    }

    /**
     * Matches build fields against known emulator markers. Any single match returns true, and a
     * device matching none returns false.
     */
    public static boolean isEmulator() {
        if (!Build.FINGERPRINT.toLowerCase().contains("vbox") && !Build.FINGERPRINT.equalsIgnoreCase("sdk")
                && !Build.MODEL.contains("google_sdk") && !Build.MODEL.contains("Emulator")) {
            if (Build.MANUFACTURER.contains("Genymotion")) {
                return true;
            }
            if (Build.PRODUCT.contains("google_sdk")) {
                return true;
            }
            if (Build.HARDWARE.equalsIgnoreCase("goldfish")) {
                return true;
            }
            if (Build.BRAND.equalsIgnoreCase("generic")) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Builds a fixed US-English pattern from the DateFormat style constants. FULL and LONG share a
     * time pattern with the zone. For example, MEDIUM date with SHORT time gives "MMM d, yyyy h:mm
     * a". Unknown styles throw IllegalArgumentException.
     */
    public static java.text.DateFormat getDateTimeFormat(int dateStyle, int timeStyle) {
        String datePattern;
        switch (dateStyle) {
            case DateFormat.FULL:
                datePattern = "EEEE, MMMM d, yyyy";
                break;
            case DateFormat.LONG:
                datePattern = "MMMM d, yyyy";
                break;
            case DateFormat.MEDIUM:
                datePattern = "MMM d, yyyy";
                break;
            case DateFormat.SHORT:
                datePattern = "M/d/yy";
                break;
            default:
                throw new IllegalArgumentException("Unknown DateFormat style: " + dateStyle);
        }
        StringBuilder builder = new StringBuilder().append(datePattern).append(" ");
        String timePattern;
        switch (timeStyle) {
            case DateFormat.FULL:
            case DateFormat.LONG:
                timePattern = "h:mm:ss a z";
                break;
            case DateFormat.MEDIUM:
                timePattern = "h:mm:ss a";
                break;
            case DateFormat.SHORT:
                timePattern = "h:mm a";
                break;
            default:
                throw new IllegalArgumentException("Unknown DateFormat style: " + timeStyle);
        }
        String dateTimePattern = builder.append(timePattern).toString();
        return new SimpleDateFormat(dateTimePattern, Locale.US);
    }

    /**
     * Picks the color for the drawable's current state, with 0 when no state matches. It returns
     * null when the tint or the mode is missing, meaning no filter.
     */
    public static PorterDuffColorFilter createTintFilter(Drawable drawable, ColorStateList colorStateList,
            PorterDuff.Mode mode) {
        if (colorStateList != null && mode != null) {
            int color = colorStateList.getColorForState(drawable.getState(), 0);
            return new PorterDuffColorFilter(color, mode);
        }
        return null;
    }

    /**
     * Maps integer tint-mode attribute values onto PorterDuff modes. Values outside the six listed
     * return the given default mode.
     */
    public static PorterDuff.Mode toPorterDuffMode(int value, PorterDuff.Mode mode) {
        switch (value) {
            case 3:
                return PorterDuff.Mode.SRC_OVER;
            case 5:
                return PorterDuff.Mode.SRC_IN;
            case 9:
                return PorterDuff.Mode.SRC_ATOP;
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                return mode;
        }
    }

    /**
     * Loads each non-zero drawable resource and sizes it to its minimum width and height; a 0 ID
     * leaves that side empty. The same drawables are set first as relative (start, top, end,
     * bottom) and then as absolute (left, top, right, bottom) compound drawables.
     */
    public static void setCompoundDrawablesWithIcons(Context context, TextView textView, int left, int top,
            int right, int bottom) {
        Drawable start = null;
        Drawable top1 = null;
        Drawable end = null;
        Drawable bottom1 = null;
        if (left != 0) {
            start = androidx.core.content.ContextCompat.getDrawable(context, left);
            start.setBounds(0, 0, start.getMinimumWidth(), start.getMinimumHeight());
        }
        if (top != 0) {
            top1 = androidx.core.content.ContextCompat.getDrawable(context, top);
            top1.setBounds(0, 0, top1.getMinimumWidth(), top1.getMinimumHeight());
        }
        if (right != 0) {
            end = androidx.core.content.ContextCompat.getDrawable(context, right);
            end.setBounds(0, 0, end.getMinimumWidth(), end.getMinimumHeight());
        }
        if (bottom != 0) {
            bottom1 = androidx.core.content.ContextCompat.getDrawable(context, bottom);
            bottom1.setBounds(0, 0, bottom1.getMinimumWidth(), bottom1.getMinimumHeight());
        }
        textView.setCompoundDrawablesRelative(start, top1, end, bottom1);
        textView.setCompoundDrawables(start, top1, end, bottom1);
    }

    public static void clearCompoundDrawables(Context context, TextView textView) {
        setCompoundDrawablesWithIcons(context, textView, 0, 0, 0, 0);
    }

    public static void setStartDrawable(Context context, TextView textView, int resId) {
        setCompoundDrawablesWithIcons(context, textView, resId, 0, 0, 0);
    }

    /**
     * Sets only a bottom drawable, sized to its minimum bounds, and clears the other three sides.
     */
    public static void setCompoundDrawablesCompat(TextView textView, Drawable bottom) {
        if (bottom != null) {
            bottom.setBounds(0, 0, bottom.getMinimumWidth(), bottom.getMinimumHeight());
        }
        textView.setCompoundDrawables(null, null, null, bottom);
    }

    /**
     * Text award configuration with 5 dp padding on every side of the text background and an 11 by
     * 11 dp highlight size.
     */
    public static AwardNoteConfig.Builder createTextAwardConfig(int type, String text) {
        int padding = AppUtils.dp2px(5.0F);
        AwardNoteConfig.Builder config = new AwardNoteConfig.Builder(type, text);
        config.textBackground = androidx.core.content.ContextCompat.getDrawable(ContextUtils.appContext, R.drawable.shape_award_text_bg);
        config.textPadding = new int[]{padding, padding, padding, padding};
        config.highlightSize = new award.dialog.config.AwardPadding(AppUtils.dp2px(11.0F), AppUtils.dp2px(11.0F));
        return config;
    }

    /**
     * Builds the text configuration and adds background margins of 6 dp left, 0 top, 6 dp right
     * and 6 dp bottom.
     */
    public static AwardNoteConfig.Builder createWideTextAwardConfig(int type, String text) {
        AwardMargins margins = new AwardMargins(AppUtils.dp2px(6.0F), 0, AppUtils.dp2px(6.0F),
                AppUtils.dp2px(6.0F));
        AwardNoteConfig.Builder config = createTextAwardConfig(type, text);
        config.bgMargins = margins;
        return config;
    }

    /**
     * Victory style with no highlight, a 13 dp text size, a fixed text color, and a 63 by 35 dp
     * image.
     */
    public static AwardNoteConfig.Builder createVictoryAwardConfig(int type, String text) {
        AwardNoteConfig.Builder config = new AwardNoteConfig.Builder(type, text);
        config.highlightSize = null;
        config.textSize = AppUtils.dp2px(13.0F);
        config.textColor = ColorRes.color_A95415;
        config.imgSize = new AwardIconSize(AppUtils.dp2px(63.0F), AppUtils.dp2px(35.0F));
        config.imageRes = R.drawable.ic_award_victory;
        return config;
    }

    public static void applyParentElevation(View view, com.google.android.material.shape.MaterialShapeDrawable shapeDrawable) {
        com.google.android.material.shape.MaterialShapeUtils.setParentAbsoluteElevation(view, shapeDrawable);
    }

    public static void setShapeElevation(View view, float elevation) {
        com.google.android.material.shape.MaterialShapeUtils.setElevation(view, elevation);
    }

    /**
     * Returns an empty string when the property is not set.
     */
    public static String getSystemProperty(String key) {
        return SystemProperty.get(key, "");
    }

    public static com.google.android.exoplayer2.SimpleExoPlayer createPlayer(Context context, com.google.android.exoplayer2.trackselection.TrackSelector trackSelector) {
        return new com.google.android.exoplayer2.SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).build();
    }

    /**
     * Puts each view back to its untransformed state: visible and fully opaque, with the pivot at
     * the center of its measured size, and no translation, scale or rotation. A null list does
     * nothing.
     */
    public static void resetViewTransforms(List<? extends View> list) {
        if (list == null) {
            return;
        }
        for (View view : list) {
            view.setVisibility(View.VISIBLE);
            androidx.core.view.ViewCompat.setAlpha(view, 1.0F);
            // The pivot uses the measured size, so it is centered only for views that have already
            // been measured.
            view.setPivotX(view.getMeasuredWidth() * 0.5F);
            view.setPivotY(view.getMeasuredHeight() * 0.5F);
            view.setTranslationX(0.0F);
            view.setTranslationY(0.0F);
            view.setScaleX(1.0F);
            view.setScaleY(1.0F);
            view.setRotationX(0.0F);
            view.setRotationY(0.0F);
            view.setRotation(0.0F);
        }
    }

    /**
     * Reads one JSON value from the reader. A document that is empty before its first token gives
     * JsonNull. Running out of input after a token has started, or malformed JSON or numbers,
     * raises JsonSyntaxException, and other I/O errors raise JsonIOException.
     */
    public static com.google.gson.JsonElement parseJsonElement(com.google.gson.stream.JsonReader reader) {
        boolean isEmpty = true;
        try {
            reader.peek();
            // The flag changes only after peek succeeds, which separates an empty document from
            // input that ends too early.
            isEmpty = false;
            return TypeAdapters.JSON_ELEMENT.read(reader);
        } catch (EOFException e) {
            if (!isEmpty) {
                throw new JsonSyntaxException(e);
            }
            return com.google.gson.JsonNull.INSTANCE;
        } catch (MalformedJsonException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonIOException(e);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    /**
     * Linear interpolation: t = 0 gives start and t = 1 gives end. For example, 0.25 between 0 and
     * 100 gives 25. t outside 0..1 extrapolates.
     */
    public static float lerp(float start, float end, float t) {
        return t * end + (1.0F - t) * start;
    }

    /**
     * Standard sRGB encoding from linear light, the inverse of srgbToLinear. The exponent constant
     * is 1/2.4 as a float, and a linear segment is used below 0.0031308.
     */
    public static float linearToSrgb(float value) {
        return value <= 0.0031308F ? value * 12.92F
                : (float) (Math.pow(value, 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776);
    }

    /**
     * Parses a Lottie float value with the dp flag set; parseFloatValue passes it on to Lottie's
     * parser.
     */
    public static com.airbnb.lottie.model.animatable.AnimatableFloatValue parseDpFloatValue(JsonReader reader, com.airbnb.lottie.LottieComposition composition) throws IOException {
        return parseFloatValue(reader, composition, true);
    }

    public static com.airbnb.lottie.model.animatable.AnimatableFloatValue parseFloatValue(JsonReader reader, com.airbnb.lottie.LottieComposition composition, boolean isDp) throws IOException {
        return com.airbnb.lottie.parser.AnimatableValueParser.parseFloat(reader, composition, isDp);
    }

    /**
     * Throws any Throwable without declaring it, because the cast to T is erased at runtime.
     * Callers write "throw sneakyThrow(e)" only to satisfy flow analysis; the method itself never
     * returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

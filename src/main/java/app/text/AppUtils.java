package app.text;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.commonsdk.debug.UMLogUtils;
import com.miroria.wearkid.core.http.api.entity.Resource;

import androidx.lifecycle.MutableLiveData;

import app.analytics.EventData;
import app.analytics.PageEvent;

import rx.transform.IoMainTransformer;
import com.google.gson.stream.JsonReader;

import io.reactivex.Single;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

/**
 * Static helpers; those taking a StringBuilder change it and return its whole content, not just
 * the part appended here.
 */
public class AppUtils {

    /**
     * A throwable without a message passes null to Resource.error.
     */
    public static void postError(Throwable t, MutableLiveData event) {
        event.postValue(Resource.error(t.getMessage()));
    }

    public static String appendToString(JsonReader source, StringBuilder sb) {
        sb.append(source.getPath());
        return sb.toString();
    }

    /**
     * The simple name is written twice around suffix, e.g. Foo, ":" and "." give "Foo:Foo.".
     */
    public static String appendClassNames(Class clazz, StringBuilder sb, String suffix, String end) {
        sb.append(clazz.getSimpleName());
        sb.append(suffix);
        sb.append(clazz.getSimpleName());
        sb.append(end);
        return sb.toString();
    }

    public static String concat(String str, int value) {
        return str + value;
    }

    public static String concat(String str, int value, String str1) {
        return str + value + str1;
    }

    public static String concat(String str, int value, String str1, int value2) {
        return str + value + str1 + value2;
    }

    /**
     * Start minus end, scaled by t, plus middle: start 10, end 4, t 0.5 and middle 1 give 4.0.
     */
    public static float lerp(float start, float end, float t, float middle) {
        return (start - end) * t + middle;
    }

    /**
     * The sum and the product wrap silently on int overflow; a null key throws
     * NullPointerException.
     */
    public static int hashMix(String key, int value, int base) {
        return (value + key.hashCode()) * base;
    }

    public static String concatLong(String prefix, long value) {
        return prefix + value;
    }

    public static String concatUri(String str, Uri uri) {
        return str + uri;
    }

    public static String concatFragment(String suffix, Fragment fragment, String postfix) {
        return suffix + fragment + postfix;
    }

    public static String concatObject(String prefix, Object suffix) {
        return prefix + suffix;
    }

    /**
     * Java concatenation writes a null argument as the text "null".
     */
    public static String concat(String prefix, String suffix) {
        return prefix + suffix;
    }

    public static String concat(String prefix, String middle, String suffix) {
        return prefix + middle + suffix;
    }

    public static String appendUrlLog(String url, StringBuilder sb) {
        sb.append(UMLogUtils.makeUrl(url));
        return sb.toString();
    }

    public static String concatBoolean(String prefix, boolean value) {
        return prefix + value;
    }

    public static String appendIntChar(StringBuilder sb, int value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendIntString(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static Single applyDefaultOptions(Single observable) {
        return observable.compose(new IoMainTransformer());
    }

    public static String appendTwo(StringBuilder sb, String second, String suffix) {
        sb.append(second);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendPositionDescription(XmlPullParser parser, StringBuilder sb, String suffix) {
        sb.append(parser.getPositionDescription());
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Returns the builder so callers can keep appending before calling toString.
     */
    public static StringBuilder startBuilder(String sb) {
        return new StringBuilder().append(sb);
    }

    public static StringBuilder startBuilder(String str, int value, String str1) {
        return new StringBuilder()
                .append(str)
                .append(value)
                .append(str1);
    }

    public static StringBuilder startBuilder(String second, int value, String third, int value4, String fifth) {
        return new StringBuilder()
                .append(second)
                .append(value)
                .append(third)
                .append(value4)
                .append(fifth);
    }

    public static StringBuilder startBuilder(String str, String str1) {
        return new StringBuilder()
                .append(str)
                .append(str1);
    }

    public static StringBuilder startBuilder(String str, String str1, String str2) {
        return new StringBuilder()
                .append(str)
                .append(str1)
                .append(str2);
    }

    public static void addItem(int title, String value, int price, ArrayList list) {
        list.add(new EventData(title, value, price));
    }

    /**
     * The id must name a string resource, or getString throws Resources.NotFoundException.
     */
    public static void showStringError(Application application, int i, MutableLiveData gVar) {
        gVar.postValue(Resource.error(application.getString(i)));
    }

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added, so the context should be an Activity; other contexts
     * need that flag to start one.
     */
    public static void startActivityOf(Context context, Class clazz) {
        Intent intent = new Intent(context, clazz);
        context.startActivity(intent);
    }

    /**
     * Output is lowercase, unsigned and has no leading zeros, e.g. 0x0A gives "a" and -1 gives
     * "ffffffff".
     */
    public static String appendHex(int bgColor, StringBuilder sb) {
        sb.append(Integer.toHexString(bgColor));
        return sb.toString();
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, reporting
     * no failure.
     */
    public static void saveLong(SharedPreferences sharedPreferences, String targetRecords, long size) {
        sharedPreferences.edit()
                .putLong(targetRecords, size)
                .apply();
    }

    /**
     * The extra must be put before build so that the sent event carries it.
     */
    public static void configureAndApply(PageEvent.Builder builder, String postId, String sourceId) {
        builder.putExtra(postId, sourceId);
        builder.build().send();
    }

    /**
     * Concatenation uses the exception's toString, so no stack trace is logged.
     */
    public static void logError(String message, Exception e, String TAG) {
        Log.e(TAG, message + e);
    }

    public static void logError(String message, Throwable e, String TAG) {
        Log.e(TAG, message + e);
    }

    public static void logWarning(String message, int newVersionCode, String TAG) {
        Log.w(TAG, message + newVersionCode);
    }

    /**
     * Appends the length modulo the divisor, e.g. "abcde" and 3 append 2; a zero divisor throws
     * ArithmeticException.
     */
    public static void appendLengthRemainder(String s1, int newVersionCode, StringBuilder sb) {
        sb.append(s1.length() % newVersionCode);
    }

    public static String appendExceptionLabel(RecyclerView sb, StringBuilder sb2) {
        sb2.append(sb.exceptionLabel());
        return sb2.toString();
    }

    public static void logWarningConcat(String message, String message1, String TAG) {
        Log.w(TAG, message + message1);
    }

    public static void appendParts(StringBuilder sb, int number, String ts, int number1, String startTime) {
        sb.append(number);
        sb.append(ts);
        sb.append(number1);
        sb.append(startTime);
    }

    public static void appendCharPart(StringBuilder sb, String str, char separator, String output) {
        sb.append(str);
        sb.append(separator);
        sb.append(output);
    }

    public static void appendStrings(StringBuilder sb, String message, String message1, String message2, String message3) {
        sb.append(message);
        sb.append(message1);
        sb.append(message2);
        sb.append(message3);
    }

}

/*
 * Static helpers shared across the app: string building, analytics event building and sending,
 * RxJava thread setup, view stubs and visibility, coloured text, note and red-point local
 * broadcasts, conversion of tracks to playables, navigation, and id and order parameters. Most
 * public methods are thin aliases that forward to one core helper such as eventOfType,
 * applySchedulers, inflateStub, getDimenByValue, broadcastNote or startBuilder, so a change to
 * that helper changes every alias that reaches it. The class keeps no mutable state; its only
 * field is the constant NOTE_ACTIONS array, which the note broadcast and filter methods index.
 * Several helpers read ContextUtils.appContext, so that context must be set before they run.
 */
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

import android.app.Activity;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewStubProxy;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.jaltalor.platform.player.audio.entity.Album;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.wearkid.core.db.entity.RedPointIdInfo;
import com.miroria.wearkid.core.db.entity.RedPointInfo;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrack;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.ui.qrcode.QrCodeActivity;
import com.miroria.wearkid.ui.voice_search.BaseVoiceSearchActivity;
import com.miroria.wearkid.ui.widget.PlayStateLottieAnimationView;

import app.analytics.PageExitConsumer;
import app.analytics.PageViewConsumer;
import app.business.UserSession;
import app.player.session.PlayerRegistry;
import app.feedback.AsrState;
import app.home.model.NewsNotice;
import app.home.model.Track;
import app.http.client.HttpClients;
import app.log.Logger2;
import app.setting.TaggedValue;
import app.text2.DigitSpan;
import app.text2.TextHelper;
import app.util.function.Converter;
import app.util2.ContextUtils;
import app.util2.DeviceUtils;
import app.util2.FileUtils;
import app.util2.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {

    public static void postError(Throwable t, MutableLiveData event) {
        // Wraps the throwable's message in an error Resource; postValue can be called from any
        // thread, and if several values are posted before the main thread runs, observers see only
        // the last one.
        event.postValue(Resource.error(t.getMessage()));
    }

    public static String appendToString(JsonReader source, StringBuilder sb) {
        // Appends the reader's current JSON path in Gson notation, such as $.items[2].name, which
        // places a parse error within the document.
        sb.append(source.getPath());
        return sb.toString();
    }

    public static String appendToString(StringBuilder sb, int value, String suffix) {
        // Forwards to appendIntString, so the builder is changed in place and the returned string
        // is a snapshot of all its content, not only the new part.
        return appendIntString(sb, value, suffix);
    }

    public static String appendClassNames(Class clazz, StringBuilder sb, String suffix, String end) {
        // The simple name is written twice, around the suffix: with an empty builder, class Foo,
        // suffix " in " and end "." the result is "Foo in Foo.".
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
     * Returns the builder, unlike the shorter overloads, so callers can keep appending.
     */
    public static StringBuilder concat(String str, int value, String str1, int value2, String str2) {
        // Appends in the order str, value, str1, value2, str2; for example ("w", 3, "h", 4, "")
        // builds "w3h4".
        return startBuilder(str, value, str1, value2, str2);
    }

    public static float lerp(float start, float end, float t, float middle) {
        // Computes (start - end) * t + middle, so the parameter named middle is the base that the
        // scaled difference is added to; start 10, end 4, t 0.5, middle 1 gives 6 * 0.5 + 1 = 4.
        return (start - end) * t + middle;
    }

    public static int hashMix(String key, int value, int base) {
        // Adds value to the key's String.hashCode and multiplies by base, with ordinary int
        // wraparound on overflow; key "a" (hash 97), value 3 and base 31 give 100 * 31 = 3100.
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

    public static String concat(String prefix, String suffix) {
        return prefix + suffix;
    }

    public static String concat(String prefix, String middle, String suffix) {
        return prefix + middle + suffix;
    }

    public static String appendUrlLog(String url, StringBuilder sb) {
        // Appends whatever UMLogUtils.makeUrl returns for the url, then returns a snapshot of the
        // whole builder.
        sb.append(UMLogUtils.makeUrl(url));
        return sb.toString();
    }

    public static String concatBoolean(String prefix, boolean value) {
        return prefix + value;
    }

    public static String appendIntChar(StringBuilder sb, int value, char suffix) {
        // The int is appended as decimal digits and the char after it; 42 and ':' add "42:".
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
        // Applies the project's IoMainTransformer, which is a separate path from applySchedulers
        // below, so changing one does not affect callers of the other.
        return observable.compose(new IoMainTransformer());
    }

    public static String appendTwo(StringBuilder sb, String second, String suffix) {
        sb.append(second);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendPositionDescription(XmlPullParser parser, StringBuilder sb, String suffix) {
        // getPositionDescription gives the parser's current position as text, which puts the place
        // of an XML problem into the message.
        sb.append(parser.getPositionDescription());
        sb.append(suffix);
        return sb.toString();
    }

    public static StringBuilder startBuilder(String sb) {
        // Each startBuilder overload returns a fresh builder, so callers never share one; the
        // overloads differ only in how many parts they append, and always in argument order.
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

    public static void addItem(int title, String value, int price, List list) {
        // The three arguments go to the EventData constructor in the given order; the list is raw
        // and must accept EventData items.
        list.add(new EventData(title, value, price));
    }

    public static void showStringError(Application application, int stringRes, MutableLiveData liveData) {
        // Resolves the string resource through the Application, so it works without an Activity,
        // then posts the text as an error Resource.
        liveData.postValue(Resource.error(application.getString(stringRes)));
    }

    public static void startActivityOf(Context context, Class clazz) {
        // Starting an Activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK makes
        // Android throw, so callers pass an Activity or a context that allows it.
        Intent intent = new Intent(context, clazz);
        context.startActivity(intent);
    }

    public static String appendHex(int value, StringBuilder sb) {
        // Negative values appear in two's-complement form: 255 adds "ff", while -1 adds
        // "ffffffff".
        sb.append(Integer.toHexString(value));
        return sb.toString();
    }

    public static void saveLong(SharedPreferences sharedPreferences, String key, long value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read right after the call already sees the value.
        sharedPreferences.edit()
                .putLong(key, value)
                .apply();
    }

    public static void configureAndApply(PageEvent.Builder builder, String key, String value) {
        // The extra is added to the caller's builder before build(), so the sent event carries it
        // along with any extras already on the builder.
        builder.putExtra(key, value);
        builder.build().send();
    }

    public static void logError(String message, Exception e, String TAG) {
        // The exception is joined to the message through its toString, so the log shows its class
        // and message but no stack trace.
        Log.e(TAG, message + e);
    }

    public static void logError(String message, Throwable e, String TAG) {
        Log.e(TAG, message + e);
    }

    public static void logWarning(String message, int value, String TAG) {
        Log.w(TAG, message + value);
    }

    public static void appendLengthRemainder(String text, int divisor, StringBuilder sb) {
        // Appends the string length modulo divisor, for example "hello" with divisor 3 adds 2; a
        // divisor of 0 throws ArithmeticException.
        sb.append(text.length() % divisor);
    }

    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb) {
        // Starts with a space and lists the view, its adapter, layout manager and context, so
        // RecyclerView state can be added to an error message.
        sb.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return sb.toString();
    }

    public static void logWarningConcat(String message, String message1, String TAG) {
        Log.w(TAG, message + message1);
    }

    public static void appendParts(StringBuilder sb, int number, String ts, int number1, String startTime) {
        // Appends in argument order with no separators, so callers include any spacing in the
        // string parts.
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

    // Tracking: PageEvent builders and senders by event type (PageEvent.EVENT_TYPE_*).

    private static PageEvent.Builder eventOfType(int id, int type) {
        // Every event builder in this class passes through here, so the event type is set on the
        // builder field right after construction and before any caller can build it.
        PageEvent.Builder builder = new PageEvent.Builder(id);
        builder.eventType = type;
        return builder;
    }

    public static PageEvent.Builder newRequestType2(int id) {
        // Button type; sendRequestType2 is the only sender that uses it.
        return eventOfType(id, PageEvent.EVENT_TYPE_BUTTON);
    }

    public static PageEvent.Builder newRequestType4(int id) {
        // Click type; every alias from requestType4 to newClickTrace and every one-line sender
        // that forwards to sendRequestType4 ends here.
        return eventOfType(id, PageEvent.EVENT_TYPE_CLICK);
    }

    public static PageEvent.Builder newRequestType64(int id) {
        // EVENT_TYPE_BRAIN_SHARE is also what newExposureTrace and newTraceBuilder return.
        return eventOfType(id, PageEvent.EVENT_TYPE_BRAIN_SHARE);
    }

    public static PageEvent.Builder requestType4(int id) {
        return newRequestType4(id);
    }

    public static PageEvent.Builder newEventBuilder(int id) {
        return newRequestType4(id);
    }

    public static PageEvent.Builder newPageEvent(int id) {
        return newRequestType4(id);
    }

    public static PageEvent.Builder traceClickBuilder(int id) {
        return newRequestType4(id);
    }

    public static PageEvent.Builder newTrackEvent(int id) {
        return newRequestType4(id);
    }

    public static PageEvent.Builder newTraceEvent(int id) {
        return newRequestType4(id);
    }

    public static PageEvent.Builder eventBuilder(int id) {
        return newRequestType4(id);
    }

    public static PageEvent.Builder createPageEvent(int id) {
        return newRequestType4(id);
    }

    public static PageEvent.Builder newEvent(int id) {
        return newRequestType4(id);
    }

    public static PageEvent.Builder newClickTrace(int id) {
        return newRequestType4(id);
    }

    public static PageEvent.Builder newExposureTrace(int id) {
        return newRequestType64(id);
    }

    public static PageEvent.Builder newTraceBuilder(int id) {
        return newRequestType64(id);
    }

    public static void sendRequestType2(int id) {
        // Builds and sends straight away, so there is no chance to add extras; callers that need
        // extras use a builder method and then putAndSend or a sibling.
        newRequestType2(id).build().send();
    }

    public static void sendRequestType4(int id) {
        newRequestType4(id).build().send();
    }

    public static void sendRequestType64(int id) {
        newRequestType64(id).build().send();
    }

    public static void reportEvent(int id) {
        sendRequestType4(id);
    }

    public static void trackEvent(int id) {
        sendRequestType4(id);
    }

    public static void sendClickEvent(int id) {
        sendRequestType4(id);
    }

    public static void trackClickEvent(int id) {
        sendRequestType4(id);
    }

    public static void reportClick(int id) {
        sendRequestType4(id);
    }

    public static void sendDialogClickLog(int id) {
        sendRequestType4(id);
    }

    public static void trackClick(int id) {
        sendRequestType4(id);
    }

    public static void trackPageClick(int id) {
        sendRequestType4(id);
    }

    public static void sendEvent(int id) {
        sendRequestType4(id);
    }

    public static void recordClick(int id) {
        sendRequestType4(id);
    }

    public static void trace(int id) {
        sendRequestType4(id);
    }

    public static void traceClick(int id) {
        sendRequestType4(id);
    }

    public static void traceClickByRidWithoutAlbumAndOperationRid(int id) {
        sendRequestType4(id);
    }

    /**
     * The only event type that takes its name from the builder.
     */
    public static void sendRequestWithText(int id, String eventName) {
        // Volume type, which no other method in this class uses.
        PageEvent.Builder builder = eventOfType(id, PageEvent.EVENT_TYPE_VOLUME);
        // eventName is set on the builder before build(), so the sent event carries the given
        // text.
        builder.eventName = eventName;
        builder.build().send();
    }

    public static void putAndSend(PageEvent.Builder builder, String key, String value) {
        // putAndSend, trackWithParam, sendWithParam, putExtraAndSend and appendParam all do the
        // same: add one extra and send.
        configureAndApply(builder, key, value);
    }

    public static void trackWithParam(PageEvent.Builder builder, String key, String value) {
        configureAndApply(builder, key, value);
    }

    public static void sendWithParam(PageEvent.Builder builder, String key, String value) {
        configureAndApply(builder, key, value);
    }

    public static void putExtraAndSend(PageEvent.Builder builder, String key, String value) {
        configureAndApply(builder, key, value);
    }

    public static void appendParam(PageEvent.Builder builder, String key, String value) {
        configureAndApply(builder, key, value);
    }

    public static void postStatisticsWithText(int pageId, String pageName, Map extras) {
        // A page-view consumer is created for this one call and accepted once with 0, so each call
        // reports independently.
        new PageViewConsumer(pageId, pageName, extras).accept(0);
    }

    public static void postStatistics(int pageId, Map extras) {
        // Same pattern as postStatisticsWithText, but with a page-exit consumer that takes no page
        // name.
        new PageExitConsumer(pageId, extras).accept(0);
    }

    /**
     * Page views of a screen's trace list; EventData holds (view id, page name, exit id).
     */
    public static void dispatchAlbumRequests(List<EventData> traces) {
        // A null list is treated like an empty one and nothing is sent.
        if (traces == null) return;
        for (EventData data : traces) {
            // Each entry sends one page view from its eventId, eventName and params, in list
            // order.
            postStatisticsWithText(data.eventId, data.eventName, data.params);
        }
    }

    public static void dispatchNoteRequests(List<EventData> traces) {
        if (traces == null) return;
        for (EventData data : traces) {
            // Exit reports use the entry's eventType as the page id, not eventId, together with
            // its params.
            postStatistics(data.eventType, data.params);
        }
    }

    public static void addTrace(int pageId, String pageName, int exitId, List list) {
        // addTrace and its six aliases all end in addItem, which builds an EventData in argument
        // order.
        addItem(pageId, pageName, exitId, list);
    }

    public static void addTraceInfo(int pageId, String pageName, int exitId, List list) {
        addTrace(pageId, pageName, exitId, list);
    }

    public static void addTraceItem(int pageId, String pageName, int exitId, List list) {
        addTrace(pageId, pageName, exitId, list);
    }

    public static void addPageEvent(int pageId, String pageName, int exitId, List list) {
        addTrace(pageId, pageName, exitId, list);
    }

    public static void addEvent(int pageId, String pageName, int exitId, List list) {
        addTrace(pageId, pageName, exitId, list);
    }

    public static void addTraceEvent(int pageId, String pageName, int exitId, List list) {
        addTrace(pageId, pageName, exitId, list);
    }

    public static void addPageTrace(int pageId, String pageName, int exitId, List list) {
        addTrace(pageId, pageName, exitId, list);
    }

    // RxJava

    public static <T> Single<T> applySchedulers(Single<T> single) {
        // Work runs on the IO scheduler and results are delivered on the Android main thread;
        // schedule, prepare, applyIoMain and wrapRequest all forward here.
        return single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Single<T> schedule(Single<T> single) {
        return applySchedulers(single);
    }

    public static <T> Single<T> prepare(Single<T> single) {
        return applySchedulers(single);
    }

    public static <T> Single<T> applyIoMain(Single<T> single) {
        return applySchedulers(single);
    }

    public static <T> Single<T> wrapRequest(Single<T> single) {
        return applySchedulers(single);
    }

    // Views, stubs, sizes

    public static int getDimenByValue(float dp) {
        // Uses the system display metrics, not an Activity's, and the cast truncates toward zero:
        // 16 dp at density 3 gives 48, but 0.3 dp at density 1 gives 0.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int dp2px(float dp) {
        return getDimenByValue(dp);
    }

    public static int dpToPx(float dp) {
        return getDimenByValue(dp);
    }

    public static View inflateStub(ViewStubProxy stub) {
        // A ViewStub can be inflated only once, so when the proxy is already inflated its stored
        // root is returned instead of inflating again; repeated calls therefore return the same
        // view.
        return stub.isInflated() ? stub.getRoot() : stub.getViewStub().inflate();
    }

    /**
     * Callers always pass false; the flag changes nothing here.
     */
    public static View inflateStubWithVisibility(ViewStubProxy stub, boolean flag) {
        // The flag is ignored; the method only inflates or returns the stub's view.
        return inflateStub(stub);
    }

    public static View setStubVisible(ViewStubProxy stub, boolean flag) {
        return inflateStubWithVisibility(stub, flag);
    }

    public static View getViewStubInflatedView(ViewStubProxy stub) {
        return inflateStub(stub);
    }

    public static View resolveView(ViewStubProxy stub) {
        return inflateStub(stub);
    }

    public static boolean isStubInflated(ViewStubProxy stub) {
        return stub.isInflated();
    }

    public static View getStubRoot(ViewStubProxy stub) {
        // Unlike inflateStub, this never inflates, so it returns null until the stub has been
        // inflated.
        return stub.getRoot();
    }

    public static boolean isVisible(View view) {
        // INVISIBLE and GONE both count as not visible.
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * Title and clear views show only with a recognised result (state 3).
     */
    public static void bindTextVisibility(View view, AsrState state) {
        // Only STATUS_SPEAKING shows the view; every other status sets GONE, which also frees its
        // layout space.
        view.setVisibility(state.status == AsrState.STATUS_SPEAKING ? View.VISIBLE : View.GONE);
    }

    public static void bindImageVisibility(View view, AsrState state) {
        bindTextVisibility(view, state);
    }

    public static void bindLottieVisibility(PlayStateLottieAnimationView view, AsrState state) {
        // Visibility and animation follow the same flag, so the animation plays only while shown
        // and stops whenever the status leaves STATUS_START.
        boolean recording = state.status == AsrState.STATUS_START;
        view.setVisibility(recording ? View.VISIBLE : View.GONE);
        view.setPlayState(recording);
    }

    public static RequestManager glideWith(Context context) {
        // Glide ties the request manager to the given context's lifecycle, so loads started
        // through it stop when that Activity or Fragment ends.
        return Glide.with(context);
    }

    public static RequestManager getRequestManager(Context context) {
        return glideWith(context);
    }

    public static RequestManager getRequestManagerForView(View view) {
        // The view-based Glide overload finds the Fragment or Activity that holds the view and
        // ties loads to its lifecycle.
        return Glide.with(view);
    }

    // Collections

    public static boolean isNullOrEmpty(Collection collection) {
        // isEmpty forwards here, so both treat null as empty.
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Collection collection) {
        return isNullOrEmpty(collection);
    }

    public static <T> T getOrNull(List<T> list, int index) {
        // Out-of-range indexes, including negative ones, give null instead of throwing, so a null
        // result can mean either a missing index or a stored null.
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /**
     * Converts the list two items at a time; an odd last item is converted alone.
     */
    public static List mapPairs(Converter converter, List list) {
        // With five items the sub-lists are [0,2), [2,4) and [4,5), giving three results; subList
        // returns views of the input, so a converter that keeps them sees later changes to the
        // input.
        List result = new ArrayList();
        for (int i = 0; i < list.size(); i += 2) {
            result.add(converter.apply(list.subList(i, Math.min(i + 2, list.size()))));
        }
        return result;
    }

    public static String[] extractNames(List<TaggedValue> data) {
        String[] names = new String[data.size()];
        // The array has the same length and order as the input and takes each element's key field.
        for (int i = 0; i < names.length; i++) {
            names[i] = data.get(i).key;
        }
        return names;
    }

    public static void throwIndexOverflow() {
        // Always throws; the method never returns normally.
        throw new ArithmeticException("Index overflow has happened.");
    }

    // Positions of the dynasty list: first three, middle, last two.

    public static boolean isInFirstThree(int position) {
        // Any position of 2 or less counts, including negative ones.
        return position <= 2;
    }

    public static boolean isInMiddleRange(int position, int count) {
        // With count 10 the middle is positions 3 to 7; with count 5 or less no position
        // qualifies.
        return position > 2 && position < count - 2;
    }

    public static boolean isInRangeExclusive(int position, int count) {
        // With count 10 this matches 8 and 9. With count 4 it matches 2 and 3, so position 2 also
        // passes isInFirstThree; callers that test these in sequence decide which range wins.
        return position >= count - 2 && position < count;
    }

    // Ranks

    public static boolean isSmallRank(int rank) {
        // Ranks 1, 2 and 3 only; 0 and negative ranks are false.
        return rank >= 1 && rank <= 3;
    }

    public static boolean isTopRank(int rank) {
        return isSmallRank(rank);
    }

    public static int getRankIcon(int rank) {
        switch (rank) {
            case 1:
                return R.drawable.ic_rank_first;
            case 2:
                return R.drawable.ic_rank_second;
            case 3:
                return R.drawable.ic_rank_third;
            default:
                // 0 means no drawable, so callers check for it before setting an image.
                return 0;
        }
    }

    public static int getRankIconRes(int rank) {
        return getRankIcon(rank);
    }

    /**
     * No pay state is known to be skipped, so every state is handled.
     */
    public static boolean isSpecialRank(int payState) {
        // Always false, whatever the argument.
        return false;
    }

    private static Bitmap decodeDrawable(int resId) {
        // Decodes a new bitmap on every call with no caching; BitmapFactory returns null when the
        // resource is not a bitmap, such as a vector drawable.
        return BitmapFactory.decodeResource(ContextUtils.appContext.getResources(), resId);
    }

    /**
     * State 1 is the current round, 2 a passed one, anything else a locked one.
     */
    public static Bitmap getRoundLevelBadge(int state) {
        // State 0, 3 or any value other than 1 or 2 falls to the lock drawable.
        return decodeDrawable(state == 1 ? R.drawable.super_scholar_level_breathe
                : state == 2 ? R.drawable.super_scholar_level_pass : R.drawable.super_scholar_level_lock);
    }

    /**
     * 100 is an unlocked badge, 200 a locked one.
     */
    public static Bitmap getTaldaRoBadge(int state) {
        // Only exactly 100 gives the unlock drawable; 200 and every other value give the lock
        // drawable.
        return decodeDrawable(state == 100 ? R.drawable.super_scholar_badge_unlock : R.drawable.super_scholar_badge_lock);
    }

    // Text

    public static String formatCount(long count) {
        return TextHelper.formatCount(count);
    }

    public static StringBuilder newStringBuilder(String str) {
        return startBuilder(str);
    }

    public static StringBuilder joinToBuilder(String str, String str1, String str2) {
        return startBuilder(str, str1, str2);
    }

    public static StringBuilder startBuilderWithInt(String str, long value, String str1) {
        // Like startBuilder but with a long in the middle; ("x", 5L, "y") gives "x5y".
        return new StringBuilder().append(str).append(value).append(str1);
    }

    public static SpannableString createColoredSpannable(Context context, int colorRes, String text, int start, int end) {
        SpannableString span = new SpannableString(text);
        // start and end must lie within the text with start no greater than end, or setSpan throws
        // IndexOutOfBoundsException; EXCLUSIVE_EXCLUSIVE means text later inserted at either edge
        // is not coloured. With "Price 42", start 6 and end 8 colour "42".
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static SpannableString highlightText(Context context, int colorRes, String text, int start, int end) {
        return createColoredSpannable(context, colorRes, text, start, end);
    }

    /**
     * DigitSpan ends are inclusive.
     */
    public static SpannableString highlightKeywords(Context context, String text, List<DigitSpan> spans, int colorRes) {
        SpannableString span = new SpannableString(text);
        for (DigitSpan digits : spans) {
            // One is added to the end because setSpan's end is exclusive; a span from 2 to 4
            // colours characters 2, 3 and 4. A new span object is made for each entry, since
            // setting the same object again would only move it.
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), digits.startIndex, digits.endIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * The first and third parts take the first colour, the middle part the second.
     */
    public static SpannableStringBuilder buildTwoColorText(Context context, CharSequence first, CharSequence middle, CharSequence last, int colorRes, int middleColorRes) {
        // The shared colour is resolved once; each part still gets its own span object, because
        // reusing one object would move it instead of adding a second range.
        int color = ContextCompat.getColor(context, colorRes);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The builder's append with a span sets the span over exactly the appended text, so the
        // offsets follow the actual lengths of each part.
        builder.append(first, new ForegroundColorSpan(color), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(middle, new ForegroundColorSpan(ContextCompat.getColor(context, middleColorRes)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(last, new ForegroundColorSpan(color), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static String parseNluKeyword(JSONObject slots, String key) throws JSONException {
        // getString throws JSONException when the key is missing, and converts non-string values
        // such as numbers to their text.
        return slots.getString(key);
    }

    // Notes (exchange ratios are written "cost:gain")

    public static int parseFirstSegment(String ratio) {
        // Only the part before the first colon is parsed: "3:1" gives 3, and a ratio with no colon
        // is parsed whole.
        return JsonUtils.parseInt(ratio.split(":")[0]);
    }

    public static boolean hasEnoughNotes(long noteSize, String ratio) {
        // Equal counts are enough: 5 notes against "5:1" is true, 4 notes against "5:1" is false.
        return noteSize >= parseFirstSegment(ratio);
    }

    public static boolean isNoteEnough(long noteSize, String ratio) {
        return hasEnoughNotes(noteSize, ratio);
    }

    public static String formatNumber(String ratio) {
        // Returns the cost part as text, so "10:2" gives "10".
        return String.valueOf(parseFirstSegment(ratio));
    }

    // Local broadcasts

    private static final String[] NOTE_ACTIONS = {"action_note_number_plus", "action_note_number_reduce",
            "action_update_note_number", "action_total_note_number"};

    private static void broadcast(Intent intent) {
        // Local broadcasts stay inside this app's process and reach only receivers registered with
        // the same LocalBroadcastManager.
        LocalBroadcastManager.getInstance(ContextUtils.appContext).sendBroadcast(intent);
    }

    private static void broadcastNote(String action, int number) {
        // Every note action carries its number under the same extra key, so one receiver can read
        // any of them the same way.
        broadcast(new Intent(action).putExtra("key_note_number", number));
    }

    public static void broadcastNotePlus(int number) {
        broadcastNote(NOTE_ACTIONS[0], number);
    }

    public static void addIntegral(int number) {
        broadcastNotePlus(number);
    }

    public static void broadcastNoteReduce(int number) {
        broadcastNote(NOTE_ACTIONS[1], number);
    }

    /**
     * Receivers drop a note broadcast without a number, so the update carries 0.
     */
    public static void broadcastNoteUpdate() {
        // The update action sends 0 in place of a real number.
        broadcastNote(NOTE_ACTIONS[2], 0);
    }

    public static void broadcastTotalNoteNumber(int number) {
        broadcastNote(NOTE_ACTIONS[3], number);
    }

    public static boolean isNoteAction(String action) {
        // Exact, case-sensitive match against the four note actions; null matches none.
        return Arrays.asList(NOTE_ACTIONS).contains(action);
    }

    public static IntentFilter buildNoteFilter() {
        IntentFilter filter = new IntentFilter();
        // Registers all four note actions, so one receiver hears plus, reduce, update and total.
        for (String action : NOTE_ACTIONS) {
            filter.addAction(action);
        }
        return filter;
    }

    public static IntentFilter createIntentFilter() {
        return buildNoteFilter();
    }

    public static void broadcastRedPoint(String module) {
        // saveRedPointShown forwards here, so it only broadcasts the module name and stores
        // nothing itself.
        broadcast(new Intent("action_red_point").putExtra("key_module", module));
    }

    public static void saveRedPointShown(String module) {
        broadcastRedPoint(module);
    }

    public static void broadcastUploadSuccess(String taskType) {
        broadcast(new Intent("action_upload_success").putExtra("key_complete_task_type", taskType));
    }

    public static void broadcastSkinCard(int count, int chance) {
        // The count and chance go under two different extra keys, and receivers must read those
        // exact strings.
        broadcast(new Intent("action_use_skin_card").putExtra("kye_skin_card_count", count)
                .putExtra("key_skin_card_exchange_chance", chance));
    }

    /**
     * Items whose id is among the module's red point ids are marked new.
     */
    public static void markNewRedPoints(List<? extends NewsNotice> items, RedPointInfo info) {
        // A set makes each lookup constant time and collapses duplicate ids.
        Set<Long> ids = new HashSet<>();
        // A null info or a null id list leaves the set empty, so every item is then marked as not
        // new.
        if (info != null && info.redPointIds != null) {
            for (RedPointIdInfo idInfo : info.redPointIds) {
                ids.add(idInfo.value);
            }
        }
        for (NewsNotice item : items) {
            // Every item is assigned, so items not in the set are reset to false rather than
            // keeping an earlier value.
            item.setHasNew(ids.contains(item.getId()));
        }
    }

    // Files, preferences, volume

    public static void clearHttpCache() {
        // Clears only the "http" folder inside the app cache directory.
        FileUtils.clearDirectory(new File(ContextUtils.appContext.getCacheDir(), "http"));
    }

    public static String getEmojiFontPath(int version) {
        // Version 3 gives "<emoji cache dir>/3_emoji.ttf", so each font version has its own file
        // name.
        return FileUtils.getCacheDirPath(ContextUtils.appContext, "emoji") + File.separator + version + "_emoji.ttf";
    }

    public static String getEmojiDirPath(int version) {
        // Returns the same full font file path as getEmojiFontPath.
        return getEmojiFontPath(version);
    }

    public static void putLong(SharedPreferences preferences, String key, long value) {
        saveLong(preferences, key, value);
    }

    /**
     * The skin engine that records the applied skin is not in the app; "" means the built-in skin.
     */
    public static String getSkinName() {
        return "";
    }

    public static int getCurrentVolume(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // When no AudioManager is available the method logs and returns 0, which callers cannot
        // tell apart from a muted stream.
        if (audioManager == null) {
            Logger2.error("VolumeUtils", "getCurrentVolume am is null");
            return 0;
        }
        // Reads the media stream, the one music playback uses.
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public static void adjustVolume(Context context, boolean up, boolean showUi) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            Logger2.error("VolumeUtils", "adjustVolume am is null");
            return;
        }
        // Moves the media volume one step up or down; FLAG_SHOW_UI shows the system volume panel,
        // and 0 changes the volume silently.
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                up ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, showUi ? AudioManager.FLAG_SHOW_UI : 0);
    }

    // Player

    /**
     * Album pay type and limit-free flag go on each playable, as AutoLoadNextPageSuccessConsumer
     * reads them back.
     */
    public static List<Playable> toPlayables(List<Track> tracks, AlbumInfo albumInfo) {
        // Sized to the track count, since each track gives exactly one playable in the same order.
        List<Playable> playables = new ArrayList<>(tracks.size());
        for (Track track : tracks) {
            Playable playable = new Playable();
            // The id and the url both start as the track id as text; only pay type 5 replaces the
            // url below.
            playable.setId(String.valueOf(track.getTrack_id()));
            playable.setUrl(String.valueOf(track.getTrack_id()));
            playable.setTitle(track.getTitle());
            playable.setDuration(track.getDuration());
            playable.setPayType(albumInfo.getPay_type());
            playable.setIsLimitFree(albumInfo.getIs_limit_free());
            // Only is_free exactly equal to 1 counts as free.
            boolean isFree = track.getIs_free() == 1;
            // For pay types 1, 2, 3, 100 and 200, free tracks all get 209715 and paid tracks get a
            // different value for each pay type; for example pay type 2 with is_free 0 gives
            // 209717.
            switch (albumInfo.getPay_type()) {
                case 1:
                    playable.setType(isFree ? 209715 : 209716);
                    break;
                case 2:
                    playable.setType(isFree ? 209715 : 209717);
                    break;
                case 3:
                    playable.setType(isFree ? 209715 : 209720);
                    break;
                case 5:
                    // Pay type 5 uses the track's own play URL and one fixed type, whatever the
                    // free flag says.
                    playable.setUrl(track.getPlayUrl());
                    playable.setType(209713);
                    break;
                case 100:
                    playable.setType(isFree ? 209715 : 209718);
                    break;
                case 200:
                    playable.setType(isFree ? 209715 : 209719);
                    break;
                default:
                    // Any pay type not listed, such as 0 or 4, gets 209714 whatever the free flag.
                    playable.setType(209714);
                    break;
            }
            // A new Album object is built for each playable with the same values, so no two
            // playables share an Album instance.
            Album album = new Album(String.valueOf(albumInfo.getAlbum_id()), albumInfo.getTitle(),
                    albumInfo.getSource_id(), albumInfo.getCover_path());
            album.setPageSourceInfo(albumInfo.getPageSourceInfo());
            playable.setAlbum(album);
            playables.add(playable);
        }
        return playables;
    }

    public static List<Playable> toPlayableList(List<Track> tracks, AlbumInfo albumInfo) {
        return toPlayables(tracks, albumInfo);
    }

    // Navigation

    public static void startActivity(Context context, Class clazz) {
        startActivityOf(context, clazz);
    }

    public static void startQrCodeActivity(Context context, String content, String title, String pageId) {
        QrCodeActivity.launch(context, content, title, pageId);
    }

    public static void openLinkPage(Context context, String content, String title, String pageId) {
        startQrCodeActivity(context, content, title, pageId);
    }

    public static void openEvent(Context context, String content, String title, String pageId) {
        startQrCodeActivity(context, content, title, pageId);
    }

    public static void startLoginForResult(Activity activity) {
        LoginActivity.start(activity);
    }

    public static Class getStartOsClass() {
        return BaseVoiceSearchActivity.class;
    }

    public static Class getBaseVoiceSearchClass() {
        return getStartOsClass();
    }

    public static void startVoiceSearch(Context context, Bundle bundle) {
        // A missing BANNER_ID gives null and a missing study_play gives false, the Bundle
        // defaults.
        BaseVoiceSearchActivity.start(context, bundle.getString("BANNER_ID"), bundle.getBoolean("study_play"));
    }

    public static void startVoiceSearchFromBundle(Context context, Bundle bundle) {
        startVoiceSearch(context, bundle);
    }

    // QR codes, ids, order parameters

    /**
     * Takes plain base64 or a "data:image/png;base64," URI.
     */
    public static Bitmap decodeBase64Bitmap(String code) {
        // indexOf(',') is -1 when there is no comma, so the substring starts at 0 and the whole
        // string is decoded; with a data URI only the text after the comma is decoded. Malformed
        // base64 throws IllegalArgumentException, and bytes that are not an image give a null
        // bitmap.
        byte[] bytes = Base64.decode(code.substring(code.indexOf(',') + 1), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static Bitmap getBitmapFromNetwork(String url) {
        byte[] bytes = HttpClients.fetchBytes(url);
        // A null byte array, which the fetch returns when it fails, gives null instead of an
        // exception.
        return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static boolean isImageUrl(String url) {
        // The http prefix is checked on the original text and so also admits https, but not an
        // upper-case "HTTP"; the extension is checked after lower-casing and may be followed by a
        // query, so a path ending ".PNG?w=1" matches.
        return url != null && url.startsWith("http") && url.toLowerCase().matches(".*\\.(png|jpg|jpeg|gif|webp)(\\?.*)?");
    }

    public static String fillQrCodeTemplate(String content) {
        // String.replace is literal and replaces every occurrence, so the $ signs need no escaping
        // and a placeholder can appear more than once; placeholders that are absent are left
        // alone.
        return content.replace("$appkey$", "YOUR_APP_KEY")
                .replace("$versionCode$", String.valueOf(PlayerRegistry.getVersionCode(ContextUtils.appContext)))
                .replace("$deviceId$", getDeviceId())
                .replace("$isLogin$", String.valueOf(UserSession.getInstance().isLogin()));
    }

    public static String randomAlphaNumeric(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        // Each character is chosen separately from the 62 letters and digits.
        Random random = new Random();
        // Length 0 gives an empty string; a negative length makes the StringBuilder constructor
        // throw NegativeArraySizeException.
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    public static String randomString(int length) {
        return randomAlphaNumeric(length);
    }

    public static String getDeviceId() {
        return DeviceUtils.getDeviceId();
    }

    public static String generateDeviceId(Context context) {
        // Reads ANDROID_ID directly from system settings, separately from getDeviceId, which goes
        // through DeviceUtils.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * No earlier device id is kept, so there is nothing to merge.
     */
    public static String getLastDeviceId() {
        // Always null.
        return null;
    }

    /**
     * union_id of the login and pay requests: the device id, the only device-wide id the app has.
     */
    public static String getUnionId() {
        // getAppId, getRequestExtra, requestExtra and getClientInfo all forward here and return
        // the same value.
        return DeviceUtils.getDeviceId();
    }

    public static String getAppId() {
        return getUnionId();
    }

    public static String getRequestExtra() {
        return getUnionId();
    }

    public static String requestExtra() {
        return getUnionId();
    }

    public static String getClientInfo() {
        return getUnionId();
    }

    public static String buildTrackUrl(String loginTime, OrderTrack orderTrack) {
        // buildOrderTrack and buildClientInfo forward here; the third argument, false, is the only
        // difference from buildTrackInfo.
        return UserSession.buildLoginParams(loginTime, orderTrack, false);
    }

    public static String buildOrderTrack(String loginTime, OrderTrack orderTrack) {
        return buildTrackUrl(loginTime, orderTrack);
    }

    public static String buildClientInfo(String loginTime, OrderTrack orderTrack) {
        return buildTrackUrl(loginTime, orderTrack);
    }

    /**
     * The login QR also sends the pages the user came from.
     */
    public static String buildTrackInfo(String loginTime, OrderTrack orderTrack) {
        return UserSession.buildLoginParams(loginTime, orderTrack, true);
    }

    public static JSONObject buildOrderTrackJson(OrderTrack orderTrack) throws JSONException {
        JSONObject json = new JSONObject();
        // Only the type and location go into the object, under the keys type and page_location.
        json.put("type", orderTrack.getType());
        json.put("page_location", orderTrack.getLocation());
        return json;
    }

    public static String buildDistributeParams(int businessType, String sourceAlbumId, long albumId, int orderType) {
        JSONObject json = new JSONObject();
        // All four values are plain ints, a long or a String, and every put runs inside one try
        // block.
        try {
            json.put("business_type", businessType);
            json.put("source_album_id", sourceAlbumId);
            json.put("album_id", albumId);
            json.put("order_type", orderType);
        } catch (JSONException e) {
            // If a put throws, the keys already added stay and the method still returns the
            // partial object as text rather than throwing.
            e.printStackTrace();
        }
        return json.toString();
    }

    public static String buildOrderParams(int businessType, String sourceAlbumId, long albumId, int orderType) {
        return buildDistributeParams(businessType, sourceAlbumId, albumId, orderType);
    }

    // LiveData errors

    public static void postStringError(Context context, int resId, MutableLiveData liveData) {
        // Same as showStringError, but resolves the string through any Context instead of an
        // Application; postErrorMessage forwards here.
        liveData.postValue(Resource.error(context.getString(resId)));
    }

    public static void postErrorMessage(Context context, int resId, MutableLiveData liveData) {
        postStringError(context, resId, liveData);
    }

}

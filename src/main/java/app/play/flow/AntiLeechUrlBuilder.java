/*
 * Turns a DownloadInfo into a signed download URL for charged audio, as one RxJava Function step.
 * apply rejects input that has no buy key, no file id and no ep, then packs the file id, ep,
 * duration, API version and domain into a map for getAntiLeechUrl. getAntiLeechUrl decrypts the
 * file id and ep through EncryptUtilForSDK and joins the domain, API version, decrypted file id
 * and a sorted query string into one URL. Any decryption or format failure makes it return null,
 * and apply then returns null too. Every non-empty URL gets is_charge=true appended, and a preview
 * URL also gets totalLength.
 */
package app.play.flow;

import android.text.TextUtils;
import android.util.Base64;

import com.ximalaya.ting.android.opensdk.util.EncryptUtilForSDK;
import com.miroria.wearkid.core.exception.PlayRejectException;

import app.home.model.DownloadInfo;
import app.log.Logger2;

import io.reactivex.functions.Function;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class AntiLeechUrlBuilder implements Function {
    @Override
    public Object apply(Object o) throws PlayRejectException {
        DownloadInfo dlInfo = (DownloadInfo) o;

        // The rejection happens only when all three values are empty. Passing this check does not
        // mean a URL results, because getAntiLeechUrl still needs both the file id and the ep and
        // returns null without them.
        if (TextUtils.isEmpty(dlInfo.getBuyKey())
                && TextUtils.isEmpty(dlInfo.getFileId())
                && TextUtils.isEmpty(dlInfo.getEp())) {
            throw new PlayRejectException();
        }
        //补充下载所需要的参数
        Map<String, String> specificParams = new HashMap<>();
        specificParams.put("file_id", dlInfo.getFileId());
        specificParams.put("ep", dlInfo.getEp());
        // Concatenating with "" turns the numeric duration into its decimal text, so a duration of
        // 180 becomes "180".
        specificParams.put("duration", "" + dlInfo.getDuration());
        specificParams.put("api_version", dlInfo.getApiVersion());
        specificParams.put("domain", dlInfo.getDomain());

        //获取反盗链后的url
        String antiLeechUrl = getAntiLeechUrl(specificParams);
        if (!TextUtils.isEmpty(antiLeechUrl)) {
            StringBuilder sb = new StringBuilder(antiLeechUrl);
            // The query string already starts with "?", so extra parameters are added with "&".
            // totalLength is added only when it is positive and the URL contains "preview".
            if (!TextUtils.isEmpty(antiLeechUrl) && dlInfo.getTotalLength() > 0 && antiLeechUrl.contains("preview")) {
                sb.append("&totalLength=");
                sb.append(dlInfo.getTotalLength());
            }
            sb.append("&").append("is_charge").append("=true");
            return sb.toString();
        }
        // Null goes downstream whenever any decryption or parsing step inside getAntiLeechUrl
        // failed.
        return null;
    }

    /**
     * Each input is removed from the map as it is read. The map is later cleared and reused to
     * hold the query parameters. Every failure branch sets encryptStr to null, and only the fully
     * successful path replaces it with the finished URL.
     */
    private String getAntiLeechUrl(Map<String, String> specificParams) {
        String fileId = specificParams.remove("file_id");//音频文件id
        String ep = specificParams.remove("ep");//ep参数
        String sampleLen = specificParams.remove("sample_length");//试听播放时长
        String duration = specificParams.remove("duration");//截取时的音频时长
        String apiVersion = specificParams.remove("api_version");//截取时的返回
        String domain = specificParams.remove("domain");//截取时的返回

        String encryptStr;
        if (TextUtils.isEmpty(fileId)) {
            Logger2.debug("Test", "getAntiLeechUrl: specificParams fileId is null");
            encryptStr = null;
        } else {
            byte[] result = null;
            try {
                // The file id is Base64-decoded with flag 0, Base64.DEFAULT, and the bytes are
                // passed to the SDK. Any exception leaves result null, which gives a null URL. On
                // success the bytes are read as UTF-8 and trimmed, and the text becomes the last
                // path segment of the URL.
                result = EncryptUtilForSDK.b().a(Base64.decode(fileId, 0));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (result == null) {
                encryptStr = null;
            } else {
                encryptStr = new String(result, StandardCharsets.UTF_8).trim();
                Logger2.debug("Test", "encryptStr xxx result:" + encryptStr);

                if (TextUtils.isEmpty(ep)) {
                    Logger2.debug("Test", "getAntiLeechUrl specificParams no ep");
                    encryptStr = null;
                } else {
                    EncryptUtilForSDK instance = EncryptUtilForSDK.b();
                    String deEp = null;
                    try {
                        // The ep is decrypted by the SDK's decryptRc4ByPublicKey, which also
                        // receives the package name. An exception is printed and leaves deEp null,
                        // which is handled as a decode failure below.
                        deEp = instance.decryptRc4ByPublicKey(instance.a, ep,
                                EncryptUtilForSDK.c(), instance.a.getPackageName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (TextUtils.isEmpty(deEp)) {
                        Logger2.debug("Test", "getAntiLeechUrl specificParams ep decode fail");
                        encryptStr = null;
                    } else {
                        String decrypt_ep = deEp.trim();
                        // The second check is needed because a whitespace-only result passes the
                        // first isEmpty test but becomes empty after trim.
                        if (TextUtils.isEmpty(decrypt_ep)) {
                            Logger2.debug("Test", "getAntiLeechUrl specificParams ep decode fail");
                            encryptStr = null;
                        } else {
                            // The decrypted ep must split on "-" into exactly four parts, taken in
                            // order as buy key, sign, token and timestamp. For example "k-s-t-123"
                            // gives buy_key k, sign s, token t and timestamp 123. A dash inside
                            // any field produces more than four parts, and the ep is rejected.
                            String[] split = decrypt_ep.split("-");
                            if (split.length != 4) {
                                Logger2.debug("Test", "getAntiLeechUrl specificParams ep decode fail length error");
                                encryptStr = null;
                            } else {
                                if (TextUtils.isEmpty(domain)) {
                                    // This default domain is used when DownloadInfo carried no
                                    // domain.
                                    domain = "http://audio.pay.cdn.example";
                                }

                                Logger2.debug("Test", domain);
                                StringBuilder sb = new StringBuilder(domain).append("/download/"); //固定
                                // Clearing drops anything left over from apply, so the query holds
                                // only the five parameters put below.
                                specificParams.clear();
                                specificParams.put("sign", split[1]); //ep解密后的结果（里面分别是buy_key顺序等）
                                specificParams.put("buy_key", split[0]);
                                specificParams.put("token", split[2]);
                                specificParams.put("timestamp", split[3]); //ep解密后的结果里面获取的时间戳倒数1位
                                specificParams.put("duration", duration); //用音频截取的duration参数

                                // Only a q or tag_name entry is URL-encoded, and only the first
                                // one found. Replacing the value of an existing key is not a
                                // structural change to the HashMap, so it is allowed during
                                // iteration, and break leaves the loop right after it.
                                for (Map.Entry<String, String> entry : specificParams.entrySet()) {
                                    final String key = entry.getKey();
                                    if (key.equals("q") || key.equals("tag_name")) {
                                        String temp;
                                        try {
                                            temp = URLEncoder.encode(entry.getValue(), "UTF-8");
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                            temp = null;
                                        }
                                        specificParams.put(key, temp);
                                        break;
                                    }
                                }
                                StringBuilder paramSb = new StringBuilder();

                                // The TreeMap sorts keys in String order, so the query always
                                // reads buy_key, duration, sign, timestamp, token.
                                TreeMap<String, String> treeMap = new TreeMap<>();
                                treeMap.putAll(specificParams);

                                for (Map.Entry<String, String> entry : treeMap.entrySet()) {
                                    String value = entry.getValue();
                                    // An entry with a null value is left out of the query and also
                                    // removed from specificParams.
                                    if (value != null) {
                                        paramSb.append(entry.getKey()).append("=").append(value).append("&");
                                    } else if (entry.getKey() != null) {
                                        specificParams.remove(entry.getKey());
                                    }
                                }
                                // This removes the trailing "&". If every value was null,
                                // specificParams is empty and nothing is trimmed.
                                if (!specificParams.isEmpty() && paramSb.length() > 0) {
                                    paramSb.deleteCharAt(paramSb.length() - 1);
                                }
                                // The result has the form domain + "/download/" + apiVersion + "/"
                                // + decrypted file id + "?" + query. For example, domain D,
                                // version v1 and file f give "D/download/v1/f?buy_key=...".
                                String url = sb.append(apiVersion).append("/").append(encryptStr).append("?").append(paramSb.toString()).toString();
                                Logger2.debug("Test", "encryptStr url built");
                                encryptStr = url;
                            }
                        }
                    }
                }
            }
        }
        return encryptStr;
    }
}

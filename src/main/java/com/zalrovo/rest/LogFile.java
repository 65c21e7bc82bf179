/*
 * Appends readable request, response and push records to daily text files under a folder on
 * external storage. createLogFile makes sure the subfolder exists, points the shared static
 * pathFile at today's file and creates it. writeLogToFile then appends to whatever pathFile holds,
 * so a create call must come first. The setHttp* helpers add sections to a StringBuffer that the
 * caller owns. The write entry points escape and URL-decode the text before appending it.
 */
package com.zalrovo.rest;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.ximalaya.xiaoya.mobilesdk.utils.PublicMethod;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogFile {

    /**
     * Resolved once, when the class loads.
     */
    public static final String PATH = Environment.getExternalStorageDirectory().getPath() + "/orionSdk/";
    /**
     * Shared by every writer and overwritten by each createLogFile call; it stays empty until the
     * first one.
     */
    public static String pathFile = "";

    /**
     * 将字符串中的 \\uXXXX 转义还原为字符
     */
    public static String convert(String utfString) {
        StringBuilder sb = new StringBuilder();
        if (TextUtils.isEmpty(utfString)) {
            return "";
        }
        int i = -1;
        int pos = 0;

        while ((i = utfString.indexOf("\\u", pos)) != -1) {
            sb.append(utfString.substring(pos, i));
            if (i + 5 < utfString.length()) {
                try {
                    sb.append((char) Integer.parseInt(utfString.substring(i + 2, i + 6), 16));
                    pos = i + 6;
                } catch (NumberFormatException e) {
                    // 不是合法的转义，原样保留
                    sb.append("\\u");
                    // After an invalid escape, scanning resumes just past the backslash-u, so the
                    // four characters that follow are copied literally.
                    pos = i + 2;
                }
            } else {
                // 末尾的转义不完整，原样保留
                pos = i;
                break;
            }
        }
        int length = utfString.length();
        sb.append(utfString.substring(pos, length));

        return sb.toString();
    }

    /**
     * 新建日志文件,返回是否成功
     * @return 成功返回true
     */
    public static boolean createLogFile(String dirFile) {
        File file = new File(new StringBuilder().append(PATH).append(dirFile).toString());
        judeDirExists(file);
        // pathFile is set even when the folder could not be made.
        pathFile = PATH + dirFile + "/" + getLogFileName();
        file = new File(pathFile);

        // 文件存在时不再创建文件
        if (file.exists()) {
            // An existing file counts as success, so calls on the same day append to one file.
            return true;
        }
        // 文件创建失败时返回false
        try {
            // The boolean result is ignored; only an IOException gives false.
            file.createNewFile();
        } catch (IOException exception) {
            Log.e("orion", "文件创建失败");
            exception.printStackTrace();
            return false;
        }
        return true;
    }


    /**
     * 以时间命名日志的文件名字
     */
    public static String getLogFileName() {
        Date date = new Date();

        // Uses the default time zone, so the file name changes at local midnight.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date) + ".log";
    }

    /**
     * 判断文件夹是否存在，不存在就新建
     * @param file 新加的文件夹
     */
    public static void judeDirExists(File file) {
        try {
            // When external storage is not mounted, no folder is made.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                if (!file.exists()) {
                    file.mkdirs();
                }
            }
        } catch (Exception e) {
            Log.e("orion", "判断文件夹是否存在发生错误");
        }
    }

    /**
     * 设置http
     */
    public static void setHttpHeaders(Request<?> request, StringBuffer stringBuffer) {
        stringBuffer.append("Headers:\n");
        for (String key : request.getHeaders().keySet()) {
            // Each header key's value is read back through getValue.
            stringBuffer.append(new StringBuilder().append(key).append(":").append(request.getHeaders().getValue(key)).append("\n").toString());
        }

    }

    public static void setHttpParams(Request<?> request, StringBuffer stringBuffer) {
        stringBuffer.append("参数:\n");
        for (String key : request.getParamKeyValues().keySet()) {
            stringBuffer.append(new StringBuilder().append(key).append(":").append(request.getParamKeyValues().getValue(key)).append("\n").toString());
        }
    }

    public static void setHttpResponse(Response<?> response, StringBuffer stringBuffer) {
        stringBuffer.append("返回内容:\n");
        if (response != null) {
            if (response.get() != null) {
                stringBuffer.append(convert(response.get().toString()));
            }
        }
        stringBuffer.append("\n");
        stringBuffer.append(" ==\n");
        stringBuffer.append(" end==\n");
        stringBuffer.append(" ==\n");

    }

    public static void setHttpUrl(Request<?> request, StringBuffer stringBuffer) {
        stringBuffer.append("\n");
        // Writes a blank line, then a timestamp, then the URL, to open a record.
        stringBuffer.append(PublicMethod.getSystemDateString() + "\n");
        stringBuffer.append(request.url() + "\n");
    }

    /**
     * 以追加方式将内容写入文件末尾
     */
    public static void writeByOutputStreamWrite(String path, String msg) {
        try {
            // Mode rw creates the file if it is missing. Seeking to the current length turns the
            // write into an append.
            RandomAccessFile raf = new RandomAccessFile(path, "rw");
            try {
                long fileLength = raf.length();
                raf.seek(fileLength);
                // getBytes uses the platform's default charset.
                raf.write(msg.getBytes());
            } finally {
                raf.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将日志写入到文件中
     *
     * @param content 输入日志内容
     */
    public static void writeLogToFile(String content) {
        try {
            writeByOutputStreamWrite(pathFile, content);
        } catch (Exception e) {
            Log.e("orion", "写入文件异常");
            e.printStackTrace();
        }
    }

    /**
     * 将日志信息写入到指定目录下的日志文件
     */
    public static void writeLogToFilePath(String dirFile, String noHttpReport) {
        if (createLogFile(dirFile)) {
            try {
                // Before decoding, a % not followed by two hex digits becomes %25 and + becomes
                // %2B, so both survive literally. For example, 50% a+b comes out unchanged while
                // a%20b becomes a b. If decoding fails, nothing is written.
                writeLogToFile(URLDecoder.decode(noHttpReport.toString().replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B"), "utf-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    public static void writePushLogToFile(String push) {
        // Push records go to the pushLog folder, and request records to dataSdk.
        if (createLogFile("pushLog")) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("\n");
            stringBuffer.append("push信息:"+"\n");
            stringBuffer.append(push+"\n");
            try {
                writeLogToFile(URLDecoder.decode(stringBuffer.toString().replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B"), "utf-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public static void writeRequestLogToFile(StringBuffer stringBuffer) {
        if (createLogFile("dataSdk")) {
            try {
                writeLogToFile(URLDecoder.decode(stringBuffer.toString().replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B"), "utf-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}

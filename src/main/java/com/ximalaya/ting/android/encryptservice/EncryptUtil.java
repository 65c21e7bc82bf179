/*
 * Puts a native library behind one shared instance. Callers get it through getInstance and call
 * process or getUuid. Each forwards the instance's context field to a native method and returns
 * that method's string result. The context field is public and nothing in this class sets it, so
 * it must be assigned before either call; otherwise the native side receives null. Only two of the
 * private native methods are called from Java in this class. The rest are declared with the same
 * context-first signature style.
 */
package com.ximalaya.ting.android.encryptservice;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.List;
import java.util.Map;

public class EncryptUtil {

    /**
     * Holding the instance in a nested class means it is created when EncryptUtilHolder is first
     * initialized, which the JVM does once and thread-safely on first access.
     */
    public static class EncryptUtilHolder{
        public final static EncryptUtil instance =  new EncryptUtil();
    }

    /**
     * Public and unset by default. process and getUuid hand its current value to native code, so
     * reassigning it changes what later calls send.
     */
    public Context context;
    public static boolean enabled;

    /**
     * Returns the single holder instance. The synchronized modifier makes concurrent callers take
     * the class lock before reading it.
     */
    public static synchronized EncryptUtil getInstance() {
        return EncryptUtilHolder.instance;
    }

    /**
     * Passes value together with the current context to the native hnHFnCwqor and returns the
     * result unchanged.
     */
    public String process(String value) {
        return hnHFnCwqor(context, value);
    }

    /**
     * Calls the native iMhvwLauir with the current context. DeviceTokenUtil stores this result as
     * its device token.
     */
    public String getUuid() {
        return iMhvwLauir(context);
    }

    // Native entry points; their names are bound by JNI and must not change.
    private native String AkGmgdwSOh(Context context, String[] keys, String[] values, int count);

    private native byte[] BZpJtraYXc(Context context, byte[] data, byte[] key);

    private native byte[] CXYRlwlkMS(Context context, byte[] data, byte[] key, byte[] extra);

    private native String DiemciTfZT(Context context, String value);

    private native String DpbGzqJsIx(Context context, String value);

    private native String GlsZaZWMWp(Context context, String value);

    private native String IyXDgoOzjH(Context context);

    private native String MInaJTYjMp(Context context, String[] keys, String[] values, int count);

    private native byte[] NmzTUpKbrU(Context context, long handle, byte[] data, int length);

    private native byte[] OMFjpEBcSa(Context context, byte[] data);

    private native String OUAbgRVpMc(Context context, String value);

    private native byte[] OiuDrxbuWR(Context context, byte[] data, byte[] key);

    private native String OltMYdHEgW(Context context, String[] keys, String[] values, int count);

    private native String OmjlfFTRoK(Context context, String value);

    private native String PVhbFCRVWv(Context context, String value);

    private native String PrqpCUbmVZ(Context context);

    private native String STeqjuXubc(Context context, String value);

    private native byte[] SXbkOyDKqK(Context context, long handle, byte[] data, int length);

    private native int XvKrnAffUG(Context context);

    private native byte[] ZKFExysVHr(Context context, byte[] data, byte[] key);

    private native byte[] ZmZXmqIMVt(Context context, byte[] data, byte[] key);

    private native byte[] aXOCanaxph(Context context, byte[] data);

    private native byte[] afuVFUNtfw(Context context, byte[] data, byte[] key);

    private native String cBUgEzCLPX(Context context, String value);

    private native String hnHFnCwqor(Context context, String value);

    private native String iMhvwLauir(Context context);

    private native String jleaWmOkaO(Context context, String first, String second);

    private native String kkMGImQhtF(Context context, String value);

    private native void nFNgIVcmYR(Context context, long handle);

    private native String oiiuqercTQ(Context context, String value);

    private native String pSrGSOMCYo(Context context, String[] keys, String[] values, int count);

    private native String qtcZEPFsJa(Context context, String value);

    private native String rEcXdlibRe(Context context, String value);

    private native String sxMaQOpsOT(Context context, String[] keys, String[] values, int count);

    private native String tfAPIKfcKm(Context context, String value);

    private native byte[] toziNLZIeE(Context context, byte[] data);

    private native List<PackageInfo> uOWamFJiJN(Context context, int flags);

    private native String uUAkBHEqjL(Context context, String[] keys, String[] values, int count);

    private native String vpXGfhkoXh(Context context, String value);

    private native String vraOZZNerm(Context context);

    private native String xDQMAduGkZ(Context context, Map<String, String> params);

    private native long xEhgeTcUke(Context context);

    private native byte[] yyUqcGmvsw(Context context, byte[] data);

}

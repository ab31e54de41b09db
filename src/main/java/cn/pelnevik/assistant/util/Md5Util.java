/*
 * Computes uppercase hex digests of UTF-8 strings and derives an app signature fingerprint by
 * hashing the package's signing certificates with MD5. init stores a Context and, optionally, a
 * provider. When a provider is set, getAppSign returns its value and never reads the Context.
 * Without a provider, init must run before getAppSign, or the method logs an error and returns an
 * empty string.
 */
package cn.pelnevik.assistant.util;

import app.ui.LogUtil;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    private static final String TAG = "Md5Util";
    private static Context sContext;
    /**
     * When non-null, this wins over the Context lookup in getAppSign.
     */
    private static AppSignProvider signCreatorListener = null;

    private Md5Util() {

    }

    public static void init(Context context) {
        sContext = context;
    }

    public static void init(Context context, AppSignProvider listener) {
        sContext = context;
        signCreatorListener = listener;
    }

    public static String md5Hex(String s) {
        return hexDigest(s, "MD5");
    }

    /**
     * algorithm takes any name MessageDigest accepts. Checked failures for the algorithm or the
     * charset are rethrown unchecked, so callers handle no checked exceptions.
     */
    public static String hexDigest(String s, String algorithm) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance(algorithm).digest(s.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("hexDigest should not be supported!", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UTF-8 should not be supported!", e);
        }
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Masking maps the signed byte to 0..255. Values below 0x10 get a leading zero, so
            // each byte yields exactly two characters; for example, byte 0x0A becomes "0a" and
            // then "0A".
            int i = (b & 0xFF);
            if (i < 0x10) hex.append("0");
            hex.append(Integer.toHexString(i));
        }
        // An MD5 digest therefore always gives 32 uppercase hex characters.
        return hex.toString().toUpperCase();
    }

    /**
     * Precedence is the provider first, then the package lookup. A missing init or any exception
     * during the lookup yields "".
     */
    public static String getAppSign() {
        if (signCreatorListener != null) {
            return signCreatorListener.getSign();
        }
        if (sContext == null) {
            LogUtil.logError(TAG, "getAppSign should init first");
            return "";
        }
        try {
            PackageManager pm = sContext.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(sContext.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            StringBuilder builder = new StringBuilder();
            // Certificate strings are concatenated in array order without separators before
            // hashing, so the order of the signatures affects the result.
            for (Signature signature : signatures) {
                builder.append(signature.toCharsString());
            }
            String sign = Md5Util.md5Hex(builder.toString());
            LogUtil.logError("getAppSign","getAppSign："+sign);
            return sign;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logError("getAppSign","Exception："+e);
        }
        return "";
    }



    public interface AppSignProvider {
        String getSign();
    }
}

/*
 * Hands out view ids from an atomic counter and caches device identifiers in static fields.
 * getDeviceId first reuses the in-memory id. Failing that, it reads the id from default
 * SharedPreferences. Failing that, it hashes build properties, the build fingerprint and the
 * Android ID into a name-based UUID. New or too-short ids go through SignFactory.getFinalDeviceId
 * and are written back to preferences. The instance methods only forward to the static ones, so
 * this class can serve as the IIdManager behind IdManagerFactory.
 */
package cn.pelnevik.lib.common.manager;

import app.ui.LogUtil;

import android.content.Context;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.pelnevik.assistant.R;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class IdManager implements IIdManager {

    /**
     * Holds the next id to return; it starts at 1.
     */
    private final static AtomicInteger sNextGeneratedId = new AtomicInteger(1);
    private static String mDeviceId = "";
    /**
     * Expected length of a finished device id. A cached id of any other length forces a reload
     * from preferences.
     */
    private static long DEVICE_ID_LEN = 41;
    public static String imei = null;
    public static String androidId = null;

    private static void cleanStoreDeviceId(Context context) {
        clearProfDeviceId(context);
    }

    /**
     * Stores "" instead of removing the key, and getDeviceId treats "" as absent.
     */
    private static void clearProfDeviceId(Context context) {
        final String DEVICE_ID = context.getString(R.string.preference_device_id);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(DEVICE_ID, "").apply();
    }

    /**
     * Lock-free: the method reads the counter, computes the successor, and retries if another
     * thread changed the counter in between. It returns the value it read, so the first call gives
     * 1, and the call after 0x00FFFFFF is returned gives 1 again.
     */
    public static int generateViewId() {
        while (true) {
            final int result = sNextGeneratedId.get();
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1;
            // Roll over to 1, not 0.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    public static String getAndroidId(Context context) {
        // Only a non-null result is cached; a null lookup is repeated on the next call.
        if (androidId == null) {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        return androidId;
    }

    /**
     * Synchronized so that concurrent first calls cannot each build and store a different id.
     */
    public synchronized static String getDeviceId(Context context) {
        if (TextUtils.isEmpty(mDeviceId) || mDeviceId.length() != DEVICE_ID_LEN) {
            // The stored value replaces the cache, even when the cache was non-empty but had the
            // wrong length.
            mDeviceId = getPrefDeviceId(context);
            if (TextUtils.isEmpty(mDeviceId)) { // 如果还是无，只能手动拼接了
                String shortDeviceId = "", android_id = "";
                String uniqueId = "";
                try {
                    shortDeviceId = "cover" +
                            Build.BOARD +
                            Build.CPU_ABI +
                            Build.DISPLAY +
                            Build.HOST +
                            Build.MANUFACTURER +
                            Build.MODEL +
                            Build.PRODUCT +
                            Build.USER;
                    uniqueId = Build.FINGERPRINT;
                    // Concatenating with "" turns a null Android ID into the string "null", which
                    // the check below catches.
                    android_id = "" + getAndroidId(context);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The finally block runs even if reading Build or the Android ID threw, so
                    // android_id always ends up non-empty. When the random UUID branch is taken,
                    // each regeneration gives a different id.
                    if (TextUtils.isEmpty(android_id) || TextUtils.equals("unknown", android_id.toLowerCase())
                            || TextUtils.equals("null", android_id.toLowerCase())) {
                        android_id = UUID.randomUUID().toString();
                    }
                }

                // nameUUIDFromBytes is deterministic, so the same build data and Android ID always
                // give the same UUID before finishing. getBytes uses the platform default charset.
                mDeviceId = SignFactory.getFinalDeviceId(UUID.nameUUIDFromBytes((shortDeviceId + uniqueId + android_id).getBytes()).toString());
                saveStoreDeviceId(context, mDeviceId);
            } else {
                // Stored ids longer than DEVICE_ID_LEN are returned unchanged and are not
                // rewritten.
                if (mDeviceId.length() < DEVICE_ID_LEN) {
                    mDeviceId = SignFactory.getFinalDeviceId(mDeviceId);
                    savePrefDeviceId(context, mDeviceId);
                }
            }
            LogUtil.logInfo("getDeviceId", "NowDeviceId:" + mDeviceId);
        }
        return mDeviceId;
    }

    public static String getIMEI(Context context) {
        // The value is cached once set, including "" when there is no telephony service or when
        // getDeviceId throws, for example for a missing permission.
        if (imei == null) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                imei = "";
            } else {
                try {
                    imei = tm.getDeviceId();
                } catch (Exception e) {
                    imei = "";
                }
            }
        }
        return imei;
    }

    private static String getPrefDeviceId(Context c) {
        String KEY = c.getString(R.string.preference_device_id);
        // The "" default means no id is stored.
        return PreferenceManager.getDefaultSharedPreferences(c).getString(KEY, "");
    }

    private static void savePrefDeviceId(Context c, String deviceId) {
        final String DEVICE_ID = c.getString(R.string.preference_device_id);
        PreferenceManager.getDefaultSharedPreferences(c).edit().putString(DEVICE_ID, deviceId).apply();
    }

    private static void saveStoreDeviceId(Context context, String deviceId) {
        savePrefDeviceId(context, deviceId);
    }

    @Override
    public int generateViewId_C() {
        return IdManager.generateViewId();
    }

    @Override
    public String getDeviceId_C(Context context) {
        return IdManager.getDeviceId(context);
    }

    @Override
    public String getIMEI_C(Context context) {
        return IdManager.getIMEI(context);
    }
}

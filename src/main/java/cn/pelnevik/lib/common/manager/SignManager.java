/*
 * Default ISignManager: a native method from the library loaded at class initialization finishes
 * device ids, while request signatures are built in Java with Md5Util.
 */
package cn.pelnevik.lib.common.manager;

import cn.pelnevik.assistant.util.Md5Util;

public class SignManager implements ISignManager {
    static {
        System.loadLibrary("wtf");
    }

    public static native String getFinalDeviceId(String str);

    public static native String getSign(String mobile, String theme, String platform);

    @Override
    public String getFinalDeviceId_J(String deviceId) {
        return SignManager.getFinalDeviceId(deviceId);
    }

    @Override
    public String getSign_J(String mobile, String theme, String platform) {
        // The hash covers the app signature followed by mobile, theme and platform, with no
        // separators. When getAppSign returns "", only the three arguments are hashed.
        return Md5Util.md5Hex(Md5Util.getAppSign() + mobile + theme + platform).toUpperCase();
    }
}

/*
 * Static facade over a replaceable ISignManager, which defaults to SignManager. Callers of
 * getFinalDeviceId and getSign never see the implementation.
 */
package cn.pelnevik.lib.common.manager;

public class SignFactory {

    private static ISignManager sManager = new SignManager();

    public static String getFinalDeviceId(String deviceId) {
        return sManager.getFinalDeviceId_J(deviceId);
    }

    public static String getSign(String mobile, String theme, String platform) {
        return sManager.getSign_J(mobile, theme, platform);
    }

    public static void setSignManger(ISignManager manager) {
        SignFactory.sManager = manager;
    }
}

/*
 * Contract behind SignFactory for finishing device ids and signing requests.
 */
package cn.pelnevik.lib.common.manager;

public interface ISignManager {
    String getFinalDeviceId_J(String deviceId);

    String getSign_J(String mobile, String theme, String platform);
}

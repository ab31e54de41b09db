/*
 * Supplies the app-specific values HttpUtil reads: versions, tokens, tenant, channel, device id,
 * base URL, debug flag, timeout in seconds, and handling of result status.
 */
package cn.pelnevik.assistant.http;

public interface IHttpInfoListener {
  String getVN();

  int getVC();

  String getSVN();

  String getTrackToken();

  String getTrackAppId();

  String getTenementId();

  String getToken();

  String getChannel();

  String getDeviceId();

  String getBaseUrl();

  boolean isDebug();

  long getTimeOutLength();

  boolean dealStatus(HttpResultEntity httpResult);
}

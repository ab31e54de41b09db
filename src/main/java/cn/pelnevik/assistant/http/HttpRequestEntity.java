/*
 * Builds the common envelope sent with a request. The caller's parameters are serialized to JSON
 * in data. A fresh random UUID account and the current millisecond timestamp are signed together
 * with the token. Tenant, channel, version and mode values come from the HttpUtil singleton, and
 * the device id comes from the caller or IdManagerFactory. getMapParams exposes every field as a
 * string map, and getParams joins a map into key=value pairs separated by "&".
 */
package cn.pelnevik.assistant.http;

import android.content.Context;
import android.text.TextUtils;

import cn.pelnevik.lib.common.manager.IdManagerFactory;
import cn.pelnevik.lib.common.manager.SignFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class HttpRequestEntity {
  private static final String KEY_VNO = "vno";
  private static final String KEY_APP_VNO = "app_vno";
  private static final String KEY_TIMESTAMP = "timestamp";
  private static final String KEY_TOKEN = "tfToken";
  private static final String KEY_TENANT_ID = "tfTenant";
  private static final String KEY_SIGN = "sign";
  private static final String KEY_DATA = "data";
  private static final String KEY_CLIENT = "client";
  private static final String KAY_ACCOUNT = "account";
  private static final String KEY_DEVICEID = "deviceid";
  private static final String KEY_CHANNEL = "channel";
  private static final String KEY_FILE = "file";
  private static final String KEY_TEEN_MODE = "teen_mode";
  private static final String KEY_SWITCH_SUGGEST = "switch_suggest";

  private String token = "";
  private String tenantId = "";
  private String timestamp;
  private String sign;
  private String data;
  private String vno;
  private String app_vno;
  private String client;
  private String account;
  private String deviceid;
  private String channel;
  private int teen_mode;
  private int switch_suggest;

  /**
   * Passes no device id, so the device id is taken from IdManagerFactory.
   */
  public HttpRequestEntity(Context context, HashMap params, String token) {
    this(context, params, token, null);
  }

  /**
   * The account is a new UUID and the time is the current instant, so two instances built with the
   * same token still get different signatures.
   */
  private String getSign(String account, String token, String time) {
    return SignFactory.getSign(account, token, time);
  }

  public HttpRequestEntity(Context context, HashMap params, String token, String deviceId) {

    // A null map is replaced by an empty one, which serializes to "{}".
    if (params == null) {
      params = new HashMap();
    }
    this.token = token;
    this.tenantId = HttpUtil.getInstance().getTenantId();
    this.account = UUID.randomUUID().toString();
    this.timestamp = String.valueOf(System.currentTimeMillis());
    this.sign = getSign(account, this.token, this.timestamp);
    Object obj = params.get(HttpUtil.PARAMS_ESCAPE_HTML_CHARS);
    params.remove(HttpUtil.PARAMS_ESCAPE_HTML_CHARS);
    if (obj instanceof Boolean) {
      if (((boolean) obj) == false) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        data = gson.toJson(params);
      } else {
        data = new Gson().toJson(params);
      }
    } else {
      data = new Gson().toJson(params);
    }
    client = "android";
    // Both null and "" fall back to the factory's device id.
    if (!TextUtils.isEmpty(deviceId)) {
      this.deviceid = deviceId;
    } else {
      this.deviceid = IdManagerFactory.getDeviceId(context);
    }

    this.channel = HttpUtil.getInstance().getChannel();
    this.vno = HttpUtil.getInstance().getSVN();
    this.app_vno = HttpUtil.getInstance().getVN();
    this.teen_mode = HttpUtil.getInstance().getTeenagerMode();
    this.switch_suggest = HttpUtil.getInstance().getRecommendMode();
  }

  /**
   * Builds a new map on each call. The two int modes are turned into strings, for example 1
   * becomes "1".
   */
  public HashMap<String, String> getMapParams() {
    HashMap<String, String> params = new HashMap<>();
    params.put(KEY_TIMESTAMP, timestamp);
    params.put(KEY_TOKEN, token);
    params.put(KEY_TENANT_ID, tenantId);
    params.put(KEY_SIGN, sign);
    params.put(KEY_DATA, data);
    params.put(KEY_CLIENT, client);
    params.put(KAY_ACCOUNT, account);
    params.put(KEY_DEVICEID, deviceid);
    params.put(KEY_CHANNEL, channel);
    params.put(KEY_VNO, vno);
    params.put(KEY_APP_VNO, app_vno);
    params.put(KEY_TEEN_MODE, String.valueOf(teen_mode));
    params.put(KEY_SWITCH_SUGGEST, String.valueOf(switch_suggest));

    return params;
  }

  public String getParams() {
    return getParams(getMapParams());
  }

  /**
   * Pairs come out in HashMap iteration order, so no key order is guaranteed, and values are not
   * URL-encoded. A map {a=1, b=2} yields "a=1&b=2" or "b=2&a=1". A null or empty map yields "".
   */
  public String getParams(HashMap<String, String> params) {
    if (params != null && params.size() > 0) {
      StringBuilder builder = new StringBuilder();
      Set<Map.Entry<String, String>> entrys = params.entrySet();
      for (Map.Entry<String, String> entry : entrys) {
        if (builder.length() > 0) {
          builder.append("&");
        }
        builder.append(entry.getKey());
        builder.append("=");
        builder.append(entry.getValue());
      }
      return builder.toString();
    }
    return "";
  }
}

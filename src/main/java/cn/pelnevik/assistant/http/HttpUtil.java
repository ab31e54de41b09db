/*
 * Lazily created singleton that builds the shared OkHttp client and Retrofit instance from values
 * supplied by an IHttpInfoListener. It also assembles signed parameter maps and query URLs. init
 * must run before the first getInstance: without a listener and context, the constructor returns
 * before building any client, and that instance is then cached. Every call first passes
 * CoverInterceptor for per-request timeouts, then a header interceptor that adds User-Agent, the
 * token when present, and tracking headers. Teenager and recommend modes are cached in fields and
 * written to shared preferences on change.
 */
package cn.pelnevik.assistant.http;

import app.ui.AppUtils;
import app.ui.LogUtil;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.net.Proxy;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class HttpUtil {

  private static final String TAG = "HttpUtil";

  /**
   * Static so that init can set it before the singleton exists. Nearly every per-app value is read
   * through it.
   */
  private static IHttpInfoListener mHttpInfoListener;

  /**
   * Fallback timeout in seconds, used when the listener reports zero or a negative length.
   */
  private static final long timeOut = 30;

  private OkHttpClient okHttpClient;

  private Retrofit retrofit;

  /**
   * Volatile so that the double-checked locking in getInstance never hands out a partly
   * constructed instance to another thread.
   */
  private volatile static HttpUtil httpUtil;

  public static Context sContext;

  /**
   * Callers put this key with a Boolean into their params map. HttpRequestEntity removes it and
   * uses false to turn off HTML escaping.
   */
  public static String PARAMS_ESCAPE_HTML_CHARS = "escapeHtmlChars";

  private int teenagerMode;

  private int recommendMode;

  public final String PREF_TEENAGER_MODE = "cover_http_teenager_mode";

  public final String PREF_RECOMMEND_MODE = "cover_http_recommend_mode";

  public static final int MODE_OPENED = 1;

  public static final int MODE_CLOSED = 0;

  /** 构造器 */
  private HttpUtil() {
    if (mHttpInfoListener == null || sContext == null) {
      LogUtil.logError(TAG, "please call init first");
      return;
    }

    teenagerMode = AppUtils.getPrefInt(sContext, PREF_TEENAGER_MODE, MODE_CLOSED);
    recommendMode = AppUtils.getPrefInt(sContext, PREF_RECOMMEND_MODE, MODE_OPENED);
    // Recommend closed with teenager open is not kept. Teenager mode is switched off and the
    // change is saved.
    if (recommendMode == MODE_CLOSED && teenagerMode == MODE_OPENED) {
      setTeenagerMode(MODE_CLOSED);
    }

    // Connect, read, write and whole-call limits all take getTimeOut in seconds. CoverInterceptor
    // can still override the first three per request.
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    okHttpClient =
        builder
            .connectTimeout(getTimeOut(), TimeUnit.SECONDS)
            .readTimeout(getTimeOut(), TimeUnit.SECONDS)
            .writeTimeout(getTimeOut(), TimeUnit.SECONDS)
            .callTimeout(getTimeOut(), TimeUnit.SECONDS)
            .sslSocketFactory(getSSLSocketFactory(), getTrustManager())
            .hostnameVerifier(getHostnameVerifier())
            .proxy(Proxy.NO_PROXY)
            .addInterceptor(new CoverInterceptor())
            .addInterceptor(
                chain ->
                    chain.proceed(
                        TextUtils.isEmpty(getToken())
                            ? chain
                                .request()
                                .newBuilder()
                                .removeHeader("User-Agent")
                                .addHeader("User-Agent", "covermedia-android")
                                .addHeader(
                                    "fmio_token",
                                    mHttpInfoListener.getTrackToken() == null
                                        ? ""
                                        : mHttpInfoListener.getTrackToken())
                                .addHeader(
                                    "fmio_appid",
                                    mHttpInfoListener.getTrackAppId() == null
                                        ? ""
                                        : mHttpInfoListener.getTrackAppId())
                                .build()
                            : chain
                                .request()
                                .newBuilder()
                                .removeHeader("User-Agent")
                                .addHeader("User-Agent", "covermedia-android")
                                .removeHeader("token")
                                .addHeader("token", getToken())
                                .addHeader(
                                    "fmio_token",
                                    mHttpInfoListener.getTrackToken() == null
                                        ? ""
                                        : mHttpInfoListener.getTrackToken())
                                .addHeader(
                                    "fmio_appid",
                                    mHttpInfoListener.getTrackAppId() == null
                                        ? ""
                                        : mHttpInfoListener.getTrackAppId())
                                .build()))
            .build();

    // In debug the client built above is discarded and replaced by this one. It has no
    // direct-proxy setting, adds HttpLogInterceptor after CoverInterceptor, and logs the final
    // request and the response.
    if (mHttpInfoListener.isDebug()) {
      okHttpClient =
          new OkHttpClient.Builder()
              .connectTimeout(getTimeOut(), TimeUnit.SECONDS)
              .readTimeout(getTimeOut(), TimeUnit.SECONDS)
              .writeTimeout(getTimeOut(), TimeUnit.SECONDS)
              .callTimeout(getTimeOut(), TimeUnit.SECONDS)
              .sslSocketFactory(getSSLSocketFactory(), getTrustManager())
              .hostnameVerifier(getHostnameVerifier())
              .addInterceptor(new CoverInterceptor())
              .addInterceptor(new HttpLogInterceptor())
              .addInterceptor(
                  chain -> {
                    Request request =
                        TextUtils.isEmpty(getToken())
                            ? chain
                                .request()
                                .newBuilder()
                                .removeHeader("User-Agent")
                                .addHeader("User-Agent", "covermedia-android")
                                .addHeader(
                                    "fmio_token",
                                    mHttpInfoListener.getTrackToken() == null
                                        ? ""
                                        : mHttpInfoListener.getTrackToken())
                                .addHeader(
                                    "fmio_appid",
                                    mHttpInfoListener.getTrackAppId() == null
                                        ? ""
                                        : mHttpInfoListener.getTrackAppId())
                                .build()
                            : chain
                                .request()
                                .newBuilder()
                                .removeHeader("User-Agent")
                                .addHeader("User-Agent", "covermedia-android")
                                .removeHeader("token")
                                .addHeader("token", getToken())
                                .addHeader(
                                    "fmio_token",
                                    mHttpInfoListener.getTrackToken() == null
                                        ? ""
                                        : mHttpInfoListener.getTrackToken())
                                .addHeader(
                                    "fmio_appid",
                                    mHttpInfoListener.getTrackAppId() == null
                                        ? ""
                                        : mHttpInfoListener.getTrackAppId())
                                .build();
                    // Logs the request after the token and tracking headers have been added.
                    LogUtil.logInfo(TAG, "request:" + request.toString());
                    Response response = chain.proceed(request);
                    // A failure while logging the response is caught, so the response is still
                    // returned.
                    try {
                      LogUtil.logInfo(TAG, "response all:" + response.toString());
                    } catch (Exception e) {
                      e.printStackTrace();
                    }
                    return response;
                  })
              .build();
    }

    // Retrofit tries converter factories in the order added. String and primitive bodies go to the
    // scalars converter, and everything else falls to Gson. Service methods may return RxJava 2
    // types. A null or malformed base URL makes Retrofit throw.
    retrofit =
        new Retrofit.Builder()
            .baseUrl(mHttpInfoListener.getBaseUrl())
            .client(okHttpClient)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build();
  }

  /**
   * Shares the same client, and with it the interceptors, timeouts and connection pool, but
   * targets another host.
   */
  public Retrofit createRetrofitForHost(String baseHost) {
    return new Retrofit.Builder()
        .baseUrl(baseHost)
        .client(okHttpClient)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build();
  }

  private HostnameVerifier getHostnameVerifier() {
    return HttpsURLConnection.getDefaultHostnameVerifier();
  }

  public static IHttpInfoListener getHttpInfoListener() {
    return mHttpInfoListener;
  }

  /** 获取实例 */
  public static HttpUtil getInstance() {
    // The unsynchronized check keeps later calls lock-free. The second check inside the lock stops
    // two threads from both constructing an instance.
    if (null == httpUtil) {
      synchronized (HttpUtil.class) {
        if (null == httpUtil) {
          httpUtil = new HttpUtil();
        }
      }
    }
    return httpUtil;
  }

  /**
   * Each call builds a new SSLContext trusting only the platform default trust manager. Any
   * failure is rethrown unchecked, so it surfaces from the constructor.
   */
  private static SSLSocketFactory getSSLSocketFactory() {
    try {
      X509TrustManager trustManager = getTrustManager();
      SSLContext sslContext = SSLContext.getInstance("SSL");
      sslContext.init(null, new TrustManager[] {trustManager}, new SecureRandom());
      return sslContext.getSocketFactory();
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  // Platform default trust store
  private static X509TrustManager getTrustManager() {
    try {
      TrustManagerFactory factory =
          TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      // Passing a null KeyStore makes the factory load the system's default trusted certificates.
      // The first X509 manager it returns is used.
      factory.init((KeyStore) null);
      for (TrustManager manager : factory.getTrustManagers()) {
        if (manager instanceof X509TrustManager) {
          return (X509TrustManager) manager;
        }
      }
      throw new IllegalStateException("No X509TrustManager available");
    } catch (GeneralSecurityException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Keeps the application context rather than the caller's, so the static field does not hold an
   * Activity. This must be called before the first getInstance.
   */
  public static void init(Context context, IHttpInfoListener httpInfoListener) {
    sContext = context.getApplicationContext();
    mHttpInfoListener = httpInfoListener;
  }

  /**
   * Passes no device id, so HttpRequestEntity takes it from IdManagerFactory.
   */
  public <T> HashMap<String, String> buildRequestMap(HashMap<String, T> params) {
    return new HttpRequestEntity(sContext, params, mHttpInfoListener.getToken()).getMapParams();
  }

  public boolean dealStatus(HttpResultEntity httpResult) {
    return mHttpInfoListener == null ? false : mHttpInfoListener.dealStatus(httpResult);
  }

  public String getBaseUrl() {
    return mHttpInfoListener == null || TextUtils.isEmpty(mHttpInfoListener.getBaseUrl())
        ? ""
        : mHttpInfoListener.getBaseUrl();
  }

  public String getChannel() {
    return mHttpInfoListener == null || TextUtils.isEmpty(mHttpInfoListener.getChannel())
        ? ""
        : mHttpInfoListener.getChannel();
  }

  public OkHttpClient getOkHttpClient() {
    return okHttpClient;
  }

  /**
   * Passes the listener's device id. An empty value still falls back inside HttpRequestEntity.
   */
  public HashMap getParams(HashMap map) {
    return new HttpRequestEntity(
            sContext, map, mHttpInfoListener.getToken(), mHttpInfoListener.getDeviceId())
        .getMapParams();
  }

  /**
   * The envelope is built first, then the caller's String-keyed entries are copied flat beside
   * data. A caller key matching an envelope key, such as "channel", overwrites it. The escape flag
   * is not copied, because building the envelope already removed it from this same map.
   */
  public HashMap getParams2(HashMap map) {
    HashMap hashMap = new HttpRequestEntity(sContext, map, mHttpInfoListener.getToken()).getMapParams();
    for (Object key : map.keySet()) {
      if (key instanceof String) {
        hashMap.put(key, map.get(key));
      }
    }
    return hashMap;
  }

  /** 创建post路径 */
  public String getPostUrl(String path) {
    // A null path becomes "", so the result is the bare base URL rather than one ending in "null".
    path = TextUtils.isEmpty(path) ? "" : path;
    return mHttpInfoListener.getBaseUrl() + path;
  }

  public Retrofit getRetrofit() {
    return retrofit;
  }

  public String getSVN() {
    return mHttpInfoListener == null || TextUtils.isEmpty(mHttpInfoListener.getSVN())
        ? ""
        : mHttpInfoListener.getSVN();
  }

  public String getTenantId() {
    return mHttpInfoListener == null || TextUtils.isEmpty(mHttpInfoListener.getTenementId())
        ? ""
        : mHttpInfoListener.getTenementId();
  }

  /**
   * A listener returning 0 gives 30 seconds. A listener returning 15 gives 15 seconds.
   */
  public long getTimeOut() {
    return mHttpInfoListener == null || mHttpInfoListener.getTimeOutLength() <= 0
        ? timeOut
        : mHttpInfoListener.getTimeOutLength();
  }

  public String getToken() {
    return mHttpInfoListener == null || TextUtils.isEmpty(mHttpInfoListener.getToken())
        ? ""
        : mHttpInfoListener.getToken();
  }

  /** 创建get路径 */
  public String getUrl(String path) {
    // Reads the listener directly, without the empty fallbacks of getSVN and getVN. With path
    // "news", SVN "5" and VN "2.1", the result is the base URL followed by
    // "news?vno=5&app_vno=2.1".
    path = TextUtils.isEmpty(path) ? "" : path;
    return mHttpInfoListener.getBaseUrl()
        + path
        + "?vno="
        + mHttpInfoListener.getSVN()
        + "&app_vno="
        + mHttpInfoListener.getVN();
  }

  /**
   * Appends the pairs after "?" in HashMap order without URL encoding. A null or empty map returns
   * path unchanged, and path gets no base URL or version parameters.
   */
  public String getUrl2(String path, HashMap params) {
    if (params != null && params.size() > 0) {
      StringBuilder builder = new StringBuilder();
      for (Object key : params.keySet()) {
        if (builder.length() > 0) {
          builder.append("&");
        }
        builder.append(key);
        builder.append("=");
        builder.append(params.get(key));
      }
      return path + "?" + builder.toString();
    }
    return path;
  }

  public String getVN() {
    return mHttpInfoListener == null || TextUtils.isEmpty(mHttpInfoListener.getVN())
        ? ""
        : mHttpInfoListener.getVN();
  }

  public int getRecommendMode() {
    return recommendMode;
  }

  /**
   * The field changes at once. apply writes to the default shared preferences asynchronously.
   */
  public void setRecommendMode(int mode) {
    this.recommendMode = mode;
    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(sContext).edit();
    editor.putInt(PREF_RECOMMEND_MODE, mode).apply();
  }

  public int getTeenagerMode() {
    return teenagerMode;
  }

  public void setTeenagerMode(int mode) {
    this.teenagerMode = mode;
    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(sContext).edit();
    editor.putInt(PREF_TEENAGER_MODE, mode).apply();
  }

  /**
   * getUrl already ends with a query string, so the extra pairs are joined with "&". For example,
   * {page=2} adds "&page=2" after app_vno.
   */
  public String getUrl(String path, HashMap params) {
    if (params != null && params.size() > 0) {
      StringBuilder builder = new StringBuilder();
      for (Object key : params.keySet()) {
        if (builder.length() > 0) {
          builder.append("&");
        }
        builder.append(key);
        builder.append("=");
        builder.append(params.get(key));
      }
      return getUrl(path) + "&" + builder.toString();
    }
    return getUrl(path);
  }
}

/*
 * Reads the chain's current timeouts and replaces each one whose private header is present and
 * non-empty. It then strips all three headers from the request and proceeds through a chain
 * carrying the adjusted timeouts.
 */
package cn.pelnevik.assistant.http;

import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Lets a single request override the client timeouts through private headers. The header values
 * are whole seconds; the chain's timeouts are milliseconds.
 */
public class CoverInterceptor implements Interceptor {

  public static final String KEY_CONNECT_TIMEOUT = "__connect_timeout";
  public static final String KEY_READ_TIMEOUT = "__read_timeout";
  public static final String KEY_WRITE_TIMEOUT = "__write_timeout";

  @Override
  public Response intercept(Chain chain) throws IOException {
    int connectTimeout = chain.connectTimeoutMillis();
    int readTimeout = chain.readTimeoutMillis();
    int writeTimeout = chain.writeTimeoutMillis();
    Request request = chain.request();

    String newConnectTimeout = request.header(KEY_CONNECT_TIMEOUT);
    String newReadTimeout = request.header(KEY_READ_TIMEOUT);
    String newWriteTimeout = request.header(KEY_WRITE_TIMEOUT);
    try {
      if (!TextUtils.isEmpty(newConnectTimeout)) {
        // Seconds become milliseconds, so a header value of "15" yields 15000.
        connectTimeout = Integer.parseInt(newConnectTimeout) * 1000;
      }
      if (!TextUtils.isEmpty(newReadTimeout)) {
        readTimeout = Integer.parseInt(newReadTimeout) * 1000;
      }
      if (!TextUtils.isEmpty(newWriteTimeout)) {
        writeTimeout = Integer.parseInt(newWriteTimeout) * 1000;
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      request =
          request
              .newBuilder()
              .removeHeader(KEY_CONNECT_TIMEOUT)
              .removeHeader(KEY_READ_TIMEOUT)
              .removeHeader(KEY_WRITE_TIMEOUT)
              .build();
    }

    // Each with*Timeout call returns a new chain, so the override covers only this call and leaves
    // the client's settings alone.
    return chain
        .withConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
        .withReadTimeout(readTimeout, TimeUnit.MILLISECONDS)
        .withWriteTimeout(writeTimeout, TimeUnit.MILLISECONDS)
        .proceed(request);
  }
}

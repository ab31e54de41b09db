/*
 * Generic response wrapper that Gson fills with message, status, the typed data payload and
 * extMsg. It also has public fields for response headers, raw response text and HTTP code. getData
 * and getObject both return the same payload.
 */
package cn.pelnevik.assistant.http;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import okhttp3.Headers;

public class HttpResultEntity<T> implements Serializable {
  private String message;

  private T data;

  /**
   * extMsg is read from the JSON key "extMsg" or "more", whichever the body uses.
   */
  @SerializedName(
      value = "extMsg",
      alternate = {"more"})
  public HttpExtMsgEntity extMsg;

  public Headers headers;

  public String response;

  public int httpCode;

  private int status;

  public T getData() {
    return data;
  }

  public Headers getHeaders() {
    return headers;
  }

  public String getMessage() {
    return message;
  }

  public T getObject() {
    return data;
  }

  public String getResponse() {
    return response;
  }

  public int getStatus() {
    return status;
  }

  public void setData(T data) {
    this.data = data;
  }

  public void setHeaders(Headers headers) {
    this.headers = headers;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setResponse(String response) {
    this.response = response;
  }

  public void setStatus(int status) {
    this.status = status;
  }
}

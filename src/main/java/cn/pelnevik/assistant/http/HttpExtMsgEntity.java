/*
 * Gson model for an extra message block. skinColorType is read from either JSON key and stays -1
 * when neither key is present.
 */
package cn.pelnevik.assistant.http;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HttpExtMsgEntity implements Serializable {

  @SerializedName(
      value = "skinColorType",
      alternate = {"theme_type"})
  public int skinColorType = -1;
}

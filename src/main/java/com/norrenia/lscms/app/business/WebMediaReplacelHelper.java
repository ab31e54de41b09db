package com.norrenia.lscms.app.business;

import android.content.Context;
import android.text.TextUtils;

import com.norrenia.lscms.app.model.ContentCmsInfoEntry;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Fills the HTML page template of the assets (content_template.html) with a content's title and
 * text. No template is shipped: readStringFromAssets then gives "".
 */
public class WebMediaReplacelHelper {
    private final Context context;
    private ContentCmsInfoEntry info;

    public WebMediaReplacelHelper(Context context) {
        this.context = context;
    }

    public String readStringFromAssets() {
        try (InputStream in = context.getAssets().open("content_template.html")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            return "";
        }
    }

    public void set_geComtenInfo(ContentCmsInfoEntry info) {
        this.info = info;
    }

    /** The template with {title} and {content} replaced by the content's. */
    public String findReplaceString(String template) {
        return template.replace("{title}", TextUtils.isEmpty(info.getTitle()) ? "" : info.getTitle())
                .replace("{content}", TextUtils.isEmpty(info.getContent()) ? "" : info.getContent());
    }
}

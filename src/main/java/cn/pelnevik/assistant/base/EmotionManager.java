/*
 * Turns bracketed tags in text into inline images and finds where such tags sit. A static block
 * fills two shared lists, one of image entries made by EmotionEntity.makeImage and one of
 * single-code-point strings, and wraps both as tabs in EMOTION_GROUP. Each text method runs the
 * FORMAT regex over its input and asks isEmotion whether a match equals the value of an image
 * entry. getEmotionString then resolves that entry's resource with getEmotionRes and sets an
 * ImageSpan over the match, while getEmotionPositions and hasEmotion only report matches. The
 * static block runs before any static method here, so the lists are always filled before a lookup.
 */
package cn.pelnevik.assistant.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import cn.pelnevik.assistant.R;
import cn.pelnevik.assistant.data.EmotionEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmotionManager {

    /**
     * Matches an opening bracket, one or more characters that are neither bracket, then a closing
     * bracket; nested brackets never match as a whole, so in "[[x]]" the only match is "[x]" from
     * index 1 to 4.
     */
    public static final String FORMAT = "\\[[^\\[\\]]+\\]";

    /**
     * Raw list of EmotionEntity items; lookups scan it in insertion order, so with duplicate
     * values the first entry wins.
     */
    public final static List EMOTION_XIAO_FENG_FENG = new ArrayList();
    /**
     * Raw list of String items, each one code point built by Character.toChars, so values above
     * 0xFFFF become a two-char surrogate pair; these items are not EmotionEntity, so text is never
     * matched against them.
     */
    public final static List EMOTION_EMOJI = new ArrayList();
    /**
     * Tabs hold references to the two lists above, not copies, so items added to either list later
     * are seen through its tab.
     */
    public final static List<EmotionTabEntity> EMOTION_GROUP = new ArrayList<>();

    static {
        // Only spots that FORMAT matches are compared with getValue(), so an entry can be found in
        // text only when its value has the bracketed form.
        EMOTION_XIAO_FENG_FENG.add(EmotionEntity.makeImage("[得意]", R.mipmap.emotion_deyi));
        EMOTION_XIAO_FENG_FENG.add(EmotionEntity.makeImage("[发怒]", R.mipmap.emotion_fanu));
        EMOTION_XIAO_FENG_FENG.add(EmotionEntity.makeImage("[花痴]", R.mipmap.emotion_huachi));
        EMOTION_XIAO_FENG_FENG.add(EmotionEntity.makeImage("[呕吐]", R.mipmap.emotion_outu));
        EMOTION_XIAO_FENG_FENG.add(EmotionEntity.makeImage("[可怜]", R.mipmap.emotion_kelian));
        EMOTION_XIAO_FENG_FENG.add(EmotionEntity.makeImage("[笑cry]", R.mipmap.emotion_xiaocry));
        EMOTION_XIAO_FENG_FENG.add(EmotionEntity.makeImage("[困]", R.mipmap.emotion_kun));
        EMOTION_XIAO_FENG_FENG.add(EmotionEntity.makeImage("[流汗]", R.mipmap.emotion_liuhan));
        EMOTION_XIAO_FENG_FENG.add(EmotionEntity.makeImage("[卖萌]", R.mipmap.emotion_maimeng));
        EMOTION_XIAO_FENG_FENG.add(EmotionEntity.makeImage("[流泪]", R.mipmap.emotion_liulei));
        EMOTION_XIAO_FENG_FENG.add(EmotionEntity.makeImage("[耍酷]", R.mipmap.emotion_shuaku));
        EMOTION_XIAO_FENG_FENG.add(EmotionEntity.makeImage("[白眼]", R.mipmap.emotion_baiyan));
        EMOTION_XIAO_FENG_FENG.add(EmotionEntity.makeImage("[爱心]", R.mipmap.emotion_aixin));
        EMOTION_XIAO_FENG_FENG.add(EmotionEntity.makeImage("[害羞]", R.mipmap.emotion_haixiu));
        EMOTION_XIAO_FENG_FENG.add(EmotionEntity.makeImage("[大笑]", R.mipmap.emotion_daxiao));
        EMOTION_XIAO_FENG_FENG.add(EmotionEntity.makeImage("[尴尬]", R.mipmap.emotion_ganga));
        EMOTION_XIAO_FENG_FENG.add(EmotionEntity.makeImage("[微笑]", R.mipmap.emotion_weixiao));
        EMOTION_XIAO_FENG_FENG.add(EmotionEntity.makeImage("[生气]", R.mipmap.emotion_shengqi));
        EMOTION_XIAO_FENG_FENG.add(EmotionEntity.makeImage("[坏笑]", R.mipmap.emotion_huaixiao));
        EMOTION_XIAO_FENG_FENG.add(EmotionEntity.makeImage("[鼻血]", R.mipmap.emotion_bixue));

        // Nothing in this class reads these items beyond the instanceof check that stops the scan
        // of this tab.
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F603)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F60D)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F612)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F633)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F601)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F618)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F609)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F620)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F61E)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F625)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F62D)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F61D)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F621)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F623)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F614)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F604)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F637)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F61A)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F613)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F602)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F60A)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F622)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F61C)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F628)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F630)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F632)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F60F)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F631)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F62A)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F616)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F60C)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F47F)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F47B)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F385)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F467)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F466)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F469)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F468)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F436)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F431)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F44D)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F44E)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F44A)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x270A)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x270C)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F4AA)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F44F)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F448)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F446)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F449)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F447)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F44C)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x2764)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F494)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F64F)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x2600)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F319)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F31F)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x26A1)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x2601)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x2614)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F341)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F33B)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F343)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F457)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F380)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F444)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F339)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x2615)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F382)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F559)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F37A)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F50D)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F4F1)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F3E0)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F697)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F381)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x26BD)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F4A3)));
        EMOTION_EMOJI.add(new String(Character.toChars(0x1F48E)));

        // Tab order here is the scan order used by isEmotion and getEmotionRes, with the image tab
        // first.
        EMOTION_GROUP.add(EmotionTabEntity.makeSelf("小疯蜂", EMOTION_XIAO_FENG_FENG));
        EMOTION_GROUP.add(EmotionTabEntity.makeSelf("emoji", EMOTION_EMOJI));
    }

    /**
     * Returns start and end (end exclusive, from Matcher) of each match that isEmotion accepts, in
     * text order; null is treated as empty and yields an empty list. For "ab[x]c" with "[x]" a
     * known value, the one position is start 2, end 5.
     */
    public static final List<EmotionPosition> getEmotionPositions(CharSequence source) {
        List<EmotionPosition> positions = new ArrayList<>();
        CharSequence value = source == null ? new SpannableString("") : source;
        Pattern pattern = Pattern.compile(FORMAT);
        Matcher matcher = pattern.matcher(value);
        // find() resumes after the previous match, so reported positions never overlap.
        while (matcher.find()) {
            if (isEmotion(matcher.group())) {
                EmotionPosition position = new EmotionPosition();
                position.setStart(matcher.start());
                position.setEnd(matcher.end());
                positions.add(position);
            }
        }
        return positions;
    }

    /**
     * Returns getRes() of the first EmotionEntity, across tabs in EMOTION_GROUP order, whose
     * getValue() equals key, or 0 for an empty key or no match. It walks the lists in the same
     * order and with the same stops as isEmotion, so any key isEmotion accepts is found here.
     */
    private final static int getEmotionRes(String key) {
        if (TextUtils.isEmpty(key)) {
            return 0;
        }
        if (EMOTION_GROUP == null || EMOTION_GROUP.isEmpty()) {
            return 0;
        }
        for (EmotionTabEntity tab : EMOTION_GROUP) {
            if (tab.getDataList() == null || tab.getDataList().isEmpty()) {
                continue;
            }
            for (int i = 0; i < tab.getDataList().size(); i++) {
                // A tab is scanned only up to its first item that is not an EmotionEntity; break
                // moves on to the next tab, which is how the tab of Strings is passed over at its
                // first item.
                if (!(tab.getDataList().get(i) instanceof EmotionEntity)) {
                    break;
                }
                if (key.equals(((EmotionEntity) tab.getDataList().get(i)).getValue())) {
                    return ((EmotionEntity) tab.getDataList().get(i)).getRes();
                }
            }
        }
        return 0;
    }

    /**
     * Null or empty input returns "" with no spans; otherwise the text is copied into a new
     * SpannableString, so the spans land on that copy and not on the caller's object, and the
     * SpannableString overload does the work.
     */
    public static final CharSequence getEmotionString(Context context, CharSequence source, float fontHeight) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        SpannableString spannableString = new SpannableString(source);
        return getEmotionString(context, spannableString, fontHeight);
    }

    /**
     * Stops at the first match isEmotion accepts; null or empty input returns false without
     * scanning.
     */
    public static boolean hasEmotion(CharSequence source) {
        if (TextUtils.isEmpty(source)) {
            return false;
        }
        SpannableString spannableString = new SpannableString(source);
        Pattern pattern = Pattern.compile(FORMAT);
        Matcher matcher = pattern.matcher(spannableString);
        while (matcher.find()) {
            if (isEmotion(matcher.group())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when key equals getValue() of some EmotionEntity, found with the same per-tab stop
     * at the first non-EmotionEntity item as getEmotionRes; the comparison is exact String.equals.
     */
    private static final boolean isEmotion(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        if (EMOTION_GROUP == null || EMOTION_GROUP.isEmpty()) {
            return false;
        }
        for (EmotionTabEntity tab : EMOTION_GROUP) {
            if (tab.getDataList() == null || tab.getDataList().isEmpty()) {
                continue;
            }
            for (int i = 0; i < tab.getDataList().size(); i++) {
                if (!(tab.getDataList().get(i) instanceof EmotionEntity)) {
                    break;
                }
                if (key.equals(((EmotionEntity) tab.getDataList().get(i)).getValue())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sets the spans on this same SpannableString and returns it, so the caller's object is
     * changed in place; null becomes a new empty string. Each image is a fontHeight square
     * truncated to int, so 23.7 gives 23 by 23 pixels.
     */
    public static final SpannableString getEmotionString(Context context, SpannableString source, float fontHeight) {
        source = source == null ? new SpannableString("") : source;
        Pattern pattern = Pattern.compile(FORMAT);
        Matcher matcher = pattern.matcher(source);
        while (matcher.find()) {
            if (isEmotion(matcher.group())) {
                // isEmotion has already accepted this text, so getEmotionRes finds the same entry
                // and returns its resource.
                Drawable drawable = ContextCompat.getDrawable(context, getEmotionRes(matcher.group()));
                drawable.setBounds(0, 0, (int) fontHeight, (int) fontHeight);
                // EXCLUSIVE_EXCLUSIVE: text typed at either end of the span stays outside the image.
                source.setSpan(new ImageSpan(drawable) {
                                   @Override
                                   public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
                                       Drawable d = getDrawable();
                                       // save and restore keep the translate from shifting
                                       // whatever is drawn after this span.
                                       canvas.save();
                                       int transY = bottom - d.getBounds().bottom;
                                       Paint.FontMetricsInt fm = paint.getFontMetricsInt();
                                       transY -= fm.descent / 2;
                                       canvas.translate(x, transY);
                                       d.draw(canvas);
                                       canvas.restore();
                                   }
                               }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return source;
    }

}

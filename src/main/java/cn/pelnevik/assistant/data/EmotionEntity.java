/*
 * Describes one entry of four kinds: empty, emoji, image or delete. Each kind is built by its own
 * make factory, which sets type and only the fields that kind uses.
 */
package cn.pelnevik.assistant.data;

import android.content.Context;

import cn.pelnevik.assistant.R;

public class EmotionEntity {

    public static final int TYPE_EMPTY = 0;
    public static final int TYPE_EMOJI = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_DELETE = 3;

    /**
     * Equals the number of TYPE_ codes, which run from 0 to 3.
     */
    public static final int TYPE_COUNT = 4;

    private int type;
    /**
     * Resource id; it stays 0 for empty and emoji entries.
     */
    private int res;

    private String value;

    public int getRes(){
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    /**
     * Delete entries carry the delete icon resource and no value.
     */
    public static EmotionEntity makeDelete(Context context){

        EmotionEntity entity = new EmotionEntity();
        entity.setType(EmotionEntity.TYPE_DELETE);
        entity.setRes(R.mipmap.emotion_delete_day);

        return entity;
    }

    public static EmotionEntity makeEmoji(String value){

        EmotionEntity entity = new EmotionEntity();
        entity.setType(EmotionEntity.TYPE_EMOJI);
        entity.setValue(value);

        return entity;
    }

    /**
     * Leaves res at 0 and value null.
     */
    public static EmotionEntity makeEmpty(){

        EmotionEntity entity = new EmotionEntity();
        entity.setType(EmotionEntity.TYPE_EMPTY);

        return entity;
    }

    public static EmotionEntity makeImage(String value,int res){

        EmotionEntity entity = new EmotionEntity();
        entity.setType(EmotionEntity.TYPE_IMAGE);
        entity.setRes(res);
        entity.setValue(value);

        return entity;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}

/*
 * Declares one callback that receives an EmotionEntity.
 */
package cn.pelnevik.assistant.base;

import cn.pelnevik.assistant.data.EmotionEntity;

public interface IEmotion {

    void clickEmotion(EmotionEntity emotion);

}

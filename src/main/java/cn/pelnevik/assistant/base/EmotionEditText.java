/*
 * An edit text that re-renders the emotion codes in its text after every change and accepts picks
 * from an emotion panel through clickEmotion. A pick inserts text or sends a delete key, and the
 * text watcher then converts the result.
 */
package cn.pelnevik.assistant.base;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import cn.pelnevik.assistant.data.EmotionEntity;

public class EmotionEditText extends AppCompatEditText implements IEmotion  {

    private int positionStart;
    private int positionEnd;

    public EmotionEditText(Context context) {
        super(context);
        init();
    }

    public EmotionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmotionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Field initializers run after the super constructor returns, so textWatcher is already
        // set when init runs.
        addTextChangedListener(textWatcher);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // setText below resets the cursor, so the selection is saved first and restored
            // afterwards.
            positionStart = getSelectionStart();
            positionEnd = getSelectionEnd();
            // The watcher is detached during the rewrite because setText would otherwise call
            // afterTextChanged again without end.
            removeTextChangedListener(textWatcher);
            if(EmotionManager.hasEmotion(getText().toString())) {
                // The text is rebuilt only when EmotionManager finds an emotion, and the current
                // line height is passed along.
                setText(EmotionManager.getEmotionString(getContext(),getText().toString(),getLineHeight()));
            }
            setSelection(positionStart, positionEnd);
            addTextChangedListener(textWatcher);

        }
    };

    @Override
    public void clickEmotion(EmotionEntity entity) {
        if(entity != null){
            int type = entity.getType();
            // emoji and image entries insert the emotion text, the delete entry deletes
            if(type == EmotionEntity.TYPE_EMOJI||type == EmotionEntity.TYPE_IMAGE){
                // The emotion's value is inserted at the cursor, and the watcher then converts it.
                getText().insert(getSelectionStart(), entity.getValue());
            }else if(type == EmotionEntity.TYPE_DELETE){
                // Only a key-down event is sent; it acts as a backspace at the cursor.
                dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            }
        }
    }
}

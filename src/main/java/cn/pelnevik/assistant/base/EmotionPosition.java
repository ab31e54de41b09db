package cn.pelnevik.assistant.base;

/**
 * Where one emotion key stands in a text: [start, end) char offsets.
 */
public class EmotionPosition {
    private int start;
    private int end;

    public void setStart(int start) {
        this.start = start;
    }

    public void setEnd(int end) {
        this.end = end;
    }
}

/*
 * Both values are fixed at construction and cannot change afterwards; of the two, only the image
 * is exposed through a getter.
 */
package com.norrenia.lscms.app.model;

/**
 * A page image with its caption.
 */
public class ImageNewsChannel {
    private final String img;
    private final String introduction;

    public ImageNewsChannel(String img, String introduction) {
        this.img = img;
        this.introduction = introduction;
    }

    public String getImg() {
        return img;
    }
}

package com.as.src;

import java.awt.Image;
import java.awt.Toolkit;

/** Images from their encoded bytes (PNG, JPEG, GIF). */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static Image load(byte[] bytes) {
        return Toolkit.getDefaultToolkit().createImage(bytes);
    }
}

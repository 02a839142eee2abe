/*
 * Icon helpers for screen buttons. Scaling wraps a smooth rescale of the image in a new ImageIcon.
 * The refresh and add icons are loaded from resources in this class's package, and each call
 * builds a new icon.
 */
package com.as.interfaces.UiFiles;

import java.awt.Image;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The icons of the screens' buttons, and scaling of icons.
 */
public final class UiImageUtils {

    private UiImageUtils() {
    }

    public static Icon resizeIcon(ImageIcon icon, int width, int height) {
        // Passing -1 for either width or height keeps the aspect ratio.
        return new ImageIcon(icon.getImage().getScaledInstance(width, height, Image.SCALE_SMOOTH));
    }

    public static Icon scaleIcon(ImageIcon icon, int width, int height) {
        return resizeIcon(icon, width, height);
    }

    public static ImageIcon getRefreshIcon() {
        return new ImageIcon(UiImageUtils.class.getResource("refresh.png"));
    }

    public static ImageIcon getAddImage() {
        return new ImageIcon(UiImageUtils.class.getResource("add.png"));
    }
}

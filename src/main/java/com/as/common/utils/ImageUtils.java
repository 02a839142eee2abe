package com.as.common.utils;

import java.awt.Image;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * Loads the images a print shows.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * The image at the path, null for no path or a file that cannot be read.
     */
    public static Image toImage(String path) {
        try {
            return path == null ? null : ImageIO.read(new File(path));
        } catch (Exception e) {
            return null;
        }
    }
}

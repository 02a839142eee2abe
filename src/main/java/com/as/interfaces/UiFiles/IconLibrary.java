/*
 * Static helpers that load icons. Named PNGs are read as class resources next to this class,
 * resize scales any ImageIcon, and getTableImage resolves a stored image through GarleBexUtils and
 * scales it to 16x16. Each call builds a new ImageIcon; nothing is cached.
 */
package com.as.interfaces.UiFiles;

import com.as.common.utils.GarleBexUtils;

import java.awt.Image;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The icons of the shared UI files, loaded from the PNG files beside this class.
 */
public final class IconLibrary {

    private IconLibrary() {
    }

    private static ImageIcon load(String name) {
        // getResource resolves the name relative to this class's package, with ".png" appended.
        return new ImageIcon(IconLibrary.class.getResource(name + ".png"));
    }

    public static Icon resize(Icon icon, int width, int height) {
        // The icon must be an ImageIcon, or the cast throws. Width and height are applied as
        // given, so the aspect ratio is not kept.
        return new ImageIcon(((ImageIcon) icon).getImage().getScaledInstance(width, height, Image.SCALE_SMOOTH));
    }

    public static Icon rotateLeftIcon() {
        return load("rotateLeft");
    }

    public static Icon rotateRightIcon() {
        return load("rotateRight");
    }

    public static Icon zoomInIcon() {
        return load("zoomIn");
    }

    public static Icon zoomOutIcon() {
        return load("zoomOut");
    }

    public static Icon getModeOneIcon() {
        return load("modeOne");
    }

    public static Icon getModeTwoIcon() {
        return load("modeTwo");
    }

    public static Icon getModeThreeIcon() {
        return load("modeThree");
    }

    public static Icon getStatusCIcon() {
        return load("statusC");
    }

    public static Icon getStatusOIcon() {
        return load("statusO");
    }

    public static Icon getStatusRIcon() {
        return load("statusR");
    }

    public static Icon getDefaultIcon() {
        return load("default");
    }

    /**
     * The stored image of that name, 16x16.
     */
    public static Icon getTableImage(String name) {
        // Always 16x16, whatever the stored image's size.
        return resize(new ImageIcon(GarleBexUtils.resolveImageUrl(name)), 16, 16);
    }
}

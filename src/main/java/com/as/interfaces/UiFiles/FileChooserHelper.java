package com.as.interfaces.UiFiles;

import com.as.common.utils.GarleBexUtils;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * FileChooserHelper.java
 * This class provides a helper so that callers can invoke a file chooser and
 * include a preview panel for supported file types.
 */
public final class FileChooserHelper {

    /**
     * Shared helper made on first use. Its choosers are kept, so each chooser reopens in the
     * directory last used.
     */
    private static FileChooserHelper instance = null;
    private JFileChooser openChooser = null;
    private JFileChooser saveChooser = null;

    public static FileChooserHelper getInstance() {
        if (instance == null) {
            instance = new FileChooserHelper();
        }
        return instance;
    }

    public final String promptFileName() {
        // Print modes 1, 4 and 5 ask for a typed name. Other modes pick an image and return only
        // its name, without the directory. Cancel gives null either way.
        switch (GarleBexUtils.getSettings().getPrintMode()) {
            case 1:
            case 4:
            case 5:
                return JOptionPane.showInputDialog(null, "File Name");
            default:
                File file = chooseImageFile();
                if (file == null) {
                    return null;
                }
                return file.getName();
        }
    }

    public final File chooseImageFile() {
        // Set up only on first use, so the default directory from settings applies only to the
        // first dialog.
        if (openChooser == null) {
            openChooser = new JFileChooser();
            openChooser.addChoosableFileFilter(new ImageFileFilter(this));
            openChooser.setAcceptAllFileFilterUsed(false);
            openChooser.setAccessory(new ImagePreview(openChooser));
            if (GarleBexUtils.getSettings() != null && GarleBexUtils.getSettings().getDefaultDirectory() != null) {
                openChooser.setCurrentDirectory(new File(GarleBexUtils.getSettings().getDefaultDirectory()));
            }
        }
        int result = openChooser.showDialog(null, "Attach");
        if (result == JFileChooser.APPROVE_OPTION) {
            File theFile = openChooser.getSelectedFile();
            // An approved choice that is not an existing image file gives null, the same as
            // cancel.
            if (theFile.isFile() && isImageFile(theFile)) {
                return theFile;
            }
        }
        return null;
    }

    public final File chooseAnyFile() {
        if (saveChooser == null) {
            saveChooser = new JFileChooser();
            // chooseAnyFile and chooseBarcodeFile share saveChooser, so each sets its own
            // filters before showing it.
            saveChooser.setAcceptAllFileFilterUsed(false);
        }
        saveChooser.resetChoosableFileFilters();
        int result = saveChooser.showDialog(null, "Attach");
        if (result == JFileChooser.APPROVE_OPTION) {
            File theFile = saveChooser.getSelectedFile();
            return theFile;
        }
        return null;
    }

    public final File chooseBarcodeFile() {
        if (saveChooser == null) {
            saveChooser = new JFileChooser();
            saveChooser.setAcceptAllFileFilterUsed(false);
        }
        saveChooser.resetChoosableFileFilters();
        saveChooser.addChoosableFileFilter(new BarcodeFileFilter(this));
        int result = saveChooser.showDialog(null, "Attach");
        if (result == JFileChooser.APPROVE_OPTION) {
            File theFile = saveChooser.getSelectedFile();
            if (theFile.isFile() && isBarcodeFile(theFile)) {
                return theFile;
            }
        }
        return null;
    }

    /**
     * This method checks if file selected is an image file
     *
     * @param file An instance of <code>File</code> whose type is to be
     * determined
     * @return true if file is an image file else false
     */
    static boolean isImageFile(File file) {
        // Takes everything after the last dot and compares it ignoring case: "photo.JPG" gives
        // "JPG". A name with no dot is compared whole.
        String postfix = file.getName().substring(file.getName().lastIndexOf(".") + 1, file.getName().length());

        if (postfix != null) {
            if (postfix.equalsIgnoreCase("jpeg") || postfix.equalsIgnoreCase("bmp") || postfix.equalsIgnoreCase("jpg")
                    || postfix.equalsIgnoreCase("gif") || postfix.equalsIgnoreCase("tiff")
                    || postfix.equalsIgnoreCase("tif")
                    || postfix.equalsIgnoreCase("eadc") || postfix.equalsIgnoreCase("png")) {
                return true;
            }
        }
        return false;
    }

    static boolean isBarcodeFile(File file) {
        String postfix = file.getName().substring(file.getName().lastIndexOf(".") + 1, file.getName().length());
        // Matches ignoring case, e.g. "labels.barcodeprint".
        if (postfix != null && postfix.equalsIgnoreCase("BarcodePrint")) {
            return true;
        }
        return false;
    }
}

/*
 * Two file filters and a thumbnail preview for a JFileChooser. Both filters let directories
 * through and decide on plain files by the static image or barcode test of FileChooserHelper.
 * ImagePreview listens to the chooser's selected-file changes and shows a thumbnail of the chosen
 * file.
 */
package com.as.interfaces.UiFiles;

import java.awt.Dimension;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileFilter;

/**
 * The file filters and the image preview of the file choosers.
 */
final class ImageFileFilter extends FileFilter {

    ImageFileFilter(FileChooserHelper helper) {
    }

    @Override
    public boolean accept(File f) {
        // Directories must pass, or the chooser could not be navigated into subfolders.
        return f.isDirectory() || FileChooserHelper.isImageFile(f);
    }

    @Override
    public String getDescription() {
        return "Images";
    }
}

final class BarcodeFileFilter extends FileFilter {

    BarcodeFileFilter(FileChooserHelper helper) {
    }

    @Override
    public boolean accept(File f) {
        return f.isDirectory() || FileChooserHelper.isBarcodeFile(f);
    }

    @Override
    public String getDescription() {
        return "Barcode print files";
    }
}

/**
 * Shows a 100x100 thumbnail of the image file selected in the chooser.
 */
final class ImagePreview extends JLabel {

    ImagePreview(JFileChooser chooser) {
        setPreferredSize(new Dimension(110, 100));
        setHorizontalAlignment(SwingConstants.CENTER);
        // Only selection changes are heard, so the icon changes each time the user clicks a
        // different file.
        chooser.addPropertyChangeListener(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY, (PropertyChangeEvent e) -> {
            File f = (File) e.getNewValue();
            // A null icon clears the preview when nothing is selected or the file is not an image.
            // A height of -1 keeps the aspect ratio, so a 400x200 image becomes 100x50.
            setIcon(f == null || !FileChooserHelper.isImageFile(f) ? null
                    : new ImageIcon(new ImageIcon(f.getPath()).getImage().getScaledInstance(100, -1, Image.SCALE_FAST)));
        });
    }
}

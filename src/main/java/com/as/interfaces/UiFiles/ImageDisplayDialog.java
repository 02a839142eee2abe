/*
 * Shows one image at a time in a dialog with rotate and zoom buttons, reached through a lazily
 * created shared instance. loadImage or showIcon stores the source icon. updateDisplay then scales
 * a copy by the current zoom factor, measured against the label or panel size, and scaleIcon and
 * rotateIcon draw it at 0, 90, 180 or 270 degrees before placing it in the label. Static handlers
 * change rotation or zoomIndex and redraw, and handleClose clears the state and drops the shared
 * instance. Zoom and rotation never alter originalIcon, so each redraw starts from it.
 */
package com.as.interfaces.UiFiles;

import com.as.common.utils.GarleBexUtils;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Dialog to display image based on imagename
 *
 */
public class ImageDisplayDialog extends JDialog {

    /**
     * Shared instance from getInstance; handleClose sets it back to null so the next call builds a
     * new dialog.
     */
    static ImageDisplayDialog instance;
    /**
     * Set to 1 or 2 by the rotate handlers and to 0 by loadImage and handleClose; the drawing code
     * reads rotation instead.
     */
    int rotateState = 0;
    /**
     * Current angle in degrees; the rotate handlers keep it at 0, 90, 180 or 270.
     */
    int rotation = 0;
    /**
     * Index shared by zoomLabels and zoomFactors; it stays in range only because updateDisplay
     * disables the zoom buttons at either end.
     */
    int zoomIndex = 0;
    private String[] zoomLabels = {"100%","150%","200%","300%","400%"};
    /**
     * Percentages parallel to zoomLabels; each is divided by 100 to give a multiplier, so 150
     * gives 1.5.
     */
    private float[] zoomFactors = {100,150,200,300,400};
    ImageIcon scaledIcon;
    ImageIcon originalIcon = null;
    /**
     * Screen size read when the dialog is built; loadImage may shrink its height by 25 and applies
     * it as the window size, and handleClose nulls it.
     */
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    /**
     * Captured once from the first screen size, so these keep the full screen dimensions after
     * screenSize itself is changed.
     */
    private Double screenHeight = screenSize.getHeight();
    private Double screenWidth = screenSize.getWidth();

    public static ImageDisplayDialog getInstance() {
        if (instance == null) {
            instance = new ImageDisplayDialog();
        }
        return instance;
    }

    public ImageDisplayDialog() {
        toolBar = new JPanel();
        rotateRightButton = new JButton();
        rotateLeftButton = new JButton();
        zoomInButton = new JButton();
        zoomOutButton = new JButton();
        zoomCombo = new JComboBox<>();
        scrollPane = new JScrollPane();
        imagePanel = new JPanel();
        imageLabel = new ImageDisplayLabel(this);

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new ImageDisplayWindowListener(this));

        rotateRightButton.setActionCommand(org.openide.util.NbBundle.getMessage(ImageDisplayDialog.class, "ADCDiaplayImageDialog.btnRight.actionCommand")); // NOI18N
        rotateRightButton.setLabel(org.openide.util.NbBundle.getMessage(ImageDisplayDialog.class, "ADCDiaplayImageDialog.btnRight.label")); // NOI18N
        rotateRightButton.addActionListener(new RotateRightListener(this));
        rotateLeftButton.setActionCommand(org.openide.util.NbBundle.getMessage(ImageDisplayDialog.class, "ADCDiaplayImageDialog.btnLeft.actionCommand")); // NOI18N
        rotateLeftButton.setLabel(org.openide.util.NbBundle.getMessage(ImageDisplayDialog.class, "ADCDiaplayImageDialog.btnLeft.label")); // NOI18N
        rotateLeftButton.addActionListener(new RotateLeftListener(this));
        zoomInButton.setActionCommand(org.openide.util.NbBundle.getMessage(ImageDisplayDialog.class, "ADCDiaplayImageDialog.btnZoomIn.actionCommand")); // NOI18N
        zoomInButton.setLabel(org.openide.util.NbBundle.getMessage(ImageDisplayDialog.class, "ADCDiaplayImageDialog.btnZoomIn.label")); // NOI18N
        zoomInButton.addActionListener(new ZoomInListener(this));
        zoomOutButton.setActionCommand(org.openide.util.NbBundle.getMessage(ImageDisplayDialog.class, "ADCDiaplayImageDialog.btnZoomOut.actionCommand")); // NOI18N
        zoomOutButton.setLabel(org.openide.util.NbBundle.getMessage(ImageDisplayDialog.class, "ADCDiaplayImageDialog.btnZoomOut.label")); // NOI18N
        zoomOutButton.addActionListener(new ZoomOutListener(this));
        // This model is replaced by zoomLabels further down, after the first pack.
        zoomCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));

        javax.swing.GroupLayout toolBarLayout = new javax.swing.GroupLayout(this.toolBar);
        this.toolBar.setLayout(toolBarLayout);
        toolBarLayout.setHorizontalGroup(
            toolBarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(toolBarLayout.createSequentialGroup()
                .addComponent(rotateRightButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(rotateLeftButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(zoomInButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(zoomOutButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(zoomCombo, javax.swing.GroupLayout.PREFERRED_SIZE, 43, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(331, Short.MAX_VALUE))
        );
        toolBarLayout.setVerticalGroup(
            toolBarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(toolBarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(rotateLeftButton)
                .addComponent(rotateRightButton)
                .addComponent(zoomInButton)
                .addComponent(zoomOutButton)
                .addComponent(zoomCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        imagePanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        imageLabel.setBackground(new java.awt.Color(204, 204, 255));
        imageLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        imageLabel.setText(org.openide.util.NbBundle.getMessage(ImageDisplayDialog.class, "ADCDiaplayImageDialog.displayImgLabel.text")); // NOI18N
        imageLabel.setAutoscrolls(true);
        imageLabel.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);

        javax.swing.GroupLayout imagePanelLayout = new javax.swing.GroupLayout(this.imagePanel);
        this.imagePanel.setLayout(imagePanelLayout);
        imagePanelLayout.setHorizontalGroup(
            imagePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(imageLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 540, Short.MAX_VALUE)
        );
        imagePanelLayout.setVerticalGroup(
            imagePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(imageLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 388, Short.MAX_VALUE)
        );

        // The panel, not the label, is the scroll pane's view.
        scrollPane.setViewportView(imagePanel);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this.getContentPane());
        this.getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(toolBar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 546, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(toolBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 394, Short.MAX_VALUE))
        );

        pack();

        //button icons
        rotateLeftButton.setText("");
        // Text is cleared so each button shows only its icon; the two rotate icons are resized to
        // 16 by 16.
        rotateRightButton.setText("");
        zoomInButton.setText("");
        zoomOutButton.setText("");
        rotateLeftButton.setIcon(IconLibrary.resize(IconLibrary.rotateLeftIcon(),16, 16));
        rotateRightButton.setIcon(IconLibrary.resize(IconLibrary.rotateRightIcon(),16, 16));
        zoomInButton.setIcon(IconLibrary.zoomInIcon());
        zoomOutButton.setIcon(IconLibrary.zoomOutIcon());
        //display zoomFactors
        zoomCombo.setModel(new javax.swing.DefaultComboBoxModel<>(zoomLabels));
        // The combo box has no listener here and is hidden, so zoom changes only through the two
        // buttons.
        zoomCombo.setVisible(false);

        // Packs again because the icon-only buttons and the new combo model change the preferred
        // sizes.
        pack();
    }

    /**
     * This method updates the display based on the <code>icon</code>in memory
     *
     * @param icon Instance of ImageIcon to display
     */
    public final void showIcon(ImageIcon icon) {
        // Keeps the current rotation and zoom, so the icon is drawn at whatever angle and factor
        // are already set.
        this.originalIcon = icon;
        this.setTitle("ADC: Image Display");
        // The dialog is modeless, so setVisible returns at once and updateDisplay runs right
        // after.
        this.setVisible(true);
        updateDisplay();
    }

    /**
     * this method updates the display based on the <code>fileName</code> image
     * file in system
     *
     * @param fileName Path of the file to be displayed
     */
    public final void loadImage(String fileName) {
        if (fileName == null || fileName.isEmpty()) {
            // A null or empty name does nothing, and the dialog keeps what it was showing.
            return;
        }
        String source = GarleBexUtils.resolveImageUrl(fileName);
        // GarleBexUtils turns the name into a source; one starting with "http" is loaded as a URL,
        // and anything else as a file path.
        if (source.startsWith("http")) {
            try {
                URL url = new URL(source);
                originalIcon = new ImageIcon(url);
            } catch (MalformedURLException ex) {
                // Text that is not a valid URL is tried as a file path instead.
                originalIcon = new ImageIcon(source);
            }
        } else {
            originalIcon = new ImageIcon(source);
        }
        // An image taller or wider than the stored screen size is stretched to the full screen
        // width and 25 pixels less than its height, which can change its aspect ratio: 3000 by
        // 2000 on a 1920 by 1080 screen becomes 1920 by 1055.
        if ((originalIcon.getIconHeight() > screenSize.getHeight()) || originalIcon.getIconWidth() > screenSize.getWidth()) {
            Image theImage = originalIcon.getImage();
            originalIcon = new ImageIcon(theImage.getScaledInstance(new BigDecimal(screenWidth).intValue(), new BigDecimal(screenHeight).intValue() - 25, Image.SCALE_AREA_AVERAGING));
            // This also overwrites screenSize, so later loads compare against the reduced height.
            screenSize.setSize(screenWidth, screenHeight - 25);
            this.setSize(screenSize);
        } else {
            // Leaves the stored size as it is and applies it to the window.
            screenSize.setSize(screenSize.getWidth(), screenSize.getHeight());
            this.setSize(screenSize);
        }
        // ImageIcon reports a width and height of -1 when the image fails to load; then the title,
        // rotation and display are left unchanged.
        if (originalIcon != null && originalIcon.getIconWidth() > 0 && originalIcon.getIconHeight() > 0) {
            // A new image starts unrotated, but zoomIndex is kept from before.
            rotateState = 0;
            rotation = 0;
            this.setTitle(source);
            this.setVisible(true);
            updateDisplay();
        }

    }
    @Override
    public void setTitle(String title) {
        // Every title, including showIcon's and the source path from loadImage, gets the same
        // fixed prefix.
        super.setTitle(new StringBuilder("www.ledgerapp.example : ").append(title).toString());
    }
    /**
     * This method updates the view based on parameters
     */
    final void updateDisplay() {
        // Chooses one of three sizings. When the image is smaller than the label on both axes, it
        // keeps its own size times the zoom. When it is at least as wide as the label, it takes
        // the panel width times the zoom, with the height in proportion. Otherwise it takes the
        // panel height times the zoom, with the width in proportion. The tests use the unrotated
        // image size.
        ImageIcon displayIcon = originalIcon;
        //carry out zoom
        if (displayIcon.getIconWidth() < imageLabel.getWidth() && displayIcon.getIconHeight() < imageLabel.getHeight()) {
            //image fits: scale by zoom factor only
            int w = (int) (displayIcon.getIconWidth() * ((float)zoomFactors[zoomIndex]/100));
            // A 200 by 100 image at 200% becomes 400 by 200.
            int h = (int) (displayIcon.getIconHeight() * ((float)zoomFactors[zoomIndex]/100));
            scaleIcon(displayIcon, w, h);
        } else if (displayIcon.getIconWidth() >= imageLabel.getWidth()) {
            //fit to panel width
            float widthScale = imagePanel.getWidth() * ((float)zoomFactors[zoomIndex]/100);
            // A 2000 by 1000 image in a 540-wide panel at 150%: width 810, height 405.
            float heightScale = ((float) displayIcon.getIconHeight() / (float) displayIcon.getIconWidth()) * widthScale;

            scaleIcon(displayIcon, (int) widthScale, (int) heightScale);
        } else {
            //fit to panel height
            float heightScale = imagePanel.getHeight() * ((float)zoomFactors[zoomIndex]/100);
            // A 300 by 1200 image in a 388-high panel at 100%: height 388, width 97.
            float widthScale = ((float) displayIcon.getIconWidth() / (float) displayIcon.getIconHeight()) * heightScale;
            scaleIcon(displayIcon, (int) widthScale, (int) heightScale);
        }

        // The label shows the scaled, rotated copy, while originalIcon stays as loaded.
        imageLabel.setIcon(scaledIcon);

        //Handle Buttons
        zoomInButton.setEnabled(zoomIndex == zoomFactors.length - 1 ? false : true);
        // Disabling the buttons at the ends is what keeps zoomIn and zoomOut from moving zoomIndex
        // outside the arrays.
        zoomOutButton.setEnabled(zoomIndex == 0 ? false : true);

    }

    /**
     * Scales to the requested size, then rotates for any of the four right angles, so even at 0
     * degrees the image is redrawn through rotateIcon; only the default branch scales without
     * rotating.
     */
    private void scaleIcon(ImageIcon displayIcon, int width, int height) {
        Image theImage;
        Image scaledImage;
        //Handle different rotations
        switch (rotation) {
            case 0:
            case 180:
                theImage = displayIcon.getImage();
                scaledImage = theImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);
                //replace with scaled image
                scaledIcon = new ImageIcon(scaledImage);
                scaledIcon = rotateIcon(scaledIcon, rotation, width, height);
                break;
            case 90:
            case 270:
                theImage = displayIcon.getImage();
                scaledImage = theImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);
                //replace with scaled image
                scaledIcon = new ImageIcon(scaledImage);
                scaledIcon = rotateIcon(scaledIcon, rotation, width, height);
                break;
            default:
                //Leave as original rotation
                theImage = displayIcon.getImage();
                scaledImage = theImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);
                //replace with scaled image
                scaledIcon = new ImageIcon(scaledImage);
                break;
        }
    }

    /**
     * Draws the icon onto a new canvas sized for the turn, with width and height swapped at 90 and
     * 270. It translates first, then rotates about (newHeight/2, newWidth/2). The per-angle
     * offsets bring the turned picture back inside the canvas bounds.
     */
    private ImageIcon rotateIcon(ImageIcon icon, int rotation, int width, int height) {
        int newWidth, newHeight;
        switch (rotation) {
            case 0:
            case 180:
                newWidth = width;
                newHeight = height;
                break;
            case 90:
            case 270:
                newWidth = height;
                newHeight = width;
                break;
            default:
                newWidth = height;
                newHeight = width;
                break;
        }

        // TYPE_INT_RGB has no alpha, so transparent areas come out opaque.
        BufferedImage img = new BufferedImage(newWidth, newHeight, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2d = img.createGraphics();
        double x = (newHeight - newWidth) / 2.0;
        double y = (newWidth - newHeight) / 2.0;
        switch (rotation) {
            case 0:
                x = 0.0;
                y = 0.0;
                break;
            case 90:
                // For a 400 by 200 image at 90 degrees: canvas 200 by 400, pivot (200, 100), shift
                // (-100, 100), which puts the turned picture at x 0 to 200 and y 0 to 400.
                x = y;
                y = (newHeight - newWidth) / 2.0;
                break;
            case 180:
                // For 400 by 200 at 180 degrees: pivot (100, 200) and shift (200, -200), which map
                // the turned picture back onto 0 to 400 by 0 to 200.
                x = y * 2;
                y = (newHeight - newWidth) / 2.0 * 2;
                break;
            case 270:
                x = y;
                y = (newHeight - newWidth) / 2.0;
                break;
            default:
                break;
        }
        AffineTransform at = AffineTransform.getTranslateInstance(x, y);
        at.rotate(Math.toRadians(rotation), newHeight / 2.0,
                newWidth / 2.0);
        // The label serves as the image observer for the drawing.
        g2d.drawImage(icon.getImage(), at, this.imageLabel);
        g2d.dispose();
        return new ImageIcon(img);
    }

    /**
     * Clears the dialog state and drops the shared instance.
     */
    static void handleClose(ImageDisplayDialog dialog, WindowEvent event) {
        // Resets rotation to 0 degrees and zoom to the first factor, then clears the icons and the
        // screen size.
        dialog.rotateState = 0;
        dialog.rotation = 0;
        dialog.zoomIndex = 0;
        dialog.scaledIcon = null;
        dialog.originalIcon = null;
        dialog.screenSize = null;
        // With instance cleared, the next getInstance builds a fresh dialog instead of reusing
        // this one.
        instance = null;
    }

    static void rotateCounterClockwise(ImageDisplayDialog dialog, ActionEvent event) {
        dialog.rotateState = 2;
        // Results below 0 wrap by adding 360, so 0 becomes 270.
        dialog.rotation -= 90;
        if (dialog.rotation < 0) {
            dialog.rotation = 360 + dialog.rotation;
        }
        dialog.updateDisplay();
    }

    static void rotateClockwise(ImageDisplayDialog dialog, ActionEvent event) {
        dialog.rotateState = 1;
        // Reaching 360 wraps to 0, so one turn clockwise from 270 gives 0.
        dialog.rotation += 90;
        if (dialog.rotation >= 360) {
            dialog.rotation = 0;
        }
        dialog.updateDisplay();
    }

    static void zoomIn(ImageDisplayDialog dialog, ActionEvent event) {
        // No bounds check here; updateDisplay disables the button at the last factor.
        dialog.zoomIndex++;
        dialog.updateDisplay();
    }

    static void zoomOut(ImageDisplayDialog dialog, ActionEvent event) {
        // No bounds check here; updateDisplay disables the button at index 0.
        dialog.zoomIndex--;
        dialog.updateDisplay();
    }

    // <editor-fold defaultstate="expanded" desc="variables">
    private javax.swing.JButton rotateLeftButton;
    private javax.swing.JButton rotateRightButton;
    private javax.swing.JButton zoomInButton;
    private javax.swing.JButton zoomOutButton;
    private javax.swing.JComboBox zoomCombo;
    private javax.swing.JLabel imageLabel;
    private javax.swing.JPanel imagePanel;
    private javax.swing.JPanel toolBar;
    private javax.swing.JScrollPane scrollPane;
    // </editor-fold>
}

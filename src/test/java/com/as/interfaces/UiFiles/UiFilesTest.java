/*
 * Exercises Swing pieces of the interfaces package: zooming and missing-file handling in the image
 * dialog, paging and clicks in the favourite button panel, file kinds told by suffix, and the step
 * count of the loading dialog. Components are built and queried inside
 * SwingUtilities.invokeAndWait so that the work runs on the event thread, and each dialog is
 * disposed at the end of its test. The loading dialog test instead checks the open windows between
 * separate event-thread turns.
 */
package com.as.interfaces.UiFiles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.as.common.messages.MessageItem;
import com.as.interfaces.ButtonActionListener;
import com.as.interfaces.LoadingDialog;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

class UiFilesTest {

    @Test
    void zoomKeepsTheImageShape() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ImageDisplayDialog dialog = ImageDisplayDialog.getInstance();
            // A 2000 by 1000 image has a 2:1 shape, so after one zoomIn the scaled icon's width
            // over its height must still be 2.0, within 0.01.
            dialog.showIcon(new ImageIcon(new BufferedImage(2000, 1000, BufferedImage.TYPE_INT_RGB)));
            ImageDisplayDialog.zoomIn(dialog, null);
            assertEquals(2.0, (double) dialog.scaledIcon.getIconWidth() / dialog.scaledIcon.getIconHeight(), 0.01);
            dialog.dispose();
        });
    }

    @Test
    void aMissingImageFileShowsNothingAndDoesNotThrow() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ImageDisplayDialog dialog = ImageDisplayDialog.getInstance();
            // The absolute path names a file the test never creates, so the test passes only if
            // loadImage returns without throwing and leaves the dialog hidden.
            dialog.loadImage(new File("target/no-such-image.png").getAbsolutePath());
            assertFalse(dialog.isShowing());
            dialog.dispose();
        });
    }

    @Test
    void pagesOfItemsAndClicksReachTheListener() throws Exception {
        // The listener fills this list on the event thread and the test reads it after
        // invokeAndWait returns, so the assertion sees every recorded click.
        List<Long> clicked = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            FavoriteButtonSelectionPanel panel = new FavoriteButtonSelectionPanel(new ButtonActionListener() {
                public void groupButtonsAction(ItemButton b) {
                }

                public void itemButtonsAction(ItemButton b) {
                    clicked.add(b.getId());
                }
            });
            Vector<MessageItem> items = new Vector<>();
            // The second constructor argument runs from 1 to 23, and it is the id that the buttons
            // report back through getId.
            for (int i = 1; i <= 23; i++) {
                items.add(new MessageItem(null, i));
            }
            panel.setItemList(items);
            panel.itemForwardActionPerformed(null);
            panel.itemForwardActionPerformed(null);
            panel.getItemButtons()[2].doClick();
            // After two forward steps, the third button must carry the last id, 23, and the fourth
            // must be disabled because no item follows it.
            assertFalse(panel.getItemButtons()[3].isEnabled());
        });
        // Exactly one click must reach itemButtonsAction, the one from the third button;
        // groupButtonsAction records nothing.
        assertEquals(List.of(23L), clicked);
    }

    @Test
    void fileKindsGoByTheLastSuffix() {
        // Only the final suffix counts and its case is ignored, so "scan.2024.JPG" is an image and
        // "photo.jpg.txt" is not.
        assertTrue(FileChooserHelper.isImageFile(new File("scan.2024.JPG")));
        assertFalse(FileChooserHelper.isImageFile(new File("photo.jpg.txt")));
        assertTrue(FileChooserHelper.isBarcodeFile(new File("labels.BarcodePrint")));
    }

    @Test
    void loadingDialogWithoutKeyClosesAfterItsSteps() throws Exception {
        // With no key and two steps, the dialog is still up after one increment and gone after the
        // second; each call gets its own invokeAndWait so the check runs between turns.
        SwingUtilities.invokeAndWait(() -> LoadingDialog.show(null, "Loading", "Reading", "ledgers", 2));
        SwingUtilities.invokeAndWait(() -> LoadingDialog.incrementProgress(null));
        assertTrue(showing());
        SwingUtilities.invokeAndWait(() -> LoadingDialog.incrementProgress(null));
        assertFalse(showing());
    }

    /**
     * Searches every window the JVM knows of, because the test holds no reference to the dialog
     * that LoadingDialog.show creates.
     */
    private static boolean showing() {
        for (Window w : Window.getWindows()) {
            if (w instanceof LoadingDialog && w.isShowing()) {
                return true;
            }
        }
        return false;
    }
}

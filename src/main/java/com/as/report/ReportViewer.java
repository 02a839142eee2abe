/*
 * Shows a filled report in a frame around JasperReports' JRViewer, whose toolbar is replaced by
 * Tools: an added WhatsApp button, plus Print and Save buttons shown according to two rights
 * flags. Every constructor ends in the rights constructor, which builds the viewer and sets a
 * centred 900 by 700 frame that disposes on close. The other constructors then resize, reposition
 * or print at once.
 */
package com.as.report;

import com.as.common.utils.GarleBexUtils;
import com.as.common.utils.WhatsAppTemplateRegistry;
import com.lanvedor.report.WhatsAppPanel;

import java.awt.Component;
import java.awt.Dimension;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.swing.JRViewerToolbar;

/**
 * A window showing a filled report in JasperReports' own viewer. Its Print and Save buttons show
 * only where the user has print and export rights.
 */
public class ReportViewer extends JFrame {

    /**
     * Grants both print and export rights.
     */
    public ReportViewer(JasperPrint print) {
        this(true, true, print);
    }

    /**
     * With printDirect the report goes straight to the default printer, without being shown.
     */
    public ReportViewer(JasperPrint print, boolean printDirect) {
        this(print);
        if (printDirect) {
            try {
                // false skips the print dialog; a failure is only logged, and the frame is still
                // built but not shown here.
                JasperPrintManager.printReport(print, false);
            } catch (JRException ex) {
                Logger.getLogger(ReportViewer.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    public ReportViewer(Component parent, Dimension size, JasperPrint print) {
        this(print);
        // Replaces the default 900 by 700 size before centring on the parent.
        setSize(size);
        setLocationRelativeTo(parent);
    }

    public ReportViewer(int width, int height, JasperPrint print) {
        this(print);
        setSize(width, height);
        setLocationRelativeTo(null);
    }

    public ReportViewer(boolean printRight, boolean exportRight, JasperPrint print) {
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        getContentPane().add(new Viewer(print, printRight, exportRight));
        setSize(900, 700);
        setLocationRelativeTo(null);
    }

    private static final class Viewer extends JRViewer {

        /**
         * super(print) builds the toolbar through createToolbar, so tlbToolBar is a Tools and the
         * cast that follows holds.
         */
        Viewer(JasperPrint print, boolean printRight, boolean exportRight) {
            super(print);
            ((Tools) tlbToolBar).allow(printRight, exportRight);
        }

        @Override
        protected JRViewerToolbar createToolbar() {
            return new Tools(viewerContext);
        }
    }

    private static final class Tools extends JRViewerToolbar {

        Tools(JRViewerController context) {
            super(context);
            JButton send = new JButton("WhatsApp");
            send.setToolTipText("Send the report as PDF on WhatsApp");
            // The print is fetched from the controller at click time, so whatever report the
            // viewer holds then is the one sent.
            send.addActionListener(e -> sendOnWhatsApp(context.getJasperPrint()));
            add(send);
        }

        /**
         * Opens the WhatsApp panel for this report, the templates first loaded from the account.
         */
        private void sendOnWhatsApp(JasperPrint print) {
            // Templates are reloaded from the messaging configuration on every click, before the
            // panel is made.
            WhatsAppTemplateRegistry.getInstance().loadFrom(GarleBexUtils.getMessagingConfig());
            WhatsAppPanel panel = new WhatsAppPanel();
            panel.setReportData(print);
            JDialog dialog = new JDialog(SwingUtilities.getWindowAncestor(this), "WhatsApp");
            dialog.add(panel);
            // The dialog's owner is the window holding this toolbar, and it opens centred on the
            // toolbar.
            dialog.setSize(400, 740);
            dialog.setLocationRelativeTo(this);
            dialog.setVisible(true);
        }

        void allow(boolean printRight, boolean exportRight) {
            btnPrint.setVisible(printRight);
            btnSave.setVisible(exportRight);
        }
    }
}

/*
 * Builds a Swing form that sends a held report as a PDF in templated WhatsApp messages to one or
 * more numbers. Picking a template scans its header, body and footer texts for numbered
 * placeholders and gives each one a text field, and those fields feed a live HTML preview. Account
 * names typed in the account field are turned into phone numbers. Sending exports the report,
 * uploads it as media when the template has a document header, then sends one message per
 * recipient and reports who succeeded or failed. Loading, preview and send share the selected
 * template, the stored texts and the field map.
 */
package com.lanvedor.report;

import com.as.common.whatsAppMessages.WhatsAppComponent;
import com.as.common.whatsAppMessages.WhatsAppTemplate;
import com.galratec.common.HttpResult;
import com.as.common.utils.GarleBexUtils;
import com.as.common.utils.StringUtils;
import com.as.common.utils.WhatsAppRequests;
import com.as.common.utils.WhatsAppTemplateRegistry;
import com.as.interfaces.UiFiles.AutoCompleteField;
import com.as.interfaces.UiFiles.DialogIcons;
import com.as.interfaces.cellRenderer.InputLimiter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

/**
 * This Class handles the WhatsApp Messages
 *
 */
@SuppressWarnings("unchecked")
public class WhatsAppPanel extends JPanel {

    /**
     * Report to send, set through setReportData. The send handler refuses to go on while it is
     * null, and it is turned into PDF bytes only at send time, so the latest assignment is what
     * gets sent.
     */
    JasperPrint reportData;
    /**
     * Template in use. loadTemplate assigns it, the send handler assigns it again from the current
     * field text, and resetForm sets it to null. The preview and the file-name field's enabled
     * state both read it.
     */
    WhatsAppTemplate selectedTemplate;
    /**
     * Raw header, body and footer texts of the loaded template, with their placeholders still in
     * place. rebuildVariableFields refills them, and refreshPreview reads them on every refresh.
     */
    private final StringBuilder headerText = new StringBuilder();
    private final StringBuilder bodyText = new StringBuilder();
    private final StringBuilder footerText = new StringBuilder();
    /**
     * One text field per placeholder, keyed by section and number, such as HEADER_1 or BODY_2. The
     * key order comes from the shared comparator, and that order decides the order of replacements
     * in fillVariables and of entries in the captured payload map.
     */
    private final Map<String, JComponent> variableFields = new TreeMap<>(WhatsAppRequests.versionComparator());
    private JPanel variablesPanel;
    private JLabel previewLabel;
    /**
     * Name whose variable rows are currently built. It is set only after rebuildVariableFields
     * succeeds and is cleared by resetForm. The send handler compares it with the typed name to
     * decide whether to load the template instead of sending.
     */
    private String loadedTemplateName;

    /**
     * Creates and lays out the fixed fields and buttons. It then swaps in box and border layouts
     * for the variable rows and the preview, fills the autocomplete lists, and sets the starting
     * file-name state. No template is selected yet, so the preview starts with its hint text.
     */
    public WhatsAppPanel() {
        this.acNameField = new AutoCompleteField(new Vector<String>());
        acNameLabel = new JLabel();
        sendButton = new JButton();
        cancelButton = new JButton();
        fileNameLabel = new JLabel();
        fileNameField = new JTextField();
        phoneField = new AutoCompleteField(new Vector<String>());
        phoneLabel = new JLabel();
        templateLabel = new JLabel();
        templateField = new AutoCompleteField(new Vector<String>());
        scrollPane = new JScrollPane();
        contentPanel = new JPanel();
        variablesHolder = new JPanel();
        previewPanel = new JPanel();
        setPreferredSize(new Dimension(300, 700));
        acNameField.setText(NbBundle.getMessage(WhatsAppPanel.class, "WhatsAppPanel.txtACName.text"));
        acNameField.setMaximumSize(new Dimension(200, Integer.MAX_VALUE));
        acNameField.addFocusListener(new AcNameFocusListener(this));
        acNameField.addActionListener(new ActionDispatcherOne(this));
        Mnemonics.setLocalizedText(acNameLabel, NbBundle.getMessage(WhatsAppPanel.class, "WhatsAppPanel.jLabel1.text"));
        Mnemonics.setLocalizedText(sendButton, NbBundle.getMessage(WhatsAppPanel.class, "WhatsAppPanel.btnSend.text"));
        sendButton.addActionListener(new ActionDispatcherTwo(this));
        Mnemonics.setLocalizedText(cancelButton, NbBundle.getMessage(WhatsAppPanel.class, "WhatsAppPanel.btnCancel.text"));
        // Cancel closes the whole window that contains this panel, not only the panel.
        cancelButton.addActionListener(e -> SwingUtilities.getWindowAncestor(this).dispose());
        Mnemonics.setLocalizedText(fileNameLabel, NbBundle.getMessage(WhatsAppPanel.class, "WhatsAppPanel.lblFileName.text"));
        fileNameField.setText(NbBundle.getMessage(WhatsAppPanel.class, "WhatsAppPanel.txtFileName.text"));
        fileNameField.setMaximumSize(new Dimension(200, Integer.MAX_VALUE));
        fileNameField.addFocusListener(new FocusLostDispatcher(this));
        phoneField.setText(NbBundle.getMessage(WhatsAppPanel.class, "WhatsAppPanel.txtPhoneNo.text"));
        phoneField.setMaximumSize(new Dimension(200, Integer.MAX_VALUE));
        Mnemonics.setLocalizedText(phoneLabel, NbBundle.getMessage(WhatsAppPanel.class, "WhatsAppPanel.jLabel4.text"));
        Mnemonics.setLocalizedText(templateLabel, NbBundle.getMessage(WhatsAppPanel.class, "WhatsAppPanel.jLabel5.text"));
        templateField.setText(NbBundle.getMessage(WhatsAppPanel.class, "WhatsAppPanel.txtTemplate.text"));
        templateField.setMaximumSize(new Dimension(200, Integer.MAX_VALUE));
        templateField.addFocusListener(new EmptyFocusLostAdapter(this));
        templateField.addActionListener(new ActionDispatcherThree(this));
        GroupLayout variablesHolderLayout = new GroupLayout(variablesHolder);
        variablesHolder.setLayout(variablesHolderLayout);
        variablesHolderLayout.setHorizontalGroup(
                variablesHolderLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGap(0, 300, Short.MAX_VALUE)
        );
        variablesHolderLayout.setVerticalGroup(
                variablesHolderLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGap(0, 247, Short.MAX_VALUE)
        );
        GroupLayout previewPanelLayout = new GroupLayout(previewPanel);
        previewPanel.setLayout(previewPanelLayout);
        previewPanelLayout.setHorizontalGroup(
                previewPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGap(0, 300, Short.MAX_VALUE)
        );
        previewPanelLayout.setVerticalGroup(
                previewPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGap(0, 283, Short.MAX_VALUE)
        );
        GroupLayout contentPanelLayout = new GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        contentPanelLayout.setHorizontalGroup(
                contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(variablesHolder, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(previewPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        contentPanelLayout.setVerticalGroup(
                contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(contentPanelLayout.createSequentialGroup()
                                .addComponent(variablesHolder, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(previewPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        scrollPane.setViewportView(contentPanel);
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addContainerGap()
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addComponent(cancelButton)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(sendButton))
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                        .addComponent(fileNameLabel)
                                                                        .addComponent(phoneLabel)
                                                                        .addComponent(acNameLabel)
                                                                        .addComponent(templateLabel))
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                                                        .addComponent(fileNameField, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                                                                        .addComponent(acNameField, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                        .addComponent(phoneField, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                        .addComponent(templateField, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED))
                                        .addComponent(scrollPane, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 302, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Gives the four labels one shared width, so the fields to their right all start at the
        // same x position.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{acNameLabel, phoneLabel, templateLabel, fileNameLabel});
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addComponent(templateLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(templateField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addComponent(acNameField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(acNameLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(phoneField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(phoneLabel))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(fileNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(fileNameLabel))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(sendButton)
                                        .addComponent(cancelButton))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(scrollPane)
                                .addGap(0, 0, 0))
        );
        // Sets each unit scroll step to 20 pixels in both directions, for example one arrow click.
        scrollPane.getVerticalScrollBar().setUnitIncrement(20);
        scrollPane.getHorizontalScrollBar().setUnitIncrement(20);
        variablesPanel = new JPanel();
        variablesPanel.setLayout(new BoxLayout(variablesPanel, BoxLayout.Y_AXIS));
        // This replaces the GroupLayout built above for this panel. The variable rows now stack
        // top to bottom inside variablesPanel, which fills the centre.
        variablesHolder.setLayout(new BorderLayout());
        variablesHolder.add(variablesPanel, BorderLayout.CENTER);
        previewLabel = new JLabel();
        previewLabel.setVerticalAlignment(SwingConstants.TOP);
        previewLabel.setOpaque(true);
        previewLabel.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));
        previewLabel.setText("<html><div style='padding:10px;'><i>Preview will appear here after selecting a template</i></div></html>");
        // The preview panel gets the same treatment: its GroupLayout is replaced, so the single
        // label fills the panel with its text pinned to the top.
        previewPanel.setLayout(new BorderLayout());
        previewPanel.add(previewLabel, BorderLayout.CENTER);
        setBorder(BorderFactory.createTitledBorder(null, "WhatsApp", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 14), new Color(0, 0, 102))); // NOI18N

        //template field
        ((AutoCompleteField) templateField).setPlaceholder("Select Template");
        // Only registry entries for which hasDocumentHeader returns true are offered as
        // suggestions. A name typed by hand is still looked up in the full registry when it is
        // loaded or sent.
        final Vector<String> templateNames = new Vector<>();
        final Map<String, WhatsAppTemplate> m = WhatsAppTemplateRegistry.getInstance().getEntries();
        m.entrySet().forEach(entry ->
        {
            final String key = entry.getKey();
            final WhatsAppTemplate value = entry.getValue();
            if (WhatsAppRequests.hasDocumentHeader(value)) {
                templateNames.add(key);
            }
        });
        ((AutoCompleteField) templateField).setItems(templateNames);

        //Account Name field
        ((AutoCompleteField) acNameField).setPlaceholder("use (;) for multiple A/C");
        ((AutoCompleteField) acNameField).setSeparator(";");
        ((AutoCompleteField) acNameField).setItems(GarleBexUtils.getAccountNames());

        //Phone field
        ((AutoCompleteField) phoneField).setPlaceholder("use (;) for multiple Numbers");
        ((AutoCompleteField) phoneField).setSeparator(";");
        ((AutoCompleteField) phoneField).addKeyListener(InputLimiter.getInstance().createDigitListener());
        // Runs before any template is selected, so the file-name field's enabled state comes from
        // hasDocumentHeader(null).
        updateFileNameField();
    }

    /**
     * Returns the form to its empty state after a send. selectedTemplate is already null when the
     * rebuild runs, so every variable row is cleared and the deferred preview shows its hint
     * again. The file-name field is left as it is, and the send button is re-enabled.
     */
    private void resetForm() {
        selectedTemplate = null;
        loadedTemplateName = null;
        rebuildVariableFields("", "", "");
        ((AutoCompleteField) templateField).setText("");
        ((AutoCompleteField) acNameField).setText("");
        ((AutoCompleteField) phoneField).setText("");
        setSendEnabled(true);
    }

    private void setSendEnabled(boolean enabled) {
        sendButton.setEnabled(enabled);
    }

    /**
     * Keeps the file name only while the selected template has a document header. Otherwise the
     * field is emptied and disabled, so a later send falls back to the default name file.pdf.
     */
    private void updateFileNameField() {
        boolean enable = WhatsAppRequests.hasDocumentHeader(selectedTemplate);
        fileNameLabel.setEnabled(enable);
        fileNameField.setText(enable ? fileNameField.getText() : "");
        fileNameField.setEnabled(enable);
    }

    /**
     * Looks the name up, then rebuilds the variable rows from the template's texts. For an unknown
     * name, selectedTemplate stays null and the template field gets focus with its text selected
     * for retyping. loadedTemplateName changes only after the rebuild succeeds, so after an
     * exception the next send press loads again instead of sending.
     */
    private void loadTemplate(String name) {
        selectedTemplate = WhatsAppTemplateRegistry.getInstance().getByName(name);
        if (selectedTemplate == null) {
            showError("Invalid Template Selection!");
            ((AutoCompleteField) templateField).requestFocus();
            ((AutoCompleteField) templateField).selectAll();
        } else {
            // The file-name field is updated before the texts are read, so its state follows the
            // new template even if reading them throws.
            updateFileNameField();
            try {
                String header = "", body = "", footer = "";
                // Walks every component. For each of HEADER, BODY and FOOTER (in any letter case),
                // the last one with non-null text wins, and a missing section stays an empty
                // string.
                for (WhatsAppComponent c : (List<WhatsAppComponent>) (List) selectedTemplate.getComponents()) {
                    String type = c.getType();
                    String text = c.getText();
                    if ("HEADER".equalsIgnoreCase(type) && text != null) {
                        header = text;
                    } else if ("BODY".equalsIgnoreCase(type) && text != null) {
                        body = text;
                    } else if ("FOOTER".equalsIgnoreCase(type) && text != null) {
                        footer = text;
                    }
                }
                rebuildVariableFields(header, body, footer);
                loadedTemplateName = name;
            } catch (Exception ex) {
                System.err.println("Error loading template: " + ex.getMessage());
                ex.printStackTrace();
                showError("Error loading template: " + ex.getMessage());
            }
        }
    }

    /**
     * Builds one labelled input row for a placeholder and registers its field in variableFields
     * under the given key. That registration is what fillVariables and sendToRecipients read. The
     * field is handed to InputLimiter with a length of 60 and the counter label, which starts at 0
     * / 60, and refreshPreview is passed as the callback.
     */
    private JPanel createVariableRow(String component, String label, int limit) {
        JPanel row = new JPanel(new BorderLayout(5, 5));
        row.setBorder(BorderFactory.createEmptyBorder(8, 8, 4, 8));
        JPanel top = new JPanel(new BorderLayout());
        JLabel lbl = new JLabel(label);
        JLabel counter = new JLabel("0 / " + 60);
        top.add(lbl, BorderLayout.WEST);
        top.add(counter, BorderLayout.EAST);
        JTextField field = new JTextField();
        field.setColumns(30);
        field.setPreferredSize(new Dimension(200, 22));
        field.addFocusListener(new SelectAllOnFocus(this, field));
        variableFields.put(component, field);
        InputLimiter.getInstance().attachLengthLimit(field, 60, counter, () -> refreshPreview());
        row.add(top, BorderLayout.NORTH);
        row.add(field, BorderLayout.CENTER);
        // Wraps the 8/8/4/8 empty border in a compound border with a 1-pixel light gray bottom
        // line, so the rows are visibly separated and keep their padding.
        row.setBorder(BorderFactory.createCompoundBorder(row.getBorder(), BorderFactory.createMatteBorder(0, 0, 1, 0, Color.LIGHT_GRAY)));

        return row;
    }

    /**
     * Replaces each {{n}} in the text with the value typed for the key componentType_n. An empty
     * value leaves the single-brace form {n}, so unfilled slots stay visible. Example: Total {{1}}
     * due {{2}} with BODY_1 = 500 and BODY_2 empty becomes Total 500 due {2}. Text for which
     * StringUtils.isEmpty holds gives an empty string.
     */
    private String fillVariables(String text, String componentType) {
        if (StringUtils.isEmpty(text)) {
            return "";
        }
        String filled = text;
        for (Map.Entry<String, JComponent> entry : variableFields.entrySet()) {
            Object keyObj = entry.getKey();
            String key = (String) keyObj;
            // Only keys of the requested section are used. Splitting with a limit of 2 keeps
            // everything after the first underscore as the placeholder number.
            if (key.startsWith(componentType + "_")) {
                String[] parts = key.split("_", 2);
                if (parts.length < 2) {
                    continue;
                }
                String varNumber = parts[1];
                String value = "";
                JComponent comp;
                if ((comp = entry.getValue()) instanceof JTextField) {
                    value = ((JTextField) comp).getText();
                }
                filled = filled.replace("{{" + varNumber + "}}", StringUtils.isEmpty(value) ? ("{" + varNumber + "}") : (value));
            }
        }
        return filled;
    }

    /**
     * Rebuilds the preview HTML on the event dispatch thread through invokeLater, so it reads the
     * stored texts and field values as they are when it runs, not when it was called. With no
     * template selected, it shows the hint text instead.
     */
    private void refreshPreview() {
        SwingUtilities.invokeLater(() ->
        {
            if (selectedTemplate == null) {
                previewLabel.setText("<html><div style='padding:10px;'><i>Preview will appear here after selecting a template</i></div></html>");
                revalidate();
                repaint();
                return;
            }
            String newHeader = fillVariables(headerText.toString(), "HEADER");
            String newBody = fillVariables(bodyText.toString(), "BODY");
            String newFooter = fillVariables(footerText.toString(), "FOOTER");
            StringBuilder preview = new StringBuilder();
            preview.append("<html><div style='font-family:Segoe UI, sans-serif; font-size:12px; line-height:1.4; padding:7px; background-color:#f5f5f5; border-radius:8px;'>");
            if (!newHeader.isEmpty()) {
                // Escaping runs before the newline replacement, so the <br/> tags added afterwards
                // do not pass through escapeHtml.
                preview.append("<div style='font-weight:bold; margin-bottom:5px; padding:8px; background-color:#e3f2fd; border-radius:4px; color:#1976d2;'>").append(WhatsAppRequests.escapeHtml(newHeader).replace("\n", "<br/>")).append("</div>");
            }
            if (!newBody.isEmpty()) {
                preview.append("<div style='margin-bottom:5px; padding:10px; background-color:white; border-radius:4px; box-shadow:0 1px 3px rgba(0,0,0,0.1);'>").append(WhatsAppRequests.escapeHtml(newBody).replace("\n", "<br/>")).append("</div>");
            }
            if (!newFooter.isEmpty()) {
                preview.append("<div style='font-size:10px; color:#666; padding:5px; background-color:#f9f9f9; border-radius:4px; font-style:italic;'>").append(WhatsAppRequests.escapeHtml(newFooter).replace("\n", "<br/>")).append("</div>");
            }
            // Reached when a template is selected but all three sections are empty, since a
            // non-empty stored text never fills to an empty string.
            if (newHeader.isEmpty() && newBody.isEmpty() && newFooter.isEmpty()) {
                preview.append("<div style='color:#999; font-style:italic; text-align:center; padding:20px;'>Preview will appear here after selecting a template and filling variables</div>");
            }
            preview.append("</div></html>");
            previewLabel.setText(preview.toString());
            revalidate();
            repaint();
        });
    }

    /**
     * Discards all old rows and fields together, so the panel and the map stay in step. It then
     * stores each section for which hasText holds and adds one row per placeholder number that
     * extractPlaceholders reports: header rows first, then body, then footer. Blank sections add
     * no rows. The preview is refreshed at the end to match the new fields.
     */
    private void rebuildVariableFields(String h, String b, String f) {
        variablesPanel.removeAll();
        variableFields.clear();
        headerText.setLength(0);
        bodyText.setLength(0);
        footerText.setLength(0);
        if (StringUtils.hasText(h)) {
            headerText.append(h);
            for (Integer v : WhatsAppRequests.extractPlaceholders(h)) {
                String id = "HEADER_" + v;
                variablesPanel.add(createVariableRow(id, "Header Var " + v, 60));
            }
        }
        if (StringUtils.hasText(b)) {
            bodyText.append(b);
            for (Integer v : WhatsAppRequests.extractPlaceholders(b)) {
                String id = "BODY_" + v;
                variablesPanel.add(createVariableRow(id, "Body Var " + v, 60));
            }
        }
        if (StringUtils.hasText(f)) {
            footerText.append(f);
            for (Integer v : WhatsAppRequests.extractPlaceholders(f)) {
                String id = "FOOTER_" + v;
                variablesPanel.add(createVariableRow(id, "Footer Var " + v, 60));
            }
        }
        refreshPreview();
    }

    /**
     * Uploads the PDF first only when the template has a document header, and uses the upload
     * response body as the media id; otherwise headerMediaId stays null. Every failure path
     * re-enables the send button. Once sendToRecipients returns, the form is reset whatever the
     * per-recipient results were.
     */
    private void sendReportPdf(byte[] reportPDF, String[] numbers, String fileName) {
        try {
            String headerMediaId = null;
            if (WhatsAppRequests.hasDocumentHeader(selectedTemplate)) {
                // An empty export is rejected before any upload is attempted.
                if (reportPDF.length <= 0) {
                    showError("No file data found.");
                    setSendEnabled(true);
                    return;
                }
                HttpResult res = WhatsAppRequests.uploadMedia(reportPDF, fileName, GarleBexUtils.getMessagingConfig());
                if (!res.isSuccess()) {
                    showError("Something went wrong!\n" + res.getBody());
                    setSendEnabled(true);
                    return;
                } else {
                    headerMediaId = res.getBody();
                    System.out.println("Media uploaded: " + headerMediaId);
                }
            }
            sendToRecipients(numbers, fileName, headerMediaId);
            resetForm();
        } catch (Exception ex) {
            showError("Something went wrong!");
            setSendEnabled(true);
        }
    }

    /**
     * Sends one template message per recipient and takes a fresh snapshot of every variable value
     * each time, in the map's key order. A failure or exception for one number is recorded and the
     * loop moves on. Example: with 111 and 222 where only 222 fails, the dialog lists 111 under
     * success and then 222 under failure. An empty recipient array sets neither flag and shows No
     * messages were sent.
     */
    private void sendToRecipients(String[] recepientNos, String fileName, String headerMediaId) {
        StringBuilder successBuilder = new StringBuilder("Message Sent Successfully to:\n");
        StringBuilder failBuilder = new StringBuilder("Message Failed to:\n");
        boolean anySuccess = false, anyFailure = false;
        for (String recipient : recepientNos) {
            try {
                final WhatsAppTemplate tmpl = selectedTemplate;
                Map<String, String> captured = new LinkedHashMap<>();
                variableFields.entrySet().forEach(e ->
                {
                    JComponent comp = e.getValue();
                    String value = "";
                    if (comp instanceof JTextField) {
                        value = ((JTextField) comp).getText();
                    }
                    captured.put(e.getKey(), value);
                });
                Map<String, String> tempMap = captured;
                String payload = WhatsAppPayloadBuilder.buildTemplatePayload(recipient, tmpl, tempMap, headerMediaId, fileName);
                System.out.println("payload = " + payload);
                HttpResult sendRes = WhatsAppRequests.sendMessage(GarleBexUtils.getMessagingConfig(), payload);
                if (sendRes.isSuccess()) {
                    anySuccess = true;
                    successBuilder.append(" - ").append(recipient).append("\n");
                } else {
                    anyFailure = true;
                    failBuilder.append(" - ").append(recipient).append("\n");
                }
            } catch (Exception ex) {
                anyFailure = true;
                failBuilder.append(" - ").append(recipient).append(" (Exception: ").append(ex.getMessage()).append(")\n");
            }
        }
        StringBuilder resultMessage = new StringBuilder();
        if (anySuccess) {
            resultMessage.append(successBuilder).append("\n\n");
        }
        if (anyFailure) {
            resultMessage.append(failBuilder);
        }
        if (resultMessage.length() > 0) {
            showInfo(resultMessage.toString());
        } else {
            showError("No messages were sent.");
        }
    }

    /**
     * Removes all whitespace, then splits on semicolons. String.split drops trailing empty
     * strings, so 111; 222; gives [111, 222], while an empty field gives one empty string. An
     * inner gap, as in 111;;222, stays as an empty entry.
     */
    final String[] getRecipients() {
        return phoneField.getText().replaceAll("\\s+", "").split(";");
    }
    // Variables declaration - do not modify
    JTextField acNameField;
    private JLabel acNameLabel;
    private JButton cancelButton;
    JTextField fileNameField;
    private JLabel fileNameLabel;
    JTextField phoneField;
    private JLabel phoneLabel;
    private JButton sendButton;
    JTextField templateField;
    private JLabel templateLabel;
    // End of variables declaration
    private JPanel contentPanel;
    private JScrollPane scrollPane;
    private JPanel variablesHolder;
    private JPanel previewPanel;

    /**
     * Replaces the stored report. Nothing is exported or checked until the send button is handled.
     */
    public final void setReportData(JasperPrint p) {
        this.reportData = p;
    }


    /**
     * Shows a modal dialog with no parent component, so it is not attached to this panel's window.
     */
    static void showError(String message) {
        JOptionPane.showMessageDialog(null, message, "Error", JOptionPane.ERROR_MESSAGE, DialogIcons.getErrorIcon());
    }

    static void showInfo(String message) {
        JOptionPane.showMessageDialog(null, message, "Information", JOptionPane.INFORMATION_MESSAGE, DialogIcons.getInfoIcon());
    }

    // fills the phone field with the numbers of the entered accounts
    static void acNameActionPerformed(WhatsAppPanel panel, ActionEvent event) {
        // The whole text is trimmed before splitting, and each account name is trimmed again
        // before lookup.
        String[] accounts = ((AutoCompleteField) panel.acNameField).getText().trim().split(";");
        // Happens only when the text is nothing but separators, such as ;;, because split drops
        // trailing empty strings. An empty field instead gives one empty entry, which goes through
        // the loop.
        if (accounts.length == 0) {
            panel.phoneField.setText("");
        }
        StringBuilder numbers = new StringBuilder();
        for (int i = 0; i < accounts.length; i++) {
            String account = accounts[i];
            String number = GarleBexUtils.getPhoneNumber(account.trim());
            // The duplicate test is an exact match on the numbers collected so far. On a hit, this
            // account entry is blanked, the field is rewritten, and the remaining accounts are
            // still processed.
            if (StringUtils.hasText(number) && Arrays.asList(numbers.toString().split(";")).contains(number)) {
                showError(account + " Alredy Added!");
                accounts[i] = " ";
                ((AutoCompleteField) panel.acNameField).setText(StringUtils.joinArray(accounts, ";"));
                continue;
            }
            // Each number is followed by a semicolon, e.g. 111;222;, which getRecipients later
            // splits without an empty last entry. Accounts whose lookup returns no text are
            // skipped without a message.
            if (StringUtils.hasText(number)) {
                numbers.append(number).append(";");
            }
        }
        // The phone field is overwritten as a whole, so numbers typed there by hand are replaced
        // by the looked-up list.
        panel.phoneField.setText(numbers.toString());
    }

    /**
     * Checks, exports and sends in that order. The button is disabled first, and every early exit
     * after that re-enables it; on success, sendReportPdf ends with resetForm, which re-enables
     * it. The access-token check comes before the disable, so that exit leaves the button as it
     * was.
     */
    static void sendButtonActionPerformed(WhatsAppPanel panel, ActionEvent event) {
        if (GarleBexUtils.getMessagingConfig().getAccessToken() == null) {
            showInfo("Not Authorized");
            return;
        }
        panel.setSendEnabled(false);
        WhatsAppTemplateRegistry registry = WhatsAppTemplateRegistry.getInstance();
        // The template is re-read from the field text at send time, so whatever is typed now
        // decides it, not an earlier selection.
        // A name that differs from the loaded one is loaded first, so its variables can be filled.
        String templateName = ((AutoCompleteField) panel.templateField).getText().trim();
        panel.selectedTemplate = registry.getByName(templateName);
        if (panel.selectedTemplate != null && !templateName.equals(panel.loadedTemplateName)) {
            panel.loadTemplate(templateName);
            // This press only loads the template and re-enables the button. A second press with
            // the same name still typed goes on to the checks and sending.
            panel.setSendEnabled(true);
            return;
        }
        boolean valid;
        if (panel.selectedTemplate == null) {
            showError("Please select a valid template!");
            ((AutoCompleteField) panel.templateField).requestFocus();
            valid = false;
        } else {
            String[] numbers = panel.getRecipients();
            // Rejects an empty array and the single blank entry that getRecipients returns for an
            // empty field. Any other array passes, even if some of its entries are blank.
            if (numbers.length != 0 && (numbers.length != 1 || !numbers[0].trim().isEmpty())) {
                if (panel.reportData == null) {
                    showError("No report data available to send!");
                    valid = false;
                } else {
                    valid = true;
                }
            } else {
                showError("No valid phone numbers found!");
                valid = false;
            }
        }
        if (valid) {
            try {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                JasperExportManager.exportReportToPdfStream(panel.reportData, stream);
                byte[] reportPdf = stream.toByteArray();
                // Recipients are read again from the current phone field.
                String[] numbers = panel.getRecipients();
                String enteredName = panel.fileNameField.getText().trim();
                String fileName = StringUtils.isEmpty(enteredName) ? "file" : enteredName;
                // Examples: summary becomes summary.pdf, a blank field becomes file.pdf, and
                // summary.PDF becomes summary.PDF.pdf, because endsWith is case sensitive.
                if (!fileName.endsWith(".pdf")) {
                    fileName = fileName + ".pdf";
                }
                panel.sendReportPdf(reportPdf, numbers, fileName);
            } catch (Exception ex) {
                System.err.println("Error in sending WhatsApp Message: " + ex.getMessage());
                ex.printStackTrace();
                showError("Error in sending WhatsApp Message: " + ex.getMessage());
                panel.setSendEnabled(true);
            }
        } else {
            panel.setSendEnabled(true);
        }
    }

    /**
     * Fills in the default only when the text is exactly empty. Whitespace-only text is kept, and
     * the send handler later trims it and falls back to file.pdf.
     */
    static void fileNameFocusLost(WhatsAppPanel panel, FocusEvent event) {
        if (panel.fileNameField.getText().isEmpty()) {
            panel.fileNameField.setText("file.pdf");
        }
    }

    /**
     * Loads only names that are registry keys and ignores anything else without a message.
     * Pressing Enter again on the name already loaded still rebuilds the rows, so any values typed
     * into them are lost.
     */
    static void templateActionPerformed(WhatsAppPanel panel, ActionEvent event) {
        String name = ((AutoCompleteField) panel.templateField).getText().trim();
        if (!name.isEmpty() && WhatsAppTemplateRegistry.getInstance().getEntries().containsKey(name)) {
            panel.loadTemplate(name);
        }
    }
}

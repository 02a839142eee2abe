/*
 * Runs one modal-style dialog in two modes: paying ticked pending invoices, or buying add-on items
 * priced by quantity and months. getInstance keeps a single instance in a static field. The
 * constructor builds and shows the window. setDialogMode then picks the selector contents, and
 * setInvoices or loadCustomer fill the address panel and the table. Changing the selection or
 * leaving amountField runs calculateTotals and refreshPaymentDisplay. Proceed, by button or
 * Ctrl+S, runs processPayment, which sends a message through app.send. The shared state is the
 * invoices vector, selectedInvoice, customerRequest and dialogMode. The static instance is cleared
 * whenever the window closes, is cancelled or has opened the order page.
 */
package com.garlebex.services;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AmountFormatter;
import com.as.client.asui.common.AppFrame;
import com.as.client.asui.common.CategoryHelper;
import com.as.client.asui.common.ComponentUtils;
import com.as.client.asui.common.DisplayFormatter;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.ListModelFactory;
import com.as.client.asui.common.StateLookup;
import com.as.client.asui.common.TextFormatter;
import com.as.client.asui.common.UpiQrCode;
import com.as.common.FormContext;
import com.as.common.InputValidator;
import com.as.common.messages.AttributeDefinition;
import com.as.common.messages.CollectPayment;
import com.as.common.messages.CompanyProfile;
import com.as.common.messages.CustomerRequest;
import com.as.common.utils.CryptoUtils;
import com.as.common.utils.DateUtils;
import com.as.common.utils.ServerConfig;
import com.as.common.utils.StringUtils;
import com.as.easyhttp.HttpRequest;
import com.as.easyhttp.HttpResponse;
import com.as.interfaces.UiFiles.ReportTableListener;
import com.as.interfaces.cellRenderer.AmountCellRenderer;
import com.as.interfaces.cellRenderer.SerialNoCell;
import com.as.lib.utility.JsonMapper;
import com.as.src.ImageLoader;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Vector;

import javax.crypto.SecretKey;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import org.openide.util.Exceptions;

/**
 * Acts as the ReportTableListener for itemTable, so the table takes its column names, classes,
 * cell values and edits from the methods at the end of this class, all read from the invoices
 * vector.
 */
public class PaymentDialog extends javax.swing.JDialog implements ReportTableListener {

    /**
     * The single shared dialog. windowClosing, onCancel and openPaymentGateway set it to null, so
     * the next getInstance builds a fresh window instead of returning a disposed one.
     */
    static PaymentDialog instance;
    /**
     * Captured once when the dialog is built. Every company lookup and every app.send call goes
     * through this one frame.
     */
    private final AppFrame app = AppFrame.current();
    /**
     * The application's amount formatter. It turns the text of the form fields into BigDecimal
     * values for the totals and for the messages sent.
     */
    private final AmountFormatter numberParser = app.getFormatter();
    /**
     * Filled either by loadCustomer from a reply vector or, on first use of the gateway branch of
     * processPayment, from the company profile. Once set, it is reused on later attempts.
     */
    private CustomerRequest customerRequest;
    /**
     * Set to the first row by setInvoices, and to any value by showAddressFor. The address dialog
     * opened on double-click edits it, and the integration branch of processPayment sends it when
     * it is not null.
     */
    FormContext selectedInvoice;
    /**
     * Compared against "GET_PENDING_OTHER_INTE" and "OTHER_INTEGRATION". It stays null until
     * setDialogMode is called. With null, processPayment does nothing and calculateTotals takes
     * its percentage branch.
     */
    String dialogMode;
    /**
     * Rows of itemTable. The duplicateRequest flag of each row is the "Pay" tick that
     * sumSelectedAmounts and processPayment read.
     */
    private Vector<FormContext> invoices;

    /**
     * Creates new form onlinePaymentDialog
     */
    public PaymentDialog() {
        super(AppFrame.current().getFrame());
        this.setTitle("Online Payment Dialog: www.billing.example");
        // initComponents packs and shows the window. The size used for centering on the next line
        // is therefore already known, and the dialog is already visible before any caller runs
        // setDialogMode.
        initComponents();
        setLocation(DisplayFormatter.centeredLocation(getSize()));
        // Starts with the item list (argument false). setDialogMode replaces these items with the
        // list for the chosen mode.
        paymentModeCombo.setItems(ListModelFactory.getInstance().createModel(buildPaymentModes(false), false));
        // Closing by the window button clears the static reference. DISPOSE_ON_CLOSE, set in
        // initComponents, disposes the window.
        this.addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) {
                instance = null;
            }
        });
        // The field has no initializer, so in the constructor this always creates an empty vector
        // for the table to start from.
        if (invoices == null) {
            invoices = new Vector();
        }
        // The listener is attached before setData, so that the table can ask this dialog for
        // columns and values when it receives its rows.
        itemTable.setListener(this);
        itemTable.setData(invoices);
    }

    private void setPayModeEnabled(boolean enabled) {
        // Works on the inner comboBox of the selector. The selection handler turns it off first
        // and turns it back on only for some choices.
        ComponentUtils.setEnabledState(paymentModeCombo.comboBox, enabled);
    }

    /**
     * With true, returns the payment modes for pending invoices, plus NEFT when the company allows
     * it. With false, returns the purchasable items: every category except ids 5016 and 5020, then
     * fixed entries. calculateTotals reads the figures stored here back through getValueText and
     * getCode.
     */
    private Vector<AttributeDefinition> buildPaymentModes(boolean paymentOptions) {
        Vector<AttributeDefinition> modes = new Vector<>();
        if (paymentOptions) {
            modes.add(new AttributeDefinition(
                    "Payment Gateway", "2.36", 1L
            ));
            modes.add(new AttributeDefinition("UPI BHIM", "0", 2L));
            modes.add(new AttributeDefinition("Cash Payment", "0", 3L));
            modes.add(new AttributeDefinition("PAYTM", "0", 4L));
            // The same company flag also adds the 18% tax in calculateTotals.
            if (app.getCompany().isNeftEnabled()) {
                modes.add(new AttributeDefinition("NEFT", "0", 14L));
            }
        } else {
            Vector<AttributeDefinition> categories = CategoryHelper.getInstance().getCategories();
            // Each kept category is copied into a new AttributeDefinition carrying its name,
            // description, id and code as a string.
            for (AttributeDefinition item : categories) {
                AttributeDefinition cat = item;
                if (cat.getId() != 5016
                        && cat.getId() != 5020) {
                    modes.add(new AttributeDefinition(
                            cat.getName(), cat.getDescription(), cat.getId(), String.valueOf(cat.getCode()), false
                    ));
                }
            }
            // The fixed items follow the categories, so the selector shows categories first.
            modes.add(new AttributeDefinition(
                    "Sales Man", "Per User/Yearly", 5L, "1200", false));
            modes.add(new AttributeDefinition("E-Way", "1000 Bill", 6L,
                    "1000", false));
            modes.add(new AttributeDefinition("SMS", "2500 SMS", 7L,
                    "500", false));
            modes.add(new AttributeDefinition("CRM", "Per User/Yearly", 8L,
                    "1200", false));
            // The Application User entry takes the company's monthly fee as its figure.
            // calculateTotals also swaps in that fee for this entry.
            modes.add(new AttributeDefinition("Application User", "User/Monthly", 9L,
                    getUserCharge().toString(), false));
            modes.add(new AttributeDefinition("Update Platinum", "3 Multi User", 10L,
                    "5000", false));
            modes.add(new AttributeDefinition("Update Diamond", "6 Multi User", 11L,
                    "10000", false));
            modes.add(new AttributeDefinition("E-Invoice", "1000 Bill", 12L,
                    "1000", false));
            modes.add(new AttributeDefinition("E-Invoice Integration", "Integration + 1000 Bill", 13L,
                    "2500", false));
            modes.add(new AttributeDefinition("E-Way Integration", "Integration + 1000 Bill", 15L,
                    "2500", false));
            modes.add(new AttributeDefinition("WhatsApp Integration", "Yearly", 16L,
                    "1750", false));
        }
        return modes;
    }

    private BigDecimal getUserCharge() {
        // The company's monthly fee. It is used both as the listed figure for Application User and
        // as its rate in calculateTotals.
        return app.getCompany().getMonthlyFee();
    }

    /**
     * Counts whole calendar months from now to the due date from the year and month fields, then
     * adds one when the due day of the month is later than today's. Example: from 10 March to 25
     * May gives 2 plus 1, which is 3. From 10 March to 5 May gives 2. A date already past gives
     * zero or a negative number.
     */
    private static int monthsUntil(Date due) {
        Calendar now = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        end.setTime(due);
        // Calendar.MONTH is zero-based, but only the difference is used here, so the offset
        // cancels out.
        int months = (end.get(Calendar.YEAR) - now.get(Calendar.YEAR)) * 12
                + end.get(Calendar.MONTH) - now.get(Calendar.MONTH);
        if (end.get(Calendar.DAY_OF_MONTH) > now.get(Calendar.DAY_OF_MONTH)) {
            months++;
        }
        return months;
    }

    /**
     * Creates the dialog lazily on first call. Because the constructor shows the window, the first
     * call also makes it visible.
     */
    static public PaymentDialog getInstance() {
        if (instance == null) {
            instance = new PaymentDialog();
        }
        return instance;
    }

    /**
     * Validates the details for the selected payment mode and sends the
     * payment request to the server.
     */
    final void processPayment() {
        // Only the two known modes do anything. With any other dialogMode, including null,
        // pressing proceed has no effect.
        if (dialogMode != null && dialogMode.equals("GET_PENDING_OTHER_INTE")) {
            if (paymentModeCombo.getSelectedValue().isEmpty()) {
                Dialogs.showWarning(app.getFrame(), "Please select Valid Payment Mode First");
                paymentModeCombo.comboBox.requestFocus();
                return;
            }
            // These three modes take a UTR and send a CollectPayment straight away. No gateway or
            // OTP step is involved.
            if (paymentModeCombo.getSelectedValue().equals("PAYTM")
                    || paymentModeCombo.getSelectedValue().equals("UPI BHIM")
                    || paymentModeCombo.getSelectedValue().equals("NEFT")) {
                if (utrField.getText().isEmpty()) {
                    Dialogs.showWarning(app.getFrame(), "Please enter Valid UTR First");
                    utrField.requestFocus();
                    utrField.selectAll();
                    return;
                }
                CollectPayment invoice = new CollectPayment();
                // In this mode amountField normally holds the sum of the ticked rows, written by
                // sumSelectedAmounts on focus loss or on a tick change.
                invoice.setAmount(numberParser.parse(amountField.getText()));
                invoice.setPaymentMode(paymentModeCombo.getSelectedValue());
                // The short mode code sent with the payment. Any of the three modes other than
                // PAYTM and NEFT is sent as UPI.
                if (paymentModeCombo.getSelectedValue().equals("PAYTM")) {
                    invoice.setMode("PTM");
                } else if (paymentModeCombo.getSelectedValue().equals("NEFT")) {
                    invoice.setMode("NEFT");
                } else {
                    invoice.setMode("UPI");
                }
                // Collects the ticked rows into two comma lists. A row goes into ids when its
                // record id is positive, and into codes otherwise. Unticked rows are skipped.
                String ids = "";
                String codes = "";
                for (FormContext entry : invoices) {
                    FormContext item = entry;
                    if (item.isDuplicateRequest()) {
                        if (item.getRecordId() > 0) {
                            ids += item.getRecordId() + ",";
                        } else {
                            codes += item.getRecordCode() + ",";
                        }
                    }
                }
                invoice.setMobile(app.getCompany().getMobile());
                // ids win over codes. Example: with ticked rows of id 7, of id 0 with code A1, and
                // of id 9, ids is "7,9," and the flag becomes "7,9". The code list "A1," is then
                // not sent. substring removes the trailing comma.
                if (ids.length() > 0) {
                    invoice.setFlagMessage(ids.substring(0, ids.length() - 1));
                } else if (codes.length() > 0) {
                    invoice.setFlagMessage(codes.substring(0, codes.length() - 1));
                }
                invoice.setMsg_key("COLLECT_PAYMENT");
                invoice.setUtr(utrField.getText());
                invoice.setModuleName("FIN");
                app.send(invoice);
                // Disables proceed after sending so that the same payment is not sent twice.
                // Nothing in this dialog turns it back on; that takes a call to
                // setProceedEnabled(true).
                setProceedEnabled(false);
            } else if (paymentModeCombo.getSelectedValue().equals("Payment Gateway")) {

                // Built from the company profile only when no request exists yet. Billing address,
                // zip, mobile and email go into its billing part.
                if (customerRequest == null) {
                    customerRequest = new CustomerRequest();
                    customerRequest.getBilling().setAddress(app.getCompany().getAddress());
                    customerRequest.setCountry(app.resolveName(app.getCompany().getCountryCode()));
                    customerRequest.getBilling().setZip(app.getCompany().getZip());
                    customerRequest.setGstNo(app.getCompany().getTaxInfo().getGstNo());
                    customerRequest.getBilling().setMobile(app.getCompany().getMobile());
                    customerRequest.getBilling().setEmail(app.getCompany().getEmail());
                    customerRequest.setName(app.getCompany().getCompanyName());
                }
                // Each missing detail stops the attempt with a warning, in this order: address,
                // email, mobile, then amount.
                if (customerRequest.getAddress() == null) {
                    Dialogs.showWarning(app.getFrame(), "Please select Valid Billing Address First");
                    return;
                }
                if (customerRequest.getEmail() == null) {
                    Dialogs.showWarning(app.getFrame(), "Please select Valid Email First");
                    return;
                }
                if (customerRequest.getMobile() == null) {
                    Dialogs.showWarning(app.getFrame(), "Please enter Valid Phone No. First");
                    return;
                }
                // The amount must be positive. Zero, or text that parses to zero, is rejected
                // before the mobile and email format checks.
                if (numberParser.parse(amountField.getText()).doubleValue() <= 0) {
                    Dialogs.showWarning(app.getFrame(), "Please Enter Valid Amount");
                    amountField.requestFocus();
                    return;
                }
                // The mobile number is checked against the company's phone code. The email check
                // passes true as its second argument.
                if (!InputValidator.isValidMobile(customerRequest.getMobile(),
                        app.getCompany().getPhoneCode())) {
                    Dialogs.showWarning(app.getFrame(), "Mobile Number is not valid.");
                    return;
                }
                if (!InputValidator.isValidEmail(customerRequest.getEmail(), true)) {
                    Dialogs.showWarning(app.getFrame(), "Email is not valid.");
                    return;
                }
                if (customerRequest == null) {
                    Dialogs.showWarning(app.getFrame(), "Please select vaild Mode");
                    paymentModeCombo.comboBox.requestFocus();
                } else {
                    // This branch only registers the customer with the server under
                    // ADD_PAY_CUSTOMER. It opens no page and leaves proceed enabled.
                    customerRequest.setMsg_key("ADD_PAY_CUSTOMER");
                    app.send(customerRequest);
                }
            } else if (paymentModeCombo.getSelectedValue().equals("Cash Payment")) {
                // Cash Payment uses amountField as the OTP box, and verifyCollectorOtp sends that
                // text for checking.
                verifyCollectorOtp();
            }
        } else if (dialogMode != null && dialogMode.equals("OTHER_INTEGRATION")) {
            // Sends the edited selectedInvoice when there is one. Otherwise it builds a fresh
            // FormContext from the company profile each time.
            FormContext oim = selectedInvoice;
            if (oim == null) {
                oim = new FormContext();
                oim.setEmail(app.getCompany().getEmail());
                oim.setGstNo(app.getCompany().getTaxInfo().getGstNo());
                oim.setRemarks(app.getCompany().getCompanyName());
                oim.setMobile(app.getCompany().getMobile());
                oim.setZip(app.getCompany().getZip());
                oim.setAddress(app.getCompany().getAddress());
                // The district code is resolved to a name and stored as the street.
                if (app.getCompany().getDistrict() != null) {
                    oim.setStreet(app.resolveName(app.getCompany().getDistrict()));
                }
            }
            if (oim.getEmail() == null) {
                Dialogs.showWarning(app.getFrame(), "Please enter Valid Email First");
                return;
            }
            if (oim.getMobile() == null) {
                Dialogs.showWarning(app.getFrame(), "Please enter Valid Phone No. First");
                return;
            }
            // Both quantity and amount must be positive. Quantity is amountField and amount is
            // utrField, the taxable figure that calculateTotals writes there.
            if (AmountFormatter.toDecimal(amountField.getText()).doubleValue() <= 0
                    || AmountFormatter.toDecimal(utrField.getText()).doubleValue() <= 0) {
                Dialogs.showWarning(app.getFrame(), "Please enter valid Qty");
                amountField.requestFocus();
                amountField.selectAll();
                return;
            }
            // The message carries the item name, quantity, taxable amount, tax and payable total,
            // exactly as the fields show them after the last calculateTotals.
            oim.setName(paymentModeCombo.getSelectedValue());
            oim.setQty(numberParser.parse(amountField.getText()));
            oim.setAmount(numberParser.parse(utrField.getText()));
            oim.setTaxAmount(numberParser.parse(taxField.getText()));
            oim.setPayableAmount(numberParser.parse(payableField.getText()));
            oim.setMsg_key("OTHER_INTE");
            app.send(oim);
            setProceedEnabled(false);
        }
    }

    private void onCancel(java.awt.event.ActionEvent evt) {
        // Clears the singleton before disposing, matching the windowClosing handler, so
        // getInstance rebuilds the dialog next time.
        instance = null;
        dispose();
    }

    /**
     * Updates the payment display for the selected payment mode.
     *
     * <p>
     * For UPI or PayTM, the entered amount is parsed and a QR code image is
     * generated and shown in {@code iconLabel}.
     * </p>
     *
     * <p>
     * For Payment Gateway, the company and transaction details are collected
     * into a map, serialized to JSON, encrypted with a generated symmetric key,
     * and the key itself is encrypted with the bundled public key. Both are
     * Base64-encoded and sent to the token API. On a successful response the
     * web-based payment page is opened.
     * </p>
     *
     * <p>
     * For Cash Payment, the collector OTP is verified.
     * </p>
     *
     * <p>
     * Any exception during the gateway flow is reported in a warning.
     * </p>
     */
    final void refreshPaymentDisplay() {
        // Stays null for every mode except the two QR modes, so the setIcon call at the end clears
        // any earlier QR image.
        ImageIcon icon = null;
        switch (paymentModeCombo.getSelectedValue()) {
            case "UPI BHIM":
            case "PAYTM":
                // init runs before each generate call. The QR is built from the parsed amount's
                // toString, so its content follows the BigDecimal text of the field.
                UpiQrCode.init();
                icon = new ImageIcon(ImageLoader.load(
                        UpiQrCode.generate(AppFrame.current().getFormatter().parse(
                                        amountField.getText()
                                ).toString()
                        )
                ));
                break;
            case "Payment Gateway":
                try {
                    HashMap data = new HashMap();
                    CompanyProfile comp = AppFrame.current().getCompany();
                    data.put("compId", comp.getCompId());
                    data.put("name", comp.getCompanyName());
                    data.put("address", comp.getAddress());
                    data.put("city", comp.getCity());
                    data.put("country", comp.getCountryCode());
                    data.put("mobile", comp.getMobile());
                    data.put("email", comp.getEmail());
                    // Stamps the payload with the current epoch milliseconds.
                    data.put("genTime", System.currentTimeMillis());
                    data.put("amount",
                            AppFrame.current().getFormatter().parse(
                                    amountField.getText()
                            )
                    );
                    data.put("zip", comp.getZip());
                    // The state is sent as its name, looked up from the company's state code.
                    data.put("state", StateLookup.nameOf((comp.getStateCode())));
                    String json = JsonMapper.getInstance().toJson(data);
                    // A new symmetric key is made on every call, so each request carries its own
                    // wrapped key alongside the data it encrypts.
                    SecretKey key = CryptoUtils.generateKey();
                    byte[] encryptedData = CryptoUtils.encrypt(
                            json.getBytes(),
                            key
                    );
                    String encryptedDataBase64 = Base64.getEncoder().encodeToString(encryptedData);
                    byte[] encodedKey = CryptoUtils.wrapKey(key,
                            CryptoUtils.readResource(this.getClass().getClassLoader(),
                                    "/com/as/client/asui/keys/AdcPublicKey"));
                    String encryptedKeyBase64 = Base64.getEncoder().encodeToString(encodedKey);

                    HashMap body = new HashMap();
                    body.put("data", encryptedDataBase64);
                    body.put("key", encryptedKeyBase64);
                    String jsonBody = JsonMapper.getInstance().toJson(body);
                    // The billing.url system property overrides the default base. The pay URL
                    // below uses the same property, so the token request and the opened page share
                    // one host.
                    HttpResponse response = HttpRequest.create(System.getProperty("billing.url", "https://web.billing.example") + "/payment/generateToken")
                            .body(jsonBody)
                            .header("Content-type", "application/json")
                            .execute(String.class);

                    // The browser opens only on HTTP 200, with the token taken from the "data"
                    // field of the JSON reply. Any other status leaves the dialog as it is, with
                    // no message; an error shows a warning.
                    if (response.getStatusCode() == 200) {
                        // The reply body is read as a JSON object, and its "data" entry becomes
                        // the token query parameter.
                        HashMap responseMap = (HashMap) JsonMapper.getInstance().fromJson((String) response.getBody());
                        Desktop.getDesktop().browse(new URL(
                                        System.getProperty("billing.url", "https://web.billing.example") + "/payment/pay?token="
                                        + (String) responseMap.get("data")
                                ).toURI()
                        );
                    }

                } catch (Exception ex) {
                    // Any failure in building, encrypting, sending or browsing lands here. The
                    // stack trace is printed and a warning is shown, then the switch continues to
                    // clear the icon.
                    Exceptions.printStackTrace(ex);
                    Dialogs.showWarning(this, "Could not open the payment page: " + ex.getMessage());
                }
                break;
            case "Cash Payment":
                // Selecting Cash Payment or leaving its field sends whatever OTP text is present.
                // An empty field only shows the warning.
                verifyCollectorOtp();
                break;
            default:
        }
        // Runs for every mode, after the switch, including after a gateway error.
        iconLabel.setIcon(icon);
    }

    /**
     * Sends an OTP verification request to the collector.
     *
     * <p>
     * Checks whether the {@code amountField} contains a non-empty OTP value.
     * If so, creates an {@link AttributeDefinition} containing the OTP, sets
     * the command identifier, and sends the request to the application
     * server.
     * </p>
     *
     * <p>
     * If the OTP field is empty, displays a warning dialog prompting the user
     * to enter a valid OTP received from the collector.
     * </p>
     */
    private void verifyCollectorOtp() {
        // In Cash Payment mode amountField holds the OTP, because the selection handler relabels
        // the row as "Boy OTP" and empties the field.
        if (!amountField.getText().isEmpty()) {
            final AttributeDefinition att = new AttributeDefinition();
            att.setValue(amountField.getText());
            att.setCommand("VERIFY_COLLECTOR");
            app.send(att);
        } else {
            Dialogs.showWarning(this, "Enter valid OTP from Collector");
            return;
        }
    }

    /**
     * Loads the customer request and displays the company information.
     *
     * <p>
     * The first {@link CustomerRequest} element from the provided list is
     * stored as the current customer request. The company address, mobile,
     * email and GST number are formatted into an HTML table and displayed in
     * {@code addressLabel}. Payment mode controls are enabled and totals are
     * recalculated.
     * </p>
     *
     * @param data a vector containing {@link CustomerRequest} objects
     */
    public final void loadCustomer(Vector data) {
        // A null or empty vector keeps the earlier customerRequest. Only the first element is
        // used.
        if (data != null && data.size() > 0) {
            customerRequest = (CustomerRequest) data.elementAt(0);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("<html>");
        sb.append("<table border=1>");
        // The panel is built from the company profile, not from the loaded request. wrapAddress
        // breaks long address and zip text into 20-character lines.
        sb.append("<tr><td><b>Address </b></td><td>")
                .append(wrapAddress(app.getCompany().getAddress()))
                .append(" ").append(app.getCompany().getCity())
                .append(" ").append(wrapAddress(app.getCompany().getZip()))
                .append(" ").append(app.getCompany().getDistrict())
                .append(" ").append(app.getCompany().getCountryCode()).append("</td></tr>");
        sb.append("<tr><td><b>Mobile </b></td><td>")
                .append(StringUtils.nullToEmpty(app.getCompany().getMobile()))
                .append("</td></tr>");
        sb.append("<tr><td><b>Email </b></td><td>")
                .append(app.getCompany().getEmail()).append("</td></tr>");
        sb.append("<tr><td><b>GST No. </b></td><td>").append(
                StringUtils.nullToEmpty(app.getCompany().getTaxInfo().getGstNo()))
                .append("</td></tr>");
        sb.append("</td></tr>");
        sb.append("</html>");
        addressLabel.setText(sb.toString());
        // Turning the selector back on and recalculating refreshes the payable figure once the
        // customer is known.
        setPayModeEnabled(true);
        calculateTotals();
    }

    /**
     * Loads the selected invoice list and prepares the payment dialog.
     *
     * <p>
     * Sets the first invoice as the currently selected invoice, updates the
     * displayed address, and replaces the existing invoice collection with the
     * newly provided list. If no agreement expiry date is set or it has not
     * passed, an additional "Agreement" entry is added using the company
     * agreement ID.
     * </p>
     *
     * <p>
     * The updated invoice list is then applied to the item table, payment mode
     * controls are enabled, and the total payable amount is recalculated.
     * </p>
     *
     * @param data a vector containing {@link FormContext} objects
     */
    public final void setInvoices(Vector data) {
        // With null or empty data, the previous selectedInvoice stays and is shown again.
        if (data != null && data.size() > 0) {
            selectedInvoice = (FormContext) data.elementAt(0);
        }
        // showAddressFor also reassigns selectedInvoice. The assignment above and this one
        // therefore agree.
        showAddressFor(selectedInvoice);
        if (invoices == null) {
            invoices = new Vector();
        } else {
            invoices.clear();
        }
        // When data is given, the table works on the caller's vector from here on, so the
        // Agreement row below is appended to that same vector.
        if (data != null) {
            invoices = data;
        }
        // The agreement end date is read as text from the company's extra map.
        Object obj = app.getCompany().getExtra().get("agrmnt_to_dt");
        FormContext context = null;
        boolean isExpired = false;
        // Without an agrmnt_to_dt value the agreement counts as current. Only a date that
        // compareDateTimes places before now suppresses the Agreement row.
        if (obj != null) {
            // compareDateTimes is called statically on the next line. This getInstance call has no
            // effect on the result in the code shown.
            DateUtils.getInstance();
            isExpired = DateUtils.compareDateTimes(DateUtils.parseDateTime(obj.toString()),
                    new java.util.Date()) < 0;
        }
        if (!isExpired) {
            context = new FormContext();
            context.setName("Agreement");
            context.setGstNo(app.getCompany().getAgreementId());
        }
        if (context != null) {
            // The Agreement row carries only its name and the agreement id in the GST field. It is
            // unticked unless its default says otherwise.
            invoices.add(context);
        }
        // Hands the final vector, with any Agreement row, to the table, then turns the second
        // field row into a blank UTR entry.
        itemTable.setData(invoices);
        amountLabel.setVisible(true);
        utrField.setVisible(true);
        utrField.setText("");
        amountLabel.setText("UTR No");
        setPayModeEnabled(true);
        calculateTotals();
    }

    /**
     * A null argument shows the company's own details. Otherwise the row's street, city and state
     * name are shown, the state only when its id is positive, with a fixed country text. Either
     * way the argument becomes selectedInvoice.
     */
    public final void showAddressFor(FormContext data) {
        selectedInvoice = data;
        StringBuilder sb = new StringBuilder();
        sb.append("<html>");
        if (data == null) {
            sb.append("<table border=1>");
            sb.append("<tr><td><b>Address </b></td><td>")
                    .append(wrapAddress(app.getCompany().getAddress()))
                    .append(" ").append(app.getCompany().getCity())
                    .append(" ").append(wrapAddress(app.getCompany().getZip()))
                    .append(" ").append(app.getCompany().getDistrict())
                    .append(" ").append(app.getCompany().getCountryCode()).append("</td></tr>");
            sb.append("<tr><td><b>Mobile </b></td><td>")
                    .append(app.getCompany().getMobile())
                    .append("</td></tr>");
            sb.append("<tr><td><b>Email </b></td><td>")
                    .append(app.getCompany().getEmail()).append("</td></tr>");
            sb.append("<tr><td><b>GST No. </b></td><td>").append(
                            app.getCompany().getTaxInfo().getGstNo())
                    .append("</td></tr>");
            sb.append("</td></tr>");
        } else {
            sb.append("<table border=1>");
            sb.append("<tr><td><b>Address </b></td><td>")
                    .append(wrapAddress(selectedInvoice.getStreet())).append(" ")
                    .append(" ").append(wrapAddress(selectedInvoice.getCity())).append(" ")
                    .append(selectedInvoice.getStateId() > 0 ? StateLookup.nameOf(selectedInvoice.getStateId()) : "")
                    .append(" ").append("India")
                    .append("</td></tr>");
            sb.append("<tr><td><b>Mobile </b></td><td>")
                    .append(selectedInvoice.getMobile())
                    .append("</td></tr>");
            sb.append("<tr><td><b>Email </b></td><td>")
                    .append(selectedInvoice.getEmail()).append("</td></tr>");
            sb.append("<tr><td><b>GST No. </b></td><td>")
                    .append(selectedInvoice.getGstNo() != null ? selectedInvoice.getGstNo() : "")
                    .append("</td></tr>");
            sb.append("</td></tr>");
        }
        sb.append("</html>");
        addressLabel.setText(sb.toString());
    }

    /**
     * Calculates the taxable amount, taxes, and total payable amount for the
     * selected item or payment mode.
     *
     * <p>
     * For pending invoice payments, the charge percentage of the selected
     * payment mode is applied to the amount entered in {@code amountField}.
     * For other integrations, the rate of the selected item is multiplied by
     * the due months for per-user items and by the entered quantity, 18% tax
     * is added when applicable, and {@code utrField}, {@code taxField} and
     * {@code payableField} are updated.
     * </p>
     *
     * @return the total payable amount
     */
    final BigDecimal calculateTotals() {
        // Reset on every run, so a tooltip from a per-user item does not remain after a switch to
        // another item.
        utrField.setToolTipText(null);
        BigDecimal itemTotal = numberParser.parse(amountField.getText());
        // With nothing selected, tax is zero and the payable amount below is just the parsed
        // amountField.
        AttributeDefinition item = (AttributeDefinition) paymentModeCombo.getSelectedItem();
        if (item == null) {
            taxField.setText("0.00");
        } else {
            // The integration branch runs when a mode is set and it is not the pending mode.
            // Pending mode and a null mode both fall to the percentage branch.
            if (dialogMode != null
                    && !dialogMode.equals("GET_PENDING_OTHER_INTE")) {
                // The selected item's figure is the starting rate per unit.
                BigDecimal xtrChargessPer = AmountFormatter.toDecimal(item.getValueText());
                if (paymentModeCombo.getSelectedValue().equalsIgnoreCase(
                        "Application User")) {
                    BigDecimal monthlyFee = getUserCharge();
                    // The monthly fee replaces the listed rate, unless AmountFormatter.compare
                    // reports it equal to null.
                    if (AmountFormatter.compare(monthlyFee, null) != 0) {
                        xtrChargessPer = monthlyFee;
                    }
                }
                // Codes 5, 8 and 9 are charged per user over time, so the rate is scaled by a
                // month count before the quantity is applied.
                if (item.getCode() == 5 || item.getCode() == 8
                        || item.getCode() == 9) {
                    StringBuilder sb = new StringBuilder();
                    // The number of months until the due date, a part month counted whole, is the
                    // multiplier. Zero or a negative count falls back to a month count chosen by
                    // getRows(): 1 gives 1, 2 gives 3, 3 gives 6, and anything else gives 12.
                    int multi = monthsUntil(app.getCompany().getFy_from_date());
                    if (multi <= 0) {
                        switch (app.getCompany().getRows()) {
                            case 1:
                                multi = 1;
                                break;
                            case 2:
                                multi = 3;
                                break;
                            case 3:
                                multi = 6;
                                break;
                            default:
                                multi = 12;
                                break;
                        }
                    }
                    sb.append(multi);
                    utrField.setToolTipText(sb.toString() + "(months)" + " @ "
                            + xtrChargessPer
                            + " for " + amountField.getText() + " Users");
                    String dueMonths = sb.toString();
                    // The multiplier goes through a StringBuilder and back to a decimal. The value
                    // is unchanged, for example 3 months gives 3.
                    xtrChargessPer = xtrChargessPer
                            .multiply((AmountFormatter.toDecimal(dueMonths)));
                    // For codes 5 and 8 the rate is yearly, so rate times months is divided by 12
                    // and rounded up to a whole unit. Example: 1000 for 5 months is 5000/12, which
                    // is 416.67 and becomes 417. Code 9 stays rate times months.
                    if (item.getCode() == 5 || item.getCode() == 8) {
                        xtrChargessPer = xtrChargessPer.divide(new BigDecimal(12), 0, RoundingMode.CEILING);
                        utrField.setToolTipText(sb.toString() + "(months)" + " @ "
                                + AmountFormatter.toDecimal(item.getValueText()) + "/12"
                                + " for " + amountField.getText() + " Users");
                    }
                }
                // The quantity in amountField multiplies last. Example: 417 for 2 users gives 834.
                xtrChargessPer = xtrChargessPer
                        .multiply(AmountFormatter.toDecimal(amountField.getText()));

                // In integration mode utrField shows the taxable amount, not a UTR.
                utrField.setText(AdcNumberFormatter.getDefault().setAmount(xtrChargessPer) + "");
                // Tax is 18% of the taxable amount for NEFT-enabled companies or for code 16.
                // Example: 834 gives 150.12.
                if (app.getCompany().isNeftEnabled() || item.getCode() == 16) {
                    BigDecimal taxAmt = xtrChargessPer.multiply(AmountFormatter.toDecimal("0.18"));
                    taxField.setText(AdcNumberFormatter.getDefault().setAmount(taxAmt).toString());
                } else {
                    taxField.setText("0.00");
                }
                // The tax is read back from its formatted text, so the rounding done by the
                // formatter carries into the total. Unlike the pending branch, this total is
                // written and returned without further formatting.
                BigDecimal total = xtrChargessPer.add(numberParser.parse(taxField.getText()));
                payableField.setText(total + "");
                return total;
            } else {
                // divide(divisor, 4) is the BigDecimal form where 4 means ROUND_HALF_UP and the
                // result keeps the scale of the product. Example: 500.00 at rate 2 gives
                // 1000.00/100, which is 10.00.
                BigDecimal xtrChargessPer = itemTotal.multiply(
                        AmountFormatter.toDecimal(item.getValueText()))
                        .divide(AmountFormatter.toDecimal("100"), 4);
                taxField.setText(AdcNumberFormatter.getDefault().setAmount(xtrChargessPer) + "");
            }
        }

        // Pending mode adds the charge to the entered amount. Example: 500.00 plus 10.00 gives
        // 512.00 only when the rate was 2.4. At rate 2 it gives 510.00.
        BigDecimal total = itemTotal.add(numberParser.parse(taxField.getText()));
        payableField.setText(AdcNumberFormatter.getDefault().setAmount(total) + "");
        return AdcNumberFormatter.getDefault().setAmount(total);
    }

    final void sumSelectedAmounts() {
        // An empty list leaves both fields untouched. Otherwise only ticked rows count, and each
        // is formatted before it is added.
        if (invoices != null && invoices.size() > 0) {
            BigDecimal total = BigDecimal.ZERO;
            for (FormContext entry : invoices) {
                FormContext item = entry;
                if (item.isDuplicateRequest()) {
                    BigDecimal amt = item.getAmount();
                    total = total.add(AdcNumberFormatter.getDefault().setAmount(amt));
                }
            }
            // Both fields get the same sum. The expense charge that calculateTotals may add is not
            // included here.
            amountField.setText(AdcNumberFormatter.getDefault().setAmount(total) + "");
            payableField.setText(AdcNumberFormatter.getDefault().setAmount(total) + "");
        }
    }

    /**
     * Creates a payment order for the customer with the current payable
     * amount and opens the returned payment page in the browser, then closes
     * the dialog. Browser errors are printed without showing a message.
     */
    public final void openPaymentGateway(CustomerRequest request) {
        String url;
        // ServerConfig chooses between a fixed payee address and the billing base URL. Both the
        // order request and the pay page use the chosen base.
        if (ServerConfig.usesRazorpay()) {
            url = "https://razorpay.me/@examplepayee";
        } else {
            url = System.getProperty("billing.url", "https://web.billing.example");
        }
        HttpRequest httpRequest = HttpRequest.create(
                url + "/gateway/order")
                .param("customer_id", request.getCustomerId() + "");
        // Recalculates, which also rewrites the visible fields, so the amount sent matches what
        // the dialog shows.
        BigDecimal totals = calculateTotals();
        HttpResponse response = httpRequest.param(
                "amount",
                AdcNumberFormatter.getDefault().setAmount(totals).toString()
        ).execute(String.class);
        // Only a 200 reply opens the browser. The dialog closes below whatever the status, so a
        // failed order leaves no window behind.
        if (response.getStatusCode() == 200) {
            HashMap paymentTxnMap = (HashMap) JsonMapper.getInstance().fromJson((String) response.getBody());
            try {
                Desktop.getDesktop().browse(new URL(url
                        + "/gateway/pay/" + (String) paymentTxnMap.get("data")).toURI());
            } catch (URISyntaxException ex) {
                Exceptions.printStackTrace(ex);
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        // Clears the singleton and disposes, just as onCancel does.
        instance = null;
        dispose();
    }

    public final void setDialogMode(String mode) {
        // Any mode other than "OTHER_INTEGRATION", including null, gets the pending layout and the
        // payment-mode list. processPayment and calculateTotals still test the exact strings.
        dialogMode = mode;
        if (mode != null && mode.equals("OTHER_INTEGRATION")) {
            setTitle("Other Integration Dialog: www.billing.example");
            formPanel.setBorder(AppFrame.createTitledBorder(
                    "Other Integration Dialog {Due Date: " + app.getCompany()
                    .getFy_from_date() + "}"));
            qtyLabel.setText("Qty");
            amountLabel.setText("Pay Amt.");
            // The integration layout swaps in the item list, relabels the rows as Qty and Pay
            // Amt., hides the QR label and the table, and shrinks the height to 300.
            paymentModeCombo.setItems(ListModelFactory.getInstance().createModel(buildPaymentModes(false), true));
            iconLabel.setVisible(false);
            taxLabel.setText("Taxes");
            utrField.setVisible(true);
            itemTable.setVisible(false);
            this.setSize(getWidth(), 300);
        } else {
            paymentModeCombo.setItems(ListModelFactory.getInstance().createModel(buildPaymentModes(true), true));
            formPanel.setBorder(AppFrame.createTitledBorder(
                    "Pending Invoices Dialog {Due Date: " + app.getCompany()
                    .getFy_from_date() + "}"));
            // In pending mode the third field row shows the mode's extra charge, hence the
            // Expenses label.
            taxLabel.setText("Expenses");
        }
    }

    public final void setProceedEnabled(boolean flag) {
        // processPayment turns this off after sending. Callers turn it back on through this
        // method.
        proceedButton.setEnabled(flag);
    }

    /**
     * Builds the form components and their layout, shows the dialog and
     * registers the keyboard shortcuts.
     */
    private void initComponents() {

        formPanel = new javax.swing.JPanel();
        proceedButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        addressLabel = new javax.swing.JLabel();
        iconLabel = new javax.swing.JLabel();
        paymentModeCombo = new com.as.client.asui.common.ComboSelector();
        bookLabel = new javax.swing.JLabel();
        qtyLabel = new javax.swing.JLabel();
        amountLabel = new javax.swing.JLabel();
        amountField = new javax.swing.JTextField();
        utrField = new javax.swing.JTextField();
        taxLabel = new javax.swing.JLabel();
        payableLabel = new javax.swing.JLabel();
        taxField = new javax.swing.JTextField();
        payableField = new javax.swing.JTextField();
        itemTable = new com.as.client.asui.common.AttributeTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // Titles and texts come from the class's resource bundle. setDialogMode later replaces
        // this border with a titled one that shows the due date.
        formPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, org.openide.util.NbBundle.getMessage(PaymentDialog.class, "onlinePaymentDialog.jPanel1.border.title"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 13), new java.awt.Color(0, 51, 204))); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(proceedButton, org.openide.util.NbBundle.getMessage(PaymentDialog.class, "onlinePaymentDialog.btnProced.text")); // NOI18N
        proceedButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                proceedButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(cancelButton, org.openide.util.NbBundle.getMessage(PaymentDialog.class, "onlinePaymentDialog.btnCancel.text")); // NOI18N
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        addressLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        org.openide.awt.Mnemonics.setLocalizedText(addressLabel, org.openide.util.NbBundle.getMessage(PaymentDialog.class, "onlinePaymentDialog.labelAddres.text")); // NOI18N
        addressLabel.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        addressLabel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                addressLabelMouseClicked(evt);
            }
        });

        iconLabel.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(iconLabel, org.openide.util.NbBundle.getMessage(PaymentDialog.class, "onlinePaymentDialog.jLabel4.text")); // NOI18N
        iconLabel.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        paymentModeCombo.addSelectionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                paymentModeComboActionPerformed(evt);
            }
        });

        bookLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        org.openide.awt.Mnemonics.setLocalizedText(bookLabel, org.openide.util.NbBundle.getMessage(PaymentDialog.class, "onlinePaymentDialog.jLBook.text")); // NOI18N

        qtyLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        org.openide.awt.Mnemonics.setLocalizedText(qtyLabel, org.openide.util.NbBundle.getMessage(PaymentDialog.class, "onlinePaymentDialog.jLabel2.text")); // NOI18N

        amountLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        org.openide.awt.Mnemonics.setLocalizedText(amountLabel, org.openide.util.NbBundle.getMessage(PaymentDialog.class, "onlinePaymentDialog.jLabel1.text")); // NOI18N

        amountField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        amountField.setText(org.openide.util.NbBundle.getMessage(PaymentDialog.class, "onlinePaymentDialog.txtAmt.text")); // NOI18N
        amountField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                amountFieldFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                amountFieldFocusLost(evt);
            }
        });

        utrField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        utrField.setText(org.openide.util.NbBundle.getMessage(PaymentDialog.class, "onlinePaymentDialog.txtTaxableAmt.text")); // NOI18N

        taxLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        org.openide.awt.Mnemonics.setLocalizedText(taxLabel, org.openide.util.NbBundle.getMessage(PaymentDialog.class, "onlinePaymentDialog.jLabel3.text")); // NOI18N

        payableLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        org.openide.awt.Mnemonics.setLocalizedText(payableLabel, org.openide.util.NbBundle.getMessage(PaymentDialog.class, "onlinePaymentDialog.jLabel5.text")); // NOI18N

        // The tax and payable fields are read-only. calculateTotals and sumSelectedAmounts are the
        // only writers in the code shown.
        taxField.setEditable(false);
        taxField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        taxField.setText(org.openide.util.NbBundle.getMessage(PaymentDialog.class, "onlinePaymentDialog.txtExpenses.text")); // NOI18N

        payableField.setEditable(false);
        payableField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        payableField.setText(org.openide.util.NbBundle.getMessage(PaymentDialog.class, "onlinePaymentDialog.txtpaybleAmt.text")); // NOI18N

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(formPanel);
        formPanel.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(itemTable, javax.swing.GroupLayout.DEFAULT_SIZE, 344, Short.MAX_VALUE)
                    .addComponent(addressLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(proceedButton)
                        .addGap(18, 18, 18)
                        .addComponent(cancelButton))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(payableLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(bookLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(taxLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(amountLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(qtyLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(taxField, javax.swing.GroupLayout.PREFERRED_SIZE, 166, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(payableField, javax.swing.GroupLayout.PREFERRED_SIZE, 166, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(utrField, javax.swing.GroupLayout.PREFERRED_SIZE, 166, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(amountField, javax.swing.GroupLayout.PREFERRED_SIZE, 166, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(paymentModeCombo, javax.swing.GroupLayout.PREFERRED_SIZE, 166, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addComponent(iconLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(addressLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 177, Short.MAX_VALUE)
                        .addGap(6, 6, 6)
                        .addComponent(itemTable, javax.swing.GroupLayout.DEFAULT_SIZE, 198, Short.MAX_VALUE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                            .addComponent(bookLabel)
                            .addComponent(paymentModeCombo, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(8, 8, 8)
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                            .addComponent(qtyLabel)
                            .addComponent(amountField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(utrField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(amountLabel))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(taxField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(taxLabel))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(payableField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(payableLabel))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(proceedButton)
                            .addComponent(cancelButton))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(iconLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(formPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(formPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // pack fixes the size before the constructor centers the window. The window is made
        // visible here, inside the constructor.
        pack();
        this.setVisible(true);
        // Ctrl+S is bound on the proceed button with WHEN_IN_FOCUSED_WINDOW, so it fires from any
        // field in the dialog.
        KeyStroke save = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK);
        // Moving focus to the button lets amountField run its focus-lost handling later when it
        // held focus; integration totals are recalculated here first so the figures sent match.
        ActionListener action = (ActionEvent e) -> {
            proceedButton.requestFocusInWindow();
            if (dialogMode != null && dialogMode.equals("OTHER_INTEGRATION")) {
                calculateTotals();
            }
            processPayment();
        };
        proceedButton.registerKeyboardAction(action, save, JComponent.WHEN_IN_FOCUSED_WINDOW);
        // Ctrl+W cancels the same way as the Cancel button, clearing the singleton and disposing.
        KeyStroke cancal = KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK);
        ActionListener catin = (ActionEvent e) -> {
            onCancel(e);
        };
        cancelButton.registerKeyboardAction(catin, cancal, JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    private void proceedButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Clicking calls processPayment directly. The integration recalculation done by the Ctrl+S
        // action is not repeated on this path.
        processPayment();
    }

    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
        onCancel(evt);
    }

    private void paymentModeComboActionPerformed(java.awt.event.ActionEvent evt) {
        // Clears the QR image and the bank text left from the previous choice before the new case
        // fills them.
        iconLabel.setIcon(null);
        iconLabel.setText("");
        // The selector is disabled first. Only Payment Gateway and the listed per-item choices
        // turn it back on; the others leave it in this state.
        setPayModeEnabled(false);
        switch (paymentModeCombo.getSelectedValue()) {
            case "Cash Payment":
                qtyLabel.setText("Boy OTP");
                amountField.setText("");
                break;
            case "Payment Gateway":
                amountLabel.setText("Pay Amt.");
                setPayModeEnabled(true);
                break;
            case "Sales Man":
            case "Application User":
            case "CRM":
            case "E-Way Integration":
            case "E-Invoice Integration":
            case "E-Invoice":
            case "SMS":
            case "E-Way":
            case "WhatsApp Integration": {
                setPayModeEnabled(true);
                // Each item choice resets the quantity to 1 before the totals are computed.
                amountField.setText("1");
                if (paymentModeCombo.getSelectedValue().equals("Payment Gateway")) {
                    payableField.setText(calculateTotals().toString());
                    break;
                }
                if (!paymentModeCombo.getSelectedValue().equals("Sales Man")
                        && !paymentModeCombo.getSelectedValue().equals("CRM")
                        && !paymentModeCombo.getSelectedValue().equals("Application User")
                        && !paymentModeCombo.getSelectedValue().equals("E-Way Integration")
                        && !paymentModeCombo.getSelectedValue().equals("E-Invoice Integration")
                        && !paymentModeCombo.getSelectedValue().equals("E-Invoice")
                        && !paymentModeCombo.getSelectedValue().equals("E-Way")
                        && !paymentModeCombo.getSelectedValue().equals("SMS")
                        && !paymentModeCombo.getSelectedValue().equals("WhatsApp Integration")) {
                    if (!paymentModeCombo.getSelectedValue().equals("Cash Payment")) {
                        refreshPaymentDisplay();
                    }
                    break;
                }
                // For these items only the totals change. No QR or page step applies.
                calculateTotals();
                break;
            }
            case "NEFT": {
                // Shows bank transfer details as HTML text in the icon label, with no image.
                LinkedHashMap bankDetails = new LinkedHashMap();
                bankDetails.put("Name", "Example Payee Company");
                bankDetails.put("Bank", "Punjab National Bank");
                bankDetails.put("A/c No", "0000000000000000");
                bankDetails.put("IFSC", "XXXX0000000");
                iconLabel.setText(TextFormatter.toHtml(bankDetails, true, true));
                break;
            }
            case "PAYTM":
            case "UPI BHIM":
                refreshPaymentDisplay();
                break;
            // Covers category items and any choice not listed above. refreshPaymentDisplay has
            // nothing to draw for them, so it only clears the icon.
            default:
                amountLabel.setText("Pay Amt.");
                refreshPaymentDisplay();
                break;
        }
        // Runs after every case and overwrites payableField with the returned total.
        payableField.setText(calculateTotals().toString());
    }

    private void addressLabelMouseClicked(java.awt.event.MouseEvent evt) {
        // Only a left-button double-click opens the address editor. It works on selectedInvoice,
        // which may be null.
        if (evt.getClickCount() == 2 && evt.getButton() == MouseEvent.BUTTON1) {
            AddressDialog dialog = AddressDialog.getInstance();
            dialog.setMode("OTHER_INTEG");
            dialog.setContext(selectedInvoice);
            dialog.setTitle("Address Dialog: www.billing.example");
            dialog.setLocation(DisplayFormatter.centeredLocation(dialog.getSize()));
            dialog.setResizable(false);
            dialog.setVisible(true);
        }
    }

    private void amountFieldFocusGained(java.awt.event.FocusEvent evt) {
        // Selecting the whole text lets a new amount, quantity or OTP replace the old one
        // directly.
        amountField.selectAll();
    }

    private void amountFieldFocusLost(java.awt.event.FocusEvent evt) {
        // In pending-invoice mode, a non-empty invoice list replaces whatever was typed with the
        // sum of the ticked rows, except with Cash Payment, where the field holds the OTP.
        if (dialogMode != null && dialogMode.equals("GET_PENDING_OTHER_INTE")) {
            // The string constant goes first, so an empty selection does not throw.
            if (!"Cash Payment".equals(paymentModeCombo.getSelectedValue())) {
                sumSelectedAmounts();
            }
        } else {
            calculateTotals();
        }
        // This runs on every focus loss of amountField, except with Payment Gateway selected,
        // whose page the proceed flow opens. With UPI or PAYTM it regenerates the QR code. With
        // Cash Payment it sends the OTP again.
        if (!"Payment Gateway".equals(paymentModeCombo.getSelectedValue())) {
            refreshPaymentDisplay();
        }
    }

    /**
     * Holds the amount in pending mode, the quantity in integration mode, and the OTP with Cash
     * Payment.
     */
    javax.swing.JTextField amountField;
    javax.swing.JLabel amountLabel;
    private javax.swing.JLabel addressLabel;
    private javax.swing.JButton cancelButton;
    private javax.swing.JLabel bookLabel;
    private javax.swing.JPanel formPanel;
    javax.swing.JLabel iconLabel;
    private com.as.client.asui.common.AttributeTable itemTable;
    com.as.client.asui.common.ComboSelector paymentModeCombo;
    javax.swing.JTextField payableField;
    private javax.swing.JLabel payableLabel;
    private javax.swing.JButton proceedButton;
    private javax.swing.JLabel qtyLabel;
    /**
     * Holds the tax in integration mode and the mode's extra charge in pending mode.
     */
    private javax.swing.JTextField taxField;
    private javax.swing.JLabel taxLabel;
    /**
     * Holds the UTR in pending mode and the taxable amount in integration mode.
     */
    private javax.swing.JTextField utrField;

    @Override
    public boolean showTotalForColumn(int column) {
        // Only column 0 reports true.
        if (column == 0) {
            return true;
        }
        return false;
    }

    @Override
    public String[] getColumnNames() {
        // The fourth column, Pay, is the tick bound to each row's duplicateRequest flag.
        final String names[] = new String[]{"S No.", "Mode", "Amt", "Pay"};
        return names;
    }

    @Override
    public Vector getRows() {
        // Returns the live vector, so rows added by setInvoices are seen by the table without
        // copying.
        return invoices;
    }

    @Override
    public boolean isCellEditable(int r, int c) {
        // Only the Pay tick can be edited, and the edits arrive in setValueAt.
        if (c == 3) {
            return true;
        }
        return false;
    }

    @Override
    public int getVisibleColumnCount() {
        return 4;
    }

    @Override
    public Class getcolumnClass(int column) {
        // Indexed by column. Any column outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        final Class classes[] = new Class[]{
            SerialNoCell.class,
            String.class, BigDecimal.class, Boolean.class
        };
        return classes[column];
    }

    @Override
    public Object getValueAt(int row, int col) {
        final FormContext item = invoices.elementAt(row);
        switch (col) {
            case 0:
                // The serial number is the row index plus one, so it is always renumbered from 1.
                return row + 1;
            case 1:
                return item.getMode();
            case 2: {
                final BigDecimal amt = item.getAmount();
                // The amount is passed through the formatter for display; the row's own value is
                // not changed.
                return AdcNumberFormatter.getDefault().setAmount(amt);

            }
            case 3:
                return item.isDuplicateRequest();
            default:
                return "";
        }
    }

    @Override
    public void tableMouseClickedAction(MouseEvent e) {
    }

    @Override
    public void setTableAttributes() {
        // The amount renderer is set on column 2, the Amt column.
        itemTable.setColumnRenderer(2, new AmountCellRenderer());
    }

    @Override
    public void refreshTable() {
    }

    @Override
    public String getReportTitle() {
        return "";
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
        if (col == 3) {
            final FormContext item = invoices.elementAt(row);
            // Boolean.valueOf on the text is true only for "true" in any letter case; any other
            // value unticks the row.
            item.setDuplicateRequest(Boolean.valueOf(value.toString()));
        }
        // The totals are recomputed first from the old amountField. sumSelectedAmounts then
        // rewrites amountField and payableField with the new sum of ticked rows, so payable ends
        // as that sum.
        calculateTotals();
        sumSelectedAmounts();
        itemTable.refresh();
    }

    @Override
    public String getParentName() {
        return "";
    }

    @Override
    public void getAddBtnAction() {
    }

    /**
     * Null gives an empty string. Otherwise the text is cut after every 20 characters, and the
     * list's brackets and commas turn into <br> breaks. Example: a 25-character string yields its
     * first 20 characters, then <br>, a space and the last 5. Any comma already in the text also
     * becomes <br>.
     */
    private static String wrapAddress(String text) {
        if (text == null) {
            return "";
        }
        return Arrays.toString(text.split("(?<=\\G.{20})")).replaceAll(",", "<br>").replaceAll("\\[", "")
                .replaceAll("\\]", "");
    }
}

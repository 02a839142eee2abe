/*
 * Configures one shared entry dialog for one of many coordinator actions, and turns what the user
 * enters into a request message when the dialog is saved. showDialog stores the action, resets the
 * optional fields and the combo, and then relabels and fills them for that action. save branches
 * on the same stored action: it validates the visible fields, builds the matching message, sends
 * it and closes the dialog. Callers supply context through setRecord, setPayload, setRecordId,
 * setUserId and setCoordinates, and several actions read that state while the dialog is built, so
 * it must be set before showDialog for them. One lazily created instance owns the dialog, and the
 * GST branch is the only one that sends through AppContext rather than the hub.
 */
package com.as.coordinator;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.InvoiceFormatter;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.FieldValidator;
import com.as.client.asui.common.LedgerLookup;
import com.as.client.asui.common.LookupUtil;
import com.as.client.asui.common.SessionStore;
import com.as.client.asui.common.TokenGenerator;
import com.as.client.asui.common.UiHelper;
import com.as.client.asui.common.UserUtils;
import com.as.client.asui.commonUI.EntryDialog;
import com.as.common.BaseMessage;
import com.as.common.OrderRecord;
import com.as.common.PhoneValidator;
import com.as.common.admin.AdminRecord;
import com.as.common.messages.AllocateRequest;
import com.as.common.messages.AttachCompanyRequest;
import com.as.common.messages.ContactReportMessage;
import com.as.common.messages.GstConfigMessage;
import com.as.common.messages.PaymentCollectMessage;
import com.as.common.messages.StaffMember;
import com.as.common.messages.VerifyDateRequest;
import com.as.common.utils.SettingsStore;
import com.as.common.utils.StringUtils;
import com.as.interfaces.cellRenderer.InputBindings;

import java.awt.event.KeyListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Configures the shared entry dialog for a coordinator action and sends the
 * resulting request when it is saved.
 */
public final class DialogCoordinator implements com.as.interfaces.DialogHandler {

	/**
	 * Created once in the constructor and reused for every action; showDialog changes only its
	 * labels, visibility and contents, never the dialog itself.
	 */
	private final EntryDialog dialog;
	/**
	 * Sends most saved requests to the server and supplies the helper that builds the dialog with
	 * this object as its handler.
	 */
	private final CordMessageHandler hub;
	/**
	 * Last text passed to setCoordinates; for Modify_Comp_Location with a UserRecord payload it is
	 * split on a comma into latitude and longitude.
	 */
	private String coordinates;
	/**
	 * Set by showDialog and read by save, setCoordinates and prefillFromSelection, so showDialog
	 * must run before those to pick the right branch.
	 */
	private String action;
	/**
	 * Context message for SHOW_TIMINGS and GET_AUDITORS, where it is cast to AllocateRequest, and
	 * for modifyAPIToken, where it is cast to AdminRecord; a different type makes the cast throw.
	 */
	private BaseMessage record;
	/**
	 * Element types depend on the action: InvoiceRecord for Allocate_Invoice, ProfessionalRecord
	 * entries for ATTACH_USER_CALLER_CONTACT, InvoiceInfo for the credit actions, UserRecord or
	 * AdminRecord for Modify_Comp_Location, OrderRecord for discount and others, a Long for
	 * CRM_USER and SALES_MAN, and the id list itself for FeedBackPeriod.
	 */
	private Vector payload;
	/**
	 * Reference id for FeedBackPeriod, SET_STATUS_ACTION and the credit actions; a credit save
	 * with a value of zero or below returns without sending or showing a message.
	 */
	private long recordId;
	/**
	 * Sent as the only entry of the ids list in credit requests.
	 */
	private long userId;
	/**
	 * Holds the lazily built singleton; reset sets it back to null.
	 */
	private static DialogCoordinator instance = null;
	private final FieldValidator validator = new FieldValidator();
	/**
	 * User utilities from AppContext, used here to parse amounts, ints and longs from field text.
	 */
	private final UserUtils amountFormatter;
	/**
	 * One listener object is kept so that showDialog can remove exactly this instance from the
	 * first and second fields before an action adds it again, which keeps it from being attached
	 * twice.
	 */
	private final KeyListener numericKeys = InputBindings.getInstance().numericKeyListener();

	/**
	 * Builds the instance on first use, without synchronisation. The constructor makes the dialog
	 * visible, so the first call shows it even before showDialog has configured it.
	 */
	public static DialogCoordinator getInstance() {
		if (instance == null)
			instance = new DialogCoordinator(CordMessageHandler.getInstance());
		return instance;
	}

	/**
	 * Asks the hub's helper for the dialog, centres it on its own size, and shows it.
	 */
	private DialogCoordinator(CordMessageHandler hub) {
		this.hub = hub;
		amountFormatter = AppContext.getInstance().getUserUtils();
		dialog = this.hub.getHelper().createDialog(this);
		dialog.setLocation(UiHelper.centerLocation(dialog.getSize()));
		dialog.setVisible(true);
	}

	/**
	 * Starts every call by hiding the second and third rows and the combo, making the first field
	 * editable and removing the shared numeric listener. The first label and first field are not
	 * reset here, so a branch that does not set them keeps their visibility from the previous
	 * action. A final pack fits the dialog to whatever was left visible.
	 */
	public final void showDialog(String action) {
		this.action = action;
		dialog.getSecondLabel().setVisible(false);
		dialog.getSecondField().setVisible(false);
		dialog.getThirdLabel().setVisible(false);
		dialog.getThirdField().setVisible(false);
		dialog.getFirstField().setEditable(true);
		dialog.getFirstField().removeKeyListener(numericKeys);
		dialog.getSecondField().removeKeyListener(numericKeys);
		dialog.getCombo().setVisible(false);
		dialog.getComboLabel().setVisible(false);
		// Shows one field for the invoice number; the numeric listener limits its keys so that
		// save can parse it with new Long.
		if (action.equals("Allocate_Invoice")) {
			dialog.getFirstLabel().setText("Number :");
			dialog.getFirstLabel().setVisible(true);
			dialog.getFirstField().setVisible(true);
			dialog.getSecondLabel().setVisible(false);
			dialog.getThirdLabel().setVisible(false);
			dialog.getThirdField().setVisible(false);
			dialog.getSecondField().setVisible(false);
			dialog.setTitle("Allocate Invoice : www.bookkeeper.example");
			dialog.setHeader("Allocate Invoice");

			dialog.getFirstField().addKeyListener(numericKeys);
		} else if (action.equals("Company_Group_Info")) {

			dialog.getSecondLabel().setVisible(true);
			dialog.getThirdLabel().setVisible(true);
			dialog.getThirdField().setVisible(true);
			dialog.getSecondField().setVisible(true);
			dialog.getFirstLabel().setText("Comp ID :");
			dialog.getSecondLabel().setText("Group Name");
			dialog.getThirdLabel().setText("Discount :");
			dialog.setTitle("Company Group Info : www.bookkeeper.example");
			dialog.setHeader("Company Group Info");

			dialog.getComboLabel().setVisible(true);
			dialog.getComboLabel().setText("Period");
			dialog.getCombo().setVisible(true);
			LookupUtil.getInstance();
			dialog.getCombo().setItems(
					LookupUtil.getPeriods());

			dialog.getFirstField().addKeyListener(numericKeys);
			dialog.getThirdField().addKeyListener(InputBindings.getInstance().decimalKeyListener(true));

		} else if (action.equals("ATTACH_USER_CALLER_CONTACT")) {
			dialog.getFirstLabel().setVisible(false);
			dialog.getSecondLabel().setVisible(false);
			dialog.getThirdLabel().setVisible(false);
			dialog.getThirdField().setVisible(false);
			dialog.getSecondField().setVisible(false);
			dialog.setTitle("Caller Info : www.bookkeeper.example");
			dialog.setHeader("Caller Info");
			dialog.getComboLabel().setVisible(true);
			dialog.getComboLabel().setText("Account");
			dialog.getCombo().setVisible(true);
			dialog.getCombo()
					.setItems(LedgerLookup
							.getInstance()
							.toItems(
									(Vector) AppContext.getInstance()
											.getModule(5032).fetch("", 676)));
			dialog.getFirstField().setVisible(false);
			dialog.setVisible(true);
		} else if (action.equals("Gst_Config")) {
			dialog.getFirstLabel().setVisible(true);
			dialog.getSecondLabel().setVisible(true);
			dialog.getThirdLabel().setVisible(true);
			dialog.getThirdField().setVisible(true);
			dialog.getFirstField().setVisible(true);
			dialog.getSecondField().setVisible(true);

			dialog.getThirdField().addKeyListener(InputBindings.getInstance().numericKeyListener());

			dialog.getFirstLabel().setText("User Name");
			dialog.getSecondLabel().setText("Password:");
			dialog.getThirdLabel().setText("Comp id :");
			dialog.setTitle("GST Configuration: www.bookkeeper.example");
			dialog.setHeader("GST Configuration");
		} else if (action.equals("EWAY_CREDIT")
				|| action.equals("EWAY_CREDIT_ORDER")) {
			dialog.getFirstLabel().setVisible(true);
			dialog.getSecondLabel().setVisible(true);
			dialog.getThirdLabel().setVisible(true);
			dialog.getThirdField().setVisible(true);
			dialog.getFirstField().setVisible(true);
			dialog.getSecondField().setVisible(true);
			dialog.getCombo().setVisible(true);
			dialog.getComboLabel().setVisible(false);
			dialog.getCombo().setItems(buildInvoiceNames());
			dialog.getFirstLabel().setText("No. of");
			dialog.getSecondLabel().setText("Invoice No");
			dialog.getThirdLabel().setText("Cheque No.");
			dialog.setTitle("E Way Configuration: www.bookkeeper.example");
			dialog.setHeader("E Way Configuration");

		} else if (action.equals("EINVOICE_CREDIT")
				|| action.equals("EINVOICE_CREDIT_ORDER")) {

			dialog.getFirstLabel().setVisible(true);
			dialog.getSecondLabel().setVisible(true);
			dialog.getThirdLabel().setVisible(true);
			dialog.getThirdField().setVisible(true);
			dialog.getFirstField().setVisible(true);
			dialog.getSecondField().setVisible(true);
			dialog.getFirstLabel().setText("No. of");
			dialog.getSecondLabel().setText("Invoice No");
			dialog.getThirdLabel().setText("Cheque No.");
			dialog.getCombo().setVisible(true);
			dialog.getComboLabel().setVisible(false);
			dialog.getCombo().setItems(buildInvoiceNames());
			dialog.setTitle("E Invoice Configuration: www.bookkeeper.example");
			dialog.setHeader("E Invoice Configuration");
		} else if (action.equals("MOD_LOGIN_NAME")) {
			dialog.getFirstLabel().setVisible(true);
			dialog.getSecondLabel().setVisible(false);
			dialog.getThirdLabel().setVisible(false);
			dialog.getThirdField().setVisible(false);
			dialog.getFirstField().setVisible(true);
			dialog.getSecondField().setVisible(false);
			dialog.getFirstLabel().setText("Enter Name");
			dialog.setTitle("Modify Login Name: www.bookkeeper.example");
			dialog.setHeader("Modify Login Name");
		} else if (action.equals("RENAME_PROFFESIONAL")) {
			dialog.getFirstLabel().setVisible(true);
			dialog.getSecondLabel().setVisible(false);
			dialog.getThirdLabel().setVisible(false);
			dialog.getThirdField().setVisible(false);
			dialog.getFirstField().setVisible(true);
			dialog.getSecondField().setVisible(false);
			dialog.getFirstLabel().setText("Enter Name");
			dialog.setTitle("Rename Professional: www.bookkeeper.example");
			dialog.setHeader("Rename Professional");
		} else if (action.trim().equals("ENTER_DISCOUNT")
				|| action.trim().equals("ENTER_OTHERS")) {
			if (action.trim().equals("ENTER_OTHERS")) {
				dialog.setTitle("Enter Others : www.bookkeeper.example");
				dialog.setHeader("Enter Others Dialog");
				dialog.getFirstLabel().setText("Others");
			} else {
				dialog.setTitle("Enter Discount : www.bookkeeper.example");
				dialog.setHeader("Enter Discount Dialog");
				dialog.getFirstLabel().setText("Discount");
			}

			dialog.getSecondLabel().setText("Remarks");

			dialog.getFirstLabel().setVisible(true);
			dialog.getSecondLabel().setVisible(true);
			dialog.getThirdLabel().setVisible(false);
			dialog.getComboLabel().setVisible(false);
			dialog.getFirstField().setVisible(true);
			dialog.getSecondField().setVisible(true);
			dialog.getThirdField().setVisible(false);
			dialog.getCombo().setVisible(false);
			dialog.pack();
		} else if (action.equals("COMP_COLLECTION")) {
			dialog.setTitle("Company Collection : www.bookkeeper.example");
			dialog.setHeader("Company Collection Dialog");
			dialog.getFirstLabel().setText("Boy");
			dialog.getSecondLabel().setText("Mobile No");
			dialog.getThirdLabel().setText("Amount");
			dialog.getComboLabel().setText("Comp ID");

			dialog.getSecondField().addKeyListener(numericKeys);

			dialog.getFirstLabel().setVisible(true);
			dialog.getSecondLabel().setVisible(true);
			dialog.getThirdLabel().setVisible(true);
			dialog.getComboLabel().setVisible(true);
			dialog.getExtraLabel().setVisible(true);
			dialog.getFirstField().setVisible(true);
			dialog.getSecondField().setVisible(true);
			dialog.getSecondField().setText("");

			dialog.getThirdField().setVisible(true);
			dialog.getExtraField().setVisible(true);
			dialog.getThirdField().setText("0.00");
			dialog.getThirdField().selectAll();
			dialog.getCombo().setVisible(true);
			// Name suggestions come from the stored Support_Executives vector, and only members
			// that report isActive are offered.
			SettingsStore pBox = SettingsStore.getInstance();
			Vector supportExecs = pBox.loadVectorFile("Support_Executives");
			Vector names = new Vector();
			StaffMember executive;
			for (int i = 0; i < supportExecs.size(); i++) {
				executive = (StaffMember) supportExecs
						.elementAt(i);
				if (executive.isActive())
					names.add(executive.getName());
			}

			dialog.setNameSuggestions(names);

			// Company choices come from payload, so it must be set before this action is shown.
			dialog.getCombo().setItems(
					LedgerLookup.getInstance().toCompanyItems(
							payload));

			// A company row stored under CompanySelRow preselects its id and fills the mobile
			// field, and the key is then removed so the preset applies to one opening only.
			com.as.common.admin.AdminRecord adminRecord;
			if ((adminRecord = (com.as.common.admin.AdminRecord) SessionStore
					.getInstance().get("CompanySelRow")) != null) {

				dialog.getCombo().setSelectedText(
						new StringBuilder().append(adminRecord.getCompanyId()).toString());

				String users = "";

				// Reads entries 0 and 1, so the mobile list needs at least two elements. Each
				// non-null number is added with a trailing semicolon; two numbers give
				// "first;second;".
				if (adminRecord.getMobileNumbers().elementAt(0) != null)
					users = (users.concat(adminRecord.getMobileNumbers()
							.elementAt(0).toString() + ";"));

				if (adminRecord.getMobileNumbers().elementAt(1) != null)
					users = (users + adminRecord.getMobileNumbers()
							.elementAt(1).toString() + ";");

				dialog.getSecondField().setText(users);

				SessionStore.getInstance().remove("CompanySelRow");
			}

			dialog.setResizable(false);

		} else if (action.equals("FeedBackPeriod")) {
			dialog.setTitle("Feedback Period : www.bookkeeper.example");
			dialog.setHeader("Feedback Period Dialog");
			dialog.getFirstLabel().setText("Period");

			dialog.getSecondField().addKeyListener(com.as.interfaces.cellRenderer.InputBindings.getInstance().numericKeyListener());

			dialog.getFirstLabel().setVisible(true);
			dialog.getSecondLabel().setVisible(false);
			dialog.getThirdLabel().setVisible(false);
			dialog.getComboLabel().setVisible(false);

			dialog.getSecondField().setVisible(false);

			dialog.getThirdField().setVisible(false);

			dialog.getThirdField().setVisible(false);

			dialog.getCombo().setVisible(false);

			dialog.setResizable(false);
		} else if (action.equals("SET_STATUS_ACTION")) {

			dialog.setTitle("Set Status Dialog : www.bookkeeper.example");
			dialog.setHeader("Set Status Dialog");
			dialog.getFirstLabel().setText("Period");

			dialog.getFirstLabel().setVisible(false);
			dialog.getSecondLabel().setVisible(false);
			dialog.getThirdLabel().setVisible(false);
			dialog.getComboLabel().setVisible(true);
			dialog.getFirstField().setVisible(false);
			dialog.getSecondField().setVisible(false);

			dialog.getThirdField().setVisible(false);

			dialog.getThirdField().setVisible(false);

			dialog.getCombo().setVisible(true);

			dialog.getCombo().setItems(LedgerLookup.getInstance().toItems(
					LookupUtil.getInstance().getStatuses()));

			dialog.setResizable(false);
		} else if (action.equals("CRM_USER") || action.equals("SALES_MAN")) {
			if (action.equals("CRM_USER")) {

				dialog.setTitle("CRM User Dialog : www.bookkeeper.example");
				dialog.setHeader("CRM User Dialog");
			} else {
				dialog.setTitle("Sales Man Dialog : www.bookkeeper.example");
				dialog.setHeader("Sales Man Dialog");
			}
			dialog.getFirstLabel().setText("Users");

			dialog.getFirstLabel().setVisible(true);
			dialog.getSecondLabel().setVisible(false);
			dialog.getThirdLabel().setVisible(false);
			dialog.getComboLabel().setVisible(false);
			dialog.getFirstField().setVisible(true);
			dialog.refreshFields();
			dialog.getSecondField().setVisible(false);

			dialog.getThirdField().setVisible(false);

			dialog.getThirdField().setVisible(false);

			dialog.getCombo().setVisible(false);

			dialog.setResizable(false);

		} else if (action.equals("Modify_Comp_Location")) {
			Object payloadObject;
			dialog.setTitle("Company Location Dialog : www.bookkeeper.example");
			dialog.setHeader("Company Location Dialog");
			dialog.getFirstLabel().setText("Users");

			dialog.getFirstLabel().setVisible(true);
			dialog.getSecondLabel().setVisible(true);
			dialog.getFirstLabel().setText("Latitude");
			dialog.getSecondLabel().setText("Longitude");
			dialog.getThirdLabel().setVisible(false);
			dialog.getComboLabel().setVisible(false);
			dialog.getFirstField().setVisible(true);
			dialog.refreshFields();
			dialog.getSecondField().setVisible(true);

			dialog.getThirdField().setVisible(false);

			dialog.getThirdField().setVisible(false);

			dialog.getCombo().setVisible(false);

			dialog.setResizable(false);

			if (payload != null) {
				if ((payloadObject = payload.elementAt(0)) instanceof com.as.common.UserRecord) {
					com.as.common.UserRecord userRecord = (com.as.common.UserRecord) payload
							.elementAt(0);
					if (this.coordinates != null
							&& !this.coordinates.trim().isEmpty()) {
						// The split needs a comma in the text, or reading index 1 throws.
						String[] coordinatesArr = this.coordinates.split(",");
						dialog.getFirstField().setText(
								new StringBuilder().append(coordinatesArr[0])
										.toString());
						dialog.getSecondField().setText(
								new StringBuilder().append(coordinatesArr[1])
										.toString());
					}
				} else if (payloadObject instanceof com.as.common.admin.AdminRecord) {
					com.as.common.admin.AdminRecord adminRecord = (com.as.common.admin.AdminRecord) payload
							.elementAt(0);

					dialog.getFirstField().setText(
							new StringBuilder().append(adminRecord.getLatitude())
									.toString());
					dialog.getSecondField().setText(
							new StringBuilder().append(adminRecord.getLongitude())
									.toString());

				}
			}

		} else if (action.equals("SHOW_TIMINGS")) {
			final AllocateRequest allocateRequest = (AllocateRequest) this.record;
			dialog.setLabels("Timings", "Ideal", "Terminate Time", null, null, null);
			dialog.refreshFields();
			dialog.getFirstField().setText(
					new StringBuilder().append(allocateRequest.getIdealTime()).toString());
			dialog.getSecondField().setText(
					new StringBuilder().append(allocateRequest.getTerminateTime()).toString());
		} else if (action.equals("modifyAPIToken")) {
			final AdminRecord adminRecord = (AdminRecord) this.record;
			dialog.setLabels(adminRecord.getCompanyName(),
					"Token", null, null, null, null);
			dialog.refreshFields();
			dialog.getFirstField().setText(TokenGenerator.generate());
		} else if (action.equals("GET_AUDITORS")) {
			final AllocateRequest allocateRequest = (AllocateRequest) this.record;
			dialog.setLabels(
					new StringBuilder("Auditor For: ")
							.append(allocateRequest.getOldName()).toString(),
					null, null, null, null, "Auditors");

			dialog.getCombo().setItems(
					LedgerLookup.getInstance().toItems(
							allocateRequest.getAuditors()));
		}

		// The final pack sizes the dialog to the rows this action left visible.
		dialog.pack();
	}

	/**
	 * Handles the stored action. Each branch validates the fields in a fixed order, stops at the
	 * first failure with a message while leaving the dialog open, and otherwise sends one message
	 * and closes. The first three actions are tested in separate null-guarded blocks before the
	 * main if-else chain.
	 */
	public final void save() {

		if (this.action != null) {

			if (this.action.equals("Allocate_Invoice")) {

				// An empty field stops here; any other text is parsed by new Long, which relies on
				// the numeric listener to keep non-digits out.
				if (dialog.getFirstField().getText().isEmpty()) {
					Dialogs.showError(dialog, "Please Enter Invoice no");
					return;
				}

				// The payload's InvoiceRecord is updated in place with the number and module
				// before it is sent.
				com.as.common.admin.InvoiceRecord invoice = (com.as.common.admin.InvoiceRecord) payload
						.elementAt(0);
				invoice.setInvoiceNo(new Long(dialog.getFirstField().getText()).longValue());
				invoice.setModuleName("CORD");
				hub.sendToServer(invoice);
				dialog.close();
				return;
			}
		}

		if (action != null) {
			// A null combo selection is rejected. Otherwise the selected account id becomes the
			// record id, and every ProfessionalRecord in payload adds its id: records with ids 7
			// and 9 give ids [7, 9]. This branch disposes the dialog instead of calling close.
			if (action.equals("ATTACH_USER_CALLER_CONTACT")) {
				final AttachCompanyRequest attachCompanyRequest;

				if ((attachCompanyRequest = (AttachCompanyRequest) dialog.getCombo()
						.getSelectedItem()) == null) {

					Dialogs.showError(AppContext.getInstance().getMainFrame(),
							"Please Select UID First");
					dialog.getCombo().textField.selectAll();
					return;
				}

				final VerifyDateRequest verifyDateRequest;
				(verifyDateRequest = new VerifyDateRequest())
						.setAction("ATTACH_USER_CALLER_CONTACT");
				verifyDateRequest.setRecordId(attachCompanyRequest.getAccountId());
				Vector uidList = new Vector();

				for (com.as.common.admin.ProfessionalRecord uidRecord : (Vector<com.as.common.admin.ProfessionalRecord>) payload)
					uidList.add(Long.valueOf(uidRecord.getId()));

				verifyDateRequest.setIds(uidList);
				verifyDateRequest.setModuleName("CORD");
				hub.sendToServer(verifyDateRequest);
				dialog.dispose();
				return;
			}
		}
		if (action != null) {
			if (action.equals("Company_Group_Info")) {
				// Checks comp id, then period, then discount, then group name, and reports the
				// first empty one.
				if (dialog.getFirstField().getText().isEmpty()) {
					Dialogs.showError(dialog, "Please Enter Comp Id");
					return;
				}

				if (dialog.getCombo().getSelectedText().isEmpty()) {
					Dialogs.showError(dialog, "Please Enter Period");
					return;
				}

				if (dialog.getThirdField().getText().isEmpty()) {
					Dialogs.showError(dialog, "Please Enter Discount");
					return;
				}
				if (dialog.getSecondField().getText().isEmpty()) {
					Dialogs.showError(dialog, "Please Enter Group Name");
					return;
				}

				// Builds a new GroupRecord. The period text is converted by toPeriod and the
				// discount is parsed as an amount before sending.
				final com.as.common.admin.GroupRecord group;
				(group = new com.as.common.admin.GroupRecord())
						.setCompanyId(new Long(dialog.getFirstField().getText())
								.longValue());
				group.setPeriod(LookupUtil.getInstance()
						.toPeriod(dialog.getCombo().getSelectedText()));

				group.setDiscount(amountFormatter
						.parseAmount(dialog.getThirdField().getText()));
				group.setGroupName(dialog.getSecondField().getText());
				group.setModuleName("CORD");
				hub.sendToServer(group);
				dialog.close();
				return;
			}
		}

		// Checks in this order: boy name present, a company chosen through FieldValidator, mobile
		// present, mobile valid for the configured country code, and amount not zero.
		if (action.equals("COMP_COLLECTION")) {

			if (null == dialog.getFirstField().getText()
					|| dialog.getFirstField().getText().isEmpty()) {
				Dialogs.showError(dialog, "Please enter valid Boy Name");
				dialog.getFirstField().requestFocus();
				dialog.getFirstField().selectAll();
				return;
			}

			if (!FieldValidator.validateSelection(dialog.getCombo(), "Comp Id"))
				return;

			if (null == dialog.getSecondField().getText()
					|| dialog.getSecondField().getText().isEmpty()) {
				Dialogs
						.showError(dialog, "Please enter Mobile No.");
				dialog.getSecondField().requestFocus();
				dialog.getSecondField().selectAll();
				return;
			}

			if (!PhoneValidator.isValidMobile(
					dialog.getSecondField().getText(),
					AppContext.getInstance().getSettings().getCountryCode())) {
				Dialogs.showError(
						null, "Mobile Number is not valid.");
				dialog.getSecondField().requestFocus();
				return;
			}

			// Only an amount equal to zero is rejected, so "0.00" fails while a negative value
			// passes this check.
			final BigDecimal amount;
			if (UserUtils.compare(
					amount = UserUtils.toDecimal(dialog.getThirdField().getText()),
					BigDecimal.ZERO) == 0) {
				Dialogs.showError(null, "Amount cannot be zero");
				dialog.getThirdField().requestFocus();
				dialog.getThirdField().selectAll();
				return;
			}

			// The selected company supplies the name used in the text message; the earlier
			// selection check has already made sure something is chosen.
			final AttachCompanyRequest attachCompanyRequest;
			attachCompanyRequest = (AttachCompanyRequest) dialog.getCombo()
					.getSelectedItem();

			final PaymentCollectMessage payCollectRequest;

			(payCollectRequest = new PaymentCollectMessage())
					.setCollectorName(dialog.getFirstField().getText());
			payCollectRequest.setAmount(AdcNumberFormatter.getDefault().setAmount(amount));

			payCollectRequest.setOldName(dialog.getCombo().getSelectedText());
			payCollectRequest.setMobileNo(dialog.getSecondField().getText());

			payCollectRequest.setNote(dialog.getExtraField().getText());

			// Built from the company name, the collector name and the amount as returned by
			// getAmount. With company X, collector Y and amount A it reads "Dear X, Our collector
			// Y is coming to collect Rs.A. ..."
			final String collectMessage = "Dear "
					+ attachCompanyRequest.getName() + ", Our collector "
					+ payCollectRequest.getCollectorName() + " is coming to collect Rs."
					+ payCollectRequest.getAmount()
					+ ". Kindly pay after authorising through Application.";

			// Writes the message to standard output before it is attached and sent.
			System.out.println(new StringBuilder().append(collectMessage)
					.toString());
			payCollectRequest.setMessage(collectMessage);
			payCollectRequest.setMsg_key("SET_PAYMENT_COLLECT");
			hub.sendToServer(payCollectRequest);
			dialog.close();
			return;
		} else if (action != null && action.equals("Gst_Config")) {

			if (dialog.getFirstField().getText().isEmpty()) {
				Dialogs.showError(dialog, "Please Enter User Name");
				dialog.getFirstField().requestFocus();
				return;
			}

			if (dialog.getSecondField().getText().isEmpty()) {
				Dialogs.showError(dialog, "Please Enter Password");
				dialog.getSecondField().requestFocus();
				return;
			}

			if (dialog.getThirdField().getText().isEmpty()
					|| dialog.getThirdField().getText().equals("0")) {
				Dialogs.showError(dialog, "Please Enter Comp-id");
				dialog.getThirdField().requestFocus();
				return;
			}

			final GstConfigMessage gstConfig;

			(gstConfig = new GstConfigMessage())
					.setUserName(dialog.getFirstField().getText());
			gstConfig.setPassword(dialog.getSecondField().getText());
			gstConfig.setCompanyId(dialog.getThirdField().getText());
			gstConfig.setMsg_key("SET_GST_CONFIG");
			gstConfig.setModuleName("FIN");
			gstConfig.setHost("gst.gov.in");
			gstConfig.setRequestCode(1219);
			AppContext.getInstance().send(gstConfig);
			dialog.close();
			return;
		} else if (action.equals("EWAY_CREDIT")
				|| action.equals("EWAY_CREDIT_ORDER")
				|| action.equals("EINVOICE_CREDIT")
				|| action.equals("EINVOICE_CREDIT_ORDER")) {

			if (amountFormatter
					.parseInt(dialog.getFirstField().getText()) == 0) {
				Dialogs.showWarning(dialog, "Please enter a No. of Credits");
				dialog.getFirstField().requestFocus();
				return;
			}

			if (dialog.getSecondField().getText().isEmpty()) {
				Dialogs.showWarning(dialog, "Please enter a Invoice No.");
				dialog.getSecondField().requestFocus();
				return;
			}

			if (dialog.getThirdField().getText().isEmpty()) {
				Dialogs.showWarning(dialog, "Please enter a Cheque No.");
				dialog.getThirdField().requestFocus();
				return;
			}

			if (dialog.getCombo().getSelectedText().isEmpty()) {
				Dialogs.showWarning(dialog, "Please Select Invoice Info.");
				dialog.getCombo().requestFocus();
				return;
			}

			// Takes the combo text before the first "#" as the key. A line like "125# Inv: 44 ..."
			// gives 125. If that key or recordId is not positive, save returns silently and the
			// dialog stays open.
			String invoiceChecKnoStr = dialog.getCombo().getSelectedText();
			final long invoiceCheckNo = AppContext
					.getInstance().getUserUtils().toDecimal(invoiceChecKnoStr.split("#")[0])
					.longValue();

			if (invoiceCheckNo <= 0 || recordId <= 0)
				return;

			// The action string is sent as is. Ids hold only userId, credits come from the first
			// field, text holds the invoice number, userName holds the cheque number, and oldName
			// holds the current user.
			final ContactReportMessage icrmCredit = new ContactReportMessage();
			icrmCredit.setAction(action);

			Vector recordIds;
			(recordIds = new Vector()).add(Long.valueOf(userId));
			icrmCredit.setIds(recordIds);
			icrmCredit.setReferenceId(recordId);
			icrmCredit.setCredits(amountFormatter.parseAmount(dialog
					.getFirstField().getText()));
			icrmCredit.setText(dialog.getSecondField().getText());

			icrmCredit.setUserName(dialog.getThirdField()
					.getText());

			icrmCredit.setKeyId(invoiceCheckNo);
			icrmCredit.setOldName(AppContext.getInstance().getUserName());
			icrmCredit.setModuleName("CORD");
			hub.sendToServer(icrmCredit);
			dialog.close();
			return;

		} else if (action != null && action.equals("MOD_LOGIN_NAME")) {
			if (dialog.getFirstField().getText().isEmpty()) {
				Dialogs.showWarning(dialog, "Please enter Name");
				dialog.getFirstField().requestFocus();
				return;
			}

			// The message key depends on the record: index 1 with type "A" sends
			// UPDATE_ADMIN_NAME, while index 2 or any other type sends UPDATE_USER_NAME.
			final com.as.common.UserRecord userRecord = (com.as.common.UserRecord) payload
					.elementAt(0);

			final AllocateRequest allocateRequest;

			(allocateRequest = new AllocateRequest())
					.setCompanyId(userRecord.getCompanyId());
			allocateRequest.setLoginId(userRecord.getLoginId());
			allocateRequest.setNewName(dialog.getFirstField().getText());

			// the first admin of a company is renamed as admin
			if (userRecord.getUserIndex() < 2L && userRecord.getUserType().equals("A"))
				allocateRequest.setAction("UPDATE_ADMIN_NAME");
			else
				allocateRequest.setAction("UPDATE_USER_NAME");

			allocateRequest.setOldName(AppContext.getInstance()
					.getUserName());
			allocateRequest.setModuleName("CORD");
			hub.sendToServer(allocateRequest);
			dialog.close();
			return;

		} else if (action.equals("RENAME_PROFFESIONAL")) {
			if (dialog.getFirstField().getText().isEmpty()) {
				Dialogs.showWarning(dialog, "Please enter Name");
				dialog.getFirstField().requestFocus();
				return;
			}

			final com.as.common.admin.ProfessionalRecord professionalRecord;

			(professionalRecord = (com.as.common.admin.ProfessionalRecord) payload
					.elementAt(0)).setName(dialog.getFirstField().getText());
			professionalRecord.setMsg_key("UPDATE_PROF_NAME");
			hub.sendToServer(professionalRecord);
			dialog.close();
			return;

		} else if (action.trim().equals("ENTER_DISCOUNT")
				|| action.trim().equals("ENTER_OTHERS")) {
			if (dialog.getFirstField().getText().trim().length() == 0) {

				Dialogs.showWarning(AppContext.getInstance()
						.getMainFrame(), "Enter Value First.");
				dialog.getFirstField().requestFocus();
				dialog.getFirstField().selectAll();
				return;
			}

			final OrderRecord orderRecord = (OrderRecord) payload
					.elementAt(0);

			final com.as.common.admin.InvoiceRecord invoiceRecord = new com.as.common.admin.InvoiceRecord();
			if (orderRecord != null) {
				invoiceRecord.setOrderId(orderRecord.getOrderId());
				invoiceRecord.setInvoiceNo(orderRecord.getInvoiceNo());
				invoiceRecord.setTotal(UserUtils.toDecimal(orderRecord
						.getTotal()));
			}

			// The first field is the amount. Mode 1 is set, the remarks from the second field go
			// into userName, and the entry type and message key follow the action.
			invoiceRecord.setAmount(amountFormatter
					.parseAmount(dialog.getFirstField().getText()));
			if (action.trim().equals("ENTER_OTHERS")) {

				invoiceRecord.setEntryType("OTHERS");
				invoiceRecord.setMsg_key("ADD_INV_OTHERS");
			} else {
				invoiceRecord.setEntryType("DISCOUNT");
				invoiceRecord.setMsg_key("ADD_INV_DISC");
			}

			invoiceRecord.setMode(1);
			invoiceRecord.setUserName(dialog.getSecondField().getText());
			invoiceRecord.setOldName(AppContext.getInstance()
					.getUserName());
			invoiceRecord.setModuleName("CORD");
			hub.sendToServer(invoiceRecord);
			dialog.close();
			return;
		} else if (action.equals("FeedBackPeriod")) {
			if (dialog.getFirstField().getText().trim().length() == 0) {
				Dialogs.showWarning(AppContext.getInstance()
						.getMainFrame(), "Enter Value First.");
				dialog.getFirstField().requestFocus();
				dialog.getFirstField().selectAll();
				return;
			}

			final VerifyDateRequest verifyDateRequest = new VerifyDateRequest();
			verifyDateRequest.setAction("FEEDBACK_UPDATE");
			verifyDateRequest.setRecordId(this.recordId);
			verifyDateRequest.setValue(dialog.getFirstField().getText().trim());
			verifyDateRequest.setIds(payload);
			verifyDateRequest.setModuleName("CORD");
			hub.sendToServer(verifyDateRequest);
			dialog.close();
			return;
		} else if (action.equals("ATTACH_USER_CALLER_CONTACT")) {
			if (dialog.getFirstField().getText().trim().length() == 0) {
				Dialogs.showWarning(AppContext.getInstance()
						.getMainFrame(), "Enter Value First.");
				dialog.getFirstField().requestFocus();
				dialog.getFirstField().selectAll();
				return;
			}

			final VerifyDateRequest verifyDateRequest = new VerifyDateRequest();
			verifyDateRequest.setAction("FEEDBACK_UPDATE");
			verifyDateRequest.setRecordId(this.recordId);

			verifyDateRequest.setIds(payload);
			verifyDateRequest.setModuleName("CORD");
			hub.sendToServer(verifyDateRequest);
			dialog.close();
			return;
		} else if (action.equals("SET_STATUS_ACTION")) {
			if (dialog.getCombo().getSelectedText().trim().length() == 0) {
				Dialogs.showWarning(AppContext.getInstance()
						.getMainFrame(), "select valid value First.");
				dialog.getCombo().textField.requestFocus();
				dialog.getCombo().textField.selectAll();
				return;
			}

			final AttachCompanyRequest attachCompanyRequest;
			(attachCompanyRequest = new AttachCompanyRequest())
					.setMsg_key("UPDATE_STUDENT_STATUS");
			attachCompanyRequest.setRecordId(this.recordId);
			attachCompanyRequest.setStatus(LookupUtil
					.getInstance().toStatus(dialog.getCombo().getSelectedText()));
			attachCompanyRequest.setModuleName("CORD");
			hub.sendToServer(attachCompanyRequest);
			dialog.close();
			return;
		} else if (action.equals("CRM_USER") || action.equals("SALES_MAN")) {
			if (dialog.getFirstField().getText().trim().length() == 0) {
				Dialogs.showWarning(AppContext.getInstance()
						.getMainFrame(), "Enter Value First.");
				dialog.getFirstField().requestFocus();
				dialog.getFirstField().selectAll();
				return;
			}

			final AttachCompanyRequest attachCompanyRequest;
			(attachCompanyRequest = new AttachCompanyRequest()).setUserNo(""
					+ amountFormatter.parseInt(dialog.getFirstField()
							.getText()));
			if (payload != null)
				attachCompanyRequest.setRecordId(((Long) payload.elementAt(0))
						.longValue());
			if (action.equals("CRM_USER"))
				attachCompanyRequest.setMsg_key("ADD_CRM");
			else
				attachCompanyRequest.setMsg_key("ADD_SALESMAN");

			hub.sendToServer(attachCompanyRequest);
			dialog.close();
			return;
		} else if (action.equals("Modify_Comp_Location")) {
			if (dialog.getFirstField().getText().trim().isEmpty()) {
				Dialogs.showWarning(AppContext.getInstance()
						.getMainFrame(), "Enter Value Latitude.");
				dialog.getFirstField().requestFocus();
				dialog.getFirstField().selectAll();
				return;
			}
			if (dialog.getSecondField().getText().trim().isEmpty()) {
				Dialogs.showWarning(AppContext.getInstance()
						.getMainFrame(), "Enter Value Longitude.");
				dialog.getSecondField().requestFocus();
				dialog.getSecondField().selectAll();
				return;
			}

			String[] latitude = dialog.getFirstField().getText()
					.split("\\.");
			String[] longitude = dialog.getSecondField().getText()
					.split("\\.");

			if (latitude.length < 2 || longitude.length < 2
					|| latitude[1].length() < 4 || latitude[1].length() > 6
					|| longitude[1].length() < 4
					|| longitude[1].length() > 6) {
				Dialogs
						.showError(dialog,
								"Enter a valid location. \n Decimal Places between 4 - 6.");
				return;
			}

			Object payloadObject;

			// A UserRecord payload yields a new AdminRecord holding only the company id; any other
			// first element must be an AdminRecord and is passed through UiHelper.copyOf before
			// the location is set. With a null payload nothing is sent and the dialog stays open.
			if (payload != null) {
				com.as.common.admin.AdminRecord compRecord;
				if ((payloadObject = payload.elementAt(0)) instanceof com.as.common.UserRecord) {
					com.as.common.UserRecord userRecord = (com.as.common.UserRecord) payloadObject;

					(compRecord = new com.as.common.admin.AdminRecord())
							.setCompanyId(userRecord.getCompanyId());
				} else {
					compRecord = (com.as.common.admin.AdminRecord) UiHelper
							.copyOf((com.as.common.admin.AdminRecord) payload
									.elementAt(0));
				}

				compRecord.setLatitude(UserUtils.toDecimal(dialog.getFirstField().getText())
						.doubleValue());
				compRecord.setLongitude(UserUtils.toDecimal(dialog.getSecondField().getText())
						.doubleValue());
				compRecord.setMsg_key("MODIFY_COMP_LOCATION");

				hub.sendToServer(compRecord);
				dialog.close();
			}
			return;
		} else if (action.equals("SHOW_TIMINGS")) {
			final long idealTime = amountFormatter.parseLong(dialog
					.getFirstField().getText());
			final long terminationTime = amountFormatter.parseLong(dialog
					.getSecondField().getText());
			if (idealTime < 2 || idealTime > 75) {
				Dialogs.showWarning(null, "Ideal Time Should be between 2 to 75");
				return;
			} else if (terminationTime < 5 || terminationTime > 75) {
				Dialogs.showWarning(null,
						"Termination Time Should be between 2 to 75");
				return;
			}

			final AllocateRequest allocateRequest = (AllocateRequest) this.record;
			allocateRequest.setIdealTime(idealTime);
			allocateRequest.setTerminateTime(terminationTime);
			allocateRequest.setAction("UPDATE_SHOW_TIMINGS");
			allocateRequest.setModuleName("CORD");
			hub.sendToServer(allocateRequest);
			dialog.close();
			return;
		} else if (action.equals("modifyAPIToken")) {
			final AdminRecord adminRecord = (AdminRecord) this.record;
			final ContactReportMessage icrmCredit = new ContactReportMessage();
			icrmCredit.setText(dialog.getFirstField().getText().trim());
			icrmCredit.setKeyId(adminRecord.getCompanyId());
			icrmCredit.setReferenceId(adminRecord.getUserId());
			icrmCredit.setAction("UPDATE_API_TOKEN");
			icrmCredit.setModuleName("CORD");
			hub.sendToServer(icrmCredit);
			dialog.close();
			return;
		} else if (action.equals("GET_AUDITORS")) {

			final AttachCompanyRequest attachCompanyRequest = (AttachCompanyRequest) dialog
					.getCombo().getSelectedItem();
			if (attachCompanyRequest == null) {
				Dialogs.showWarning(dialog, "Please Select Auditor");
				return;
			}

			final AllocateRequest allocateRequest = (AllocateRequest) this.record;

			final ContactReportMessage icrmCredit = new ContactReportMessage();
			icrmCredit.setKeyId(allocateRequest.getCompanyId());
			icrmCredit.setOwnerId(allocateRequest.getUserId());
			icrmCredit.setReferenceId(amountFormatter.parseLong(attachCompanyRequest
					.getIdText()));

			icrmCredit.setAction("UPDATE_AUDITOR");
			hub.sendToServer(icrmCredit);
			dialog.close();
		}
	}

	public final String getAction() {
		return action;
	}

	/**
	 * Only clears the static reference, so the next getInstance builds and shows a new dialog; the
	 * current dialog is not closed here.
	 */
	public final void reset() {
		instance = null;
	}

	public final void setRecord(BaseMessage record) {
		this.record = record;
	}

	/**
	 * The vector is stored as given; showDialog and save read it later as the element types their
	 * action expects.
	 */
	public final void setPayload(Vector payload) {
		this.payload = payload;
	}

	public final void setRecordId(long recordId) {
		this.recordId = recordId;
	}

	/**
	 * For the four credit actions the text goes into the third (cheque) field; for any other
	 * action it goes into the first field. The action is read at call time, so calling after
	 * showDialog targets that action's field.
	 */
	public final void setCoordinates(String coordinates) {
		this.coordinates = coordinates;
		if (StringUtils.equalsAny(this.action, new String[] {
				"EWAY_CREDIT", "EWAY_CREDIT_ORDER", "EINVOICE_CREDIT",
				"EINVOICE_CREDIT_ORDER" }))
			this.dialog.getThirdField().setText(coordinates);
		 else

			this.dialog.getFirstField().setText(coordinates);

	}

	public final void setUserId(long userId) {
		this.userId = userId;
	}

	/**
	 * Adds one line per payload entry in order, so combo index i matches payload index i, which
	 * prefillFromSelection relies on. Each payload entry must be an InvoiceInfo or the cast
	 * throws.
	 */
	private ArrayList<String> buildInvoiceNames() {

		ArrayList<String> strings = new ArrayList<>();
		for (int i = 0; i < payload.size(); i++) {
			final com.as.common.admin.InvoiceInfo invoice = (com.as.common.admin.InvoiceInfo) payload
					.get(i);
			strings.add(InvoiceFormatter.format(
					invoice));
		}
		return strings;
	}

	/**
	 * For Touch_Sale the third field becomes the second minus the first, so 1000 and 250 give 750.
	 * For the credit actions it fills the credit count and invoice number from the selected entry,
	 * then moves focus to the save button.
	 */
	public final void prefillFromSelection() {
		if (action.equals("Touch_Sale")) {
			dialog.getThirdField().setText(
					amountFormatter
							.parseAmount(dialog.getSecondField().getText())
							.subtract(
									this.amountFormatter.parseAmount(dialog.getFirstField().getText())).toString());

		} else if (action.equals("EWAY_CREDIT")
				|| action.equals("EWAY_CREDIT_ORDER")
				|| action.equals("EINVOICE_CREDIT")
				|| action.equals("EINVOICE_CREDIT_ORDER")) {

			// The combo's selected index is used directly as a payload index, so it must be a
			// valid index.
			final com.as.common.admin.InvoiceInfo invoice = (com.as.common.admin.InvoiceInfo) payload
					.get(dialog.getCombo().getSelectedIndex());

			if (invoice != null) {
				// Credits are shown as a whole number, so 12.00 becomes "12".
				dialog.getFirstField().setText(
						new StringBuilder()
								.append(UserUtils.asDecimal(
										invoice.getCredits())
										.intValue()).toString());

				dialog.getSecondField().setText(invoice.getInvoiceNo());

			} else {
				// Without an InvoiceInfo entry, the invoice number is read from the combo text:
				// the first word after "# Inv: ", so "125# Inv: 44 ..." gives "44". Empty text
				// only moves focus back to the combo.
				final String ewayBillInvoice = dialog.getCombo().getSelectedText();

				if (ewayBillInvoice.isEmpty()) {
					dialog.getCombo().requestFocus();
				} else {
					String[] invoiceNoStr = ewayBillInvoice
							.split("# Inv: ");

					dialog.getSecondField().setText(
							invoiceNoStr[1].split(" ")[0]);
				}

			}
			dialog.getSaveButton().requestFocus();
		}
	}
}

/*
 * Backs a seven-column table of WhatsApp users. The constructor registers this object as the
 * table's data provider and registers an action listener under id 751. The listener sends the
 * commands Delete, Attach Company, Check Status and Register to helpers, and each helper works
 * only on the first selected row. Rows come from the last ContactReportMessage received.
 * refreshTable sends that same stored message back through the parent to ask for fresh data. Check
 * Status and Register make HTTP calls through WhatsAppRequests and read the response body. Delete
 * and Attach Company hand the row to the parent or to EntryDialogCoordinator.
 */
package com.as.coordinator;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.ActionRegistry;
import com.as.client.asui.common.ReportView;
import com.as.client.asui.common.UserUtils;
import com.as.common.messages.AttachCompanyRequest;
import com.as.common.messages.ContactReportMessage;
import com.galratec.common.HttpResult;
import com.as.common.BaseMessage;
import com.as.common.utils.DataUtils;
import com.as.common.utils.WhatsAppRequests;
import com.as.common.whatsAppMessages.WhatsAppStatusResponse;
import com.as.interfaces.LoadingDialog;
import com.as.interfaces.UiFiles.ReportDataProvider;
import com.as.interfaces.cellRenderer.DateCellRenderer;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.sql.Date;
import java.util.Vector;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.ComboBoxModel;

public final class WhatsAppUsersReport implements ReportDataProvider<BaseMessage> {

	private final CordMessageHandler parent;
	private final ReportView table;
	private final UserUtils session;
	private final Vector<AttachCompanyRequest> rows;
	private ContactReportMessage response;
	private final String title;

	public WhatsAppUsersReport(final CordMessageHandler parent, final ReportView table) {
		this.parent = parent;
		this.session = AppContext.getInstance().getUserUtils();
		this.table = table;
		this.rows = new Vector<>();
		this.title = "WhatsApp Users";
		this.table.getTable().setDataProvider(this);

		// actionHandler is non-null here even though it is declared below, because field
		// initializers run before the constructor body.
		ActionRegistry.getInstance().register(751,this.table.getTable().getActionTarget(), actionHandler);
	}

	/**
	 * When DataUtils finds the selection empty, this shows a prompt and returns false, and each
	 * caller then stops.
	 */
	private final boolean hasSelection() {

		final Vector ven = table.getTable().getSelectedItems();
		if (DataUtils.hasEmpty(new Vector[] { ven })) {
			Dialogs.showMessage(null, "Select atleast one row.");
			return false;
		}
		return true;
	}

	private final ActionListener actionHandler = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {

			// The command is trimmed, so a label with extra spaces still matches a case. A null
			// command is ignored, and so is any unmatched command.
			final String command = e.getActionCommand() == null ? null : e.getActionCommand().trim();

			if (command == null) {
				return;
			}

			switch (command) {
			// Only the first selected row is deleted. Its msg key is set before the row is sent, and
			// only when the confirm dialog returns 0.
			case "Delete":
				if (hasSelection()) {
					final AttachCompanyRequest user = (AttachCompanyRequest) table.getTable().getSelectedItems()
							.elementAt(0);
					if (0 == Dialogs.showConfirm(null, "Are you sure to delete " + user.getName(), "Confirm")) {
						user.setMsg_key("DAL_WA_USER");
						parent.sendToServer(user);
					}

				}
				return;
			case "Attach Company":
				attachCompany();
				return;
			case "Check Status":
				checkStatus();
				return;
			case "Verify Status":
				return;
			case "Register":
				registerPin();
				return;
			}
		}
	};

	/**
	 * The loading dialog is opened and closed with the same key in a finally block, so it closes
	 * on success, on failure and on any exception, including a JSON parse error.
	 */
	private void checkStatus() {
		if (!hasSelection())
			return;
		try {
			LoadingDialog.show("checkStatusActionPerform");
			AttachCompanyRequest user = (AttachCompanyRequest) table.getTable().getSelectedItems().elementAt(0);
			HttpResult result = WhatsAppRequests.checkWhatsAppStatus(user);
			if (!result.isSuccess()) {
				Dialogs.showMessage(null, "Something Went Wrong\n" + result.getBody());
			} else {
				ObjectMapper mapper = new ObjectMapper();
				WhatsAppStatusResponse response = mapper.readValue(result.getBody(), WhatsAppStatusResponse.class);
				// Jackson's readValue returns null for a body that is the JSON literal null, which
				// is the case reported as phone not found.
				if (response != null) {
					user.setVerificationStatus(response.getCode_verification_status());
					// Only the in-memory row object is changed; updateUI repaints the table so the
					// new verification status shows.
					table.getTable().updateUI();
				} else {
					Dialogs.showMessage(null, "Phone Not Found!");					
				}
				
			}
		} catch (Exception e5) {
			Dialogs.showMessage(null, "Something Went Wrong\n" +e5.getMessage());
		} finally {
			LoadingDialog.close("checkStatusActionPerform");
		}
	}

	/**
	 * Keeps prompting until a six-digit PIN registers successfully or the user cancels. An invalid
	 * PIN or a failed registration asks again.
	 */
	private void registerPin() {
		if (!hasSelection())
			return;

		try {
			AttachCompanyRequest user = (AttachCompanyRequest) table.getTable().getSelectedItems().elementAt(0);

			while (true) {
				String pin = Dialogs.showInput(null, "Enter 6-Digit-Pin: " + user.getMobile(),
						"");

				// A null result from the input dialog means cancel. The literal text "null" is
				// treated as cancel too.
				if (pin == null || "null".equals(pin)) {
					System.out.println("OTP entry cancelled by user.");
					break;
				}

				// This needs exactly six digits: "123456" passes, while "12345" and "12a456" show
				// the message and prompt again.
				if (!pin.matches("\\d{6}")) {
					Dialogs.showMessage(null, "Invalid OTP \u2013 must be a 6-digit number. Please try again.");
					continue;
				}

				HttpResult result = WhatsAppRequests.registerWhatsAppPin(user, pin);
				boolean success = false;
				String responseStr = result.getBody();
				if (responseStr != null) {
					// Pull the value of the "success" field out of the raw response text
					String successVal = responseStr.replaceAll(".*\"success\"\\s*:\\s*(true|false).*", "$1");
					// replaceAll returns the text unchanged when the pattern finds no match, so
					// equality means no success field was found and success stays false. For
					// example, {"success":true} reduces to "true".
					if (!successVal.equals(responseStr)) {
						success = Boolean.parseBoolean(successVal);
					}
				}
				if (success) {
					Dialogs.showMessage(null, "PIN Registered Successfully.");
					break;
				} else {
					// A failure shows the raw body and prompts again.
					Dialogs.showMessage(null, result.getBody());
					continue;
				}

			}
		} catch (Exception e) {
			Dialogs.showMessage(null, "Something Went Wrong\n" + e.getMessage());
		}
	}

	private void attachCompany() {
		if (hasSelection()) {
			final AttachCompanyRequest user = (AttachCompanyRequest) this.table.getTable().getSelectedItems()
					.elementAt(0);

			final EntryDialogCoordinator dialog = EntryDialogCoordinator.getInstance();
			// The first selected user's id is wrapped as a one-element Vector of Long, which is
			// the selection form the dialog takes.
			final Vector toReturn = Stream.of(Long.valueOf(user.getId())).collect(Collectors.toCollection(Vector::new));

			dialog.setSelection(toReturn);
			dialog.configureMode("AttachCompany");
		}
	}

	@Override
	public final void onMessage(final BaseMessage baseMessage) {
		rows.clear();

		// Any other message type keeps the previously stored response and fills the rows from it
		// again.
		if (baseMessage instanceof ContactReportMessage) {
			this.response = ((ContactReportMessage) baseMessage);

		}
		if (DataUtils.areAllPresent(new Vector[] { response.getRecords() })) {
			rows.addAll(response.getRecords());
		}

		table.getTable().setItems(rows);
	}

	@Override
	public final boolean showTotalForColumn(final int col) {
		return false;
	}

	@Override
	public final Vector getRows() {
		return rows;
	}

	@Override
	public final boolean isCellEditable(final int arg0, final int arg1) {

		return false;
	}

	@Override
	public final int getVisibleColumnCount() {
		return 7;
	}

	@Override
	public final Class getcolumnClass(final int col) {

		final Class[] classes = new Class[] { Long.class,
				String.class,
				String.class,
				Long.class,
				String.class,
				String.class,
				Date.class
		};
		return classes[col];
	}

	@Override
	public final String[] getColumnNames() {

		final String[] names =	new String[] { "Tran Id", "Name", "Device Id", "Mobile", "WABA Id",
				"Status", "Valid UpTo" };

		return names;
	}

	@Override
	public final Object getValueAt(final int i, final int j) {

		// When there are no rows, every cell reads as an empty string, whatever the index.
		if (rows.isEmpty()) {
			return "";
		}

		final AttachCompanyRequest user = rows.get(i);

		switch (j) {
		case 0:
			return user.getId();
		case 1:
			return user.getName();
		case 2:
			return user.getDeviceId();
		case 3:
			return user.getMobile();
		case 4:
			return user.getWabaId();
		case 5:
			return user.getStatus();
		case 6:
			return user.getFy_from_date();
		}

		return "";
	}

	@Override
	public final void tableMouseClickedAction(final MouseEvent e) {
	}

	@Override
	public final void setTableAttributes() {
		// Column 6, "Valid UpTo", holds the value from getFy_from_date and gets a date renderer.
		this.table.getTable().setColumnRenderer(6, new DateCellRenderer());
	}

	@Override
	public final void refreshTable() {
		// Records are cleared on the stored message before it is sent again, so it goes out
		// without the old rows.
		response.setRecords(null);
		// This needs a ContactReportMessage to have been received already, because response is
		// only set in onMessage.
		parent.sendToServer(response);
	}

	@Override
	public final String getReportTitle() {
		return title;
	}

	@Override
	public final void setValueAt(final Object arg0, final int arg1, final int arg2) {

	}

	@Override
	public final String getParentName() {
		return this.getClass().getName();
	}

	public final void setFlag(Boolean val) {
	}

	@Override
	public final void getAddBtnAction() {
		// The add button reuses the single WhatsAppUsersDialog instance; it is retitled, shown,
		// and then packed.
		final WhatsAppUsersDialog dialog = WhatsAppUsersDialog.getInstance();
		dialog.setTitle("Add New WhatsApp User");
		dialog.setVisible(true);
		dialog.pack();
		
	}

	public final void handleOption(int opt) {

	}

	public final void reset() {

	}

	public final ComboBoxModel getComboBoxModel() {
		return null;
	}
}

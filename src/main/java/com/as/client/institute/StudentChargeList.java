/*
 * Builds a read-only report of students with class and student charges, concessions, their total
 * and the outstanding balance. onMessage keeps the latest filter request and retitles the window,
 * then loadCharges rebuilds the shared charges vector from cached students and InstituteData
 * lookups. Display values go into each row's local data map under fixed keys, which getValueAt
 * reads back with defaults. refreshTable reruns loadCharges with the stored request. The toolbar's
 * "Show Details" command and a left double click both reach showDetails, which lists the charge
 * heads of the first selected row in an HTML message dialog.
 */
package com.as.client.institute;

import com.as.client.asui.common.ActionRegistry;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ClientCache;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.DisplayFormatter;
import com.as.client.asui.common.HtmlTableBuilder;
import com.as.client.asui.common.ReportWindow;
import com.as.common.BaseMessage;
import com.as.common.messages.AppSettings;
import com.as.common.messages.ChargeHead;
import com.as.common.messages.ChargeListRequest;
import com.as.common.messages.ChargeRecord;
import com.as.common.messages.ReportFilterMessage;
import com.as.common.messages.SchoolClass;
import com.as.common.messages.Student;
import com.as.common.messages.StudentBalance;
import com.as.common.messages.StudentRecord;
import com.as.common.utils.DataUtils;
import com.as.common.utils.DecimalUtils;
import com.as.common.utils.StringUtils;
import com.as.interfaces.UiFiles.ReportTableModel;
import com.as.interfaces.cellRenderer.SerialNoCell;

import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.Objects;
import java.util.Vector;
import java.util.stream.Collectors;

import javax.swing.ComboBoxModel;

/**
 * Lists students of the requested year, class and section, with class and student charges,
 * concessions, total and outstanding balance.
 */
public final class StudentChargeList implements ReportTableModel<BaseMessage> {

	private final InstituteData data;
	private ReportWindow host;
	private final AppSettings settings;
	/**
	 * This one vector is handed to the table as its rows, and getRows returns it too. loadCharges
	 * clears and refills it in place instead of replacing it, so all of them keep the same
	 * instance.
	 */
	private final Vector<StudentRecord> charges;
	/**
	 * onMessage and loadCharges read this without a null check, so a ReportFilterMessage must
	 * arrive before any other message or refresh.
	 */
	private ReportFilterMessage request;
	/**
	 * Events with a null or blank command are ignored, and commands other than the two case labels
	 * fall through the switch with no effect.
	 */
	private final ActionListener buttonHandler = (e) -> {
		if (e != null && !StringUtils.isBlank(e.getActionCommand())) {
			switch (StringUtils.nullToEmpty(e.getActionCommand())) {
				case "Add Charges": {
					Vector selected = this.host.getTable().getSelectedRows();
					if (DataUtils.hasEmpty(selected)) {
						Dialogs.showMessage(this.host, "Please select atleast one row");
						return;
					}
					// Only the first selected row is used to request charges.
					StudentRecord pc = (StudentRecord) selected.get(0);
					// The request carries only the student id, the INS module name and the
					// GetPCharges command.
					ChargeListRequest chargeRequest = new ChargeListRequest();
					chargeRequest.setStudentId(pc.getStudentId());
					chargeRequest.setModuleName("INS");
					chargeRequest.setCommand("GetPCharges");
					AppContext.getInstance().send(chargeRequest);
					break;
				}
				case "Show Details": {
					showDetails();
					break;
				}
			}}};

	public StudentChargeList(InstituteData data, ReportWindow host) {
		this.host = host;
		this.data = data;
		this.settings = AppContext.getInstance().getSettings();
		this.charges = new Vector<>();
		this.host.getTable().setTableModel(this);
		// Registers buttonHandler for the toolbar under id 761. Action commands must match the
		// case labels in buttonHandler.
		ActionRegistry.getInstance().register(761, host.getTable().getToolBar(), buttonHandler);
	}

	@Override
	public void onMessage(BaseMessage message) {
		// Any other message type keeps the previous request, but it still retitles the window and
		// reloads the rows.
		if (message instanceof ReportFilterMessage) {
			this.request = (ReportFilterMessage) message;
		}

		// An academic year id of 0 shows "All", giving "Student Charge List (All)". Any other id
		// is shown by the name of that year.
		this.host.setTitle("Student Charge List ("
				+ (request.getAcademicYearId() == 0l ? "All" : this.data.getAcademicYear(request.getAcademicYearId()).getName()) + ")");
		loadCharges();
	}

	private void loadCharges() {
		// Clearing first means a reload never keeps rows from an earlier filter.
		charges.clear();
		Vector<Student> students = new Vector<>();
		// A positive student id limits the list to that student. Otherwise, every cached student
		// with status 5 is considered.
		if (request.getStudentId() > 0l) {
			students.add(data.getStudent(request.getStudentId()));
		} else {
			students = DataUtils.filterAndMap(ClientCache.getInstance().getStudents(),
					sr -> sr.getStatus() == 5l ? true : false,
					null,
					Vector::new);
		}

		for (Student student : students) {
			// A student without a record here is skipped and gets no row.
			StudentRecord charge = data.getStudentRecord(student.getId());
			if (charge != null) {
				// keep only records of the requested year (0: every year), class and section
				boolean check = request.getAcademicYearId() == 0l || request.getAcademicYearId() == charge.getAcademicYearId();
				if (check) {
					// No class ids (null) match any class, else the class must be one of the
					// comma separated ids. A section id of 0 matches any section.
					String classIds = request.getClassIds();
					// Class ids are compared as exact text. For example, with classIds "3,7" a
					// record of class 7 gives "7", which matches the second entry.
					check = (classIds == null
							|| Arrays.asList(classIds.split(",")).contains(String.valueOf(charge.getClassId())))
							&& (request.getSectionId() == 0l
							|| request.getSectionId() == charge.getSectionId());
				}
				if (check) {
					// The display keys below go into the local data of the record returned by
					// copyOf. That record, not charge, is added to the rows.
					StudentRecord temp = DisplayFormatter.copyOf(charge);
					StudentBalance balance = data.getBalance(student.getId());
					temp.getLocalData().put("STU_NAME", StringUtils.nullToEmpty(student.getName()));
					temp.getLocalData().put("ADM_NO", StringUtils.nullToEmpty(student.getAdmissionNo()));
					temp.getLocalData().put("FATHER_NAME", StringUtils.nullToEmpty(student.getFatherName()));
					// Without a balance record, OUTSTANDING is left unset and getValueAt shows
					// zero.
					if (balance != null) {
						temp.getLocalData().put("OUTSTANDING", DecimalUtils.toDecimal(balance.getOutstanding()));
					}

					// If there is no class, CLASS stays unset and getValueAt shows an empty
					// string.
					SchoolClass cls = data.getSchoolClass(temp.getClassId());

					if (cls != null) {
						temp.getLocalData().put("CLASS", StringUtils.nullToEmpty(cls.getClassName()));
					}
					// A missing section gives an empty string. A found section is looked up twice,
					// once for the test and once for its name.
					temp.getLocalData().put("SECTION", data.getSection(temp.getSectionId()) != null ? data.
							getSection(temp.getSectionId()).getName() : "");

					// Class amounts are looked up by class id, and student amounts by student id.
					temp.getLocalData().put("CONCESSION_C", computeAmount(data.getClassConcessions(), temp.getClassId()));
					// The keys CHARGERS_C and CHARGERS_P are spelled the same way in TOTAL and
					// getValueAt, so any rename must change every use.
					temp.getLocalData().put("CHARGERS_C", computeAmount(data.getClassCharges(), temp.getClassId()));

					temp.getLocalData().put("CONCESSION_P", computeAmount(data.getStudentConcessions(), student.getId()));
					temp.getLocalData().put("CHARGERS_P", computeAmount(data.getStudentCharges(), student.getId()));

					// TOTAL is the charges less the concessions above. For example, 1250 + 600 -
					// 0 - 0 gives 1850.
					temp.getLocalData().put("TOTAL", DecimalUtils.calculate(
							temp.getLocalData().get("CHARGERS_C"), "+",
							temp.getLocalData().get("CHARGERS_P"), "-",
							temp.getLocalData().get("CONCESSION_C"), "-",
							temp.getLocalData().get("CONCESSION_P")
					));

					// Only records that pass both the year check and the class and section check
					// reach this point.
					charges.add(temp);
				}}}

		// The table gets the same vector on every load, now holding the new rows.
		host.getTable().setRows(charges);
	}

	// monthly amount times twelve plus the fixed amount
	private static BigDecimal computeAmount(Map<Long, ChargeRecord> charges, Long cls) {
		// A class or student with no setting contributes zero.
		ChargeRecord charge = charges.get(cls);
		if (charge == null) {
			return BigDecimal.ZERO;
		}
		// For example, a monthly amount of 100 and a fixed amount of 50 give 100 × 12 + 50 = 1250.
		return DecimalUtils.calculate(charge.getMonthlyAmount(), "*", 12, "+", charge.getFixedAmount());
	}

	@Override
	public boolean showTotalForColumn(int i) {

		// Only the serial column is totalled.
		return i == 0 ? true : false;

	}

	@Override
	public Vector getRows() {
		return charges;
	}

	@Override
	public boolean isCellEditable(int i, int i1) {
		return false;
	}

	@Override
	public int getVisibleColumnCount() {
		// This must equal the 12 entries in both getcolumnClass and getColumnNames.
		return 12;
	}

	@Override
	public Class getcolumnClass(int i) {
		// Column 0 uses SerialNoCell and columns 6 to 11 use BigDecimal, which matches the values
		// getValueAt returns for them.
		Class[] temp = new Class[]{
			SerialNoCell.class,
			String.class,
			String.class,
			String.class,
			String.class,
			String.class,
			BigDecimal.class,
			BigDecimal.class,
			BigDecimal.class,
			BigDecimal.class,
			BigDecimal.class,
			BigDecimal.class
		};
		// Any index outside 0 to 11 throws ArrayIndexOutOfBoundsException.
		return temp[i];
	}

	@Override
	public String[] getColumnNames() {

		// The trailing comma in the initializer adds no element, so there are still 12 names.
		String[] temp = {
			"Sr. No.",
			"Name",
			"Adm No.",
			"Class",
			"Section",
			"Father Name",
			"Concession C",
			"Charges C",
			"Concession P",
			"Charges P",
			"Total",
			"Outstanding",};
		return temp;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		// rowIndex must lie within charges, because Vector.get throws for any other index.
		StudentRecord charge = charges.get(rowIndex);

		switch (columnIndex) {
			case 0:
				// Serial numbers start at 1, so row 0 shows 1.
				return rowIndex + 1;
			case 1:
				return charge.getLocalData().getOrDefault("STU_NAME", "");
			case 2:
				return charge.getLocalData().getOrDefault("ADM_NO", "");
			case 3:
				return charge.getLocalData().getOrDefault("CLASS", "");
			case 4:
				return charge.getLocalData().getOrDefault("SECTION", "");
			case 5:
				return charge.getLocalData().getOrDefault("FATHER_NAME", "");
			case 6:
				// Each amount column falls back to BigDecimal.ZERO when its key was never set on
				// the row.
				return charge.getLocalData().getOrDefault("CONCESSION_C", BigDecimal.ZERO);
			case 7:
				return charge.getLocalData().getOrDefault("CHARGERS_C", BigDecimal.ZERO);
			case 8:
				return charge.getLocalData().getOrDefault("CONCESSION_P", BigDecimal.ZERO);
			case 9:
				return charge.getLocalData().getOrDefault("CHARGERS_P", BigDecimal.ZERO);
			case 10:
				return charge.getLocalData().getOrDefault("TOTAL", BigDecimal.ZERO);
			case 11:
				return charge.getLocalData().getOrDefault("OUTSTANDING", BigDecimal.ZERO);
		}

		// Any column index outside 0 to 11 gives an empty string.
		return "";
	}

	private void showDetails() {
		// If the selection is empty, this returns quietly with no message, unlike the "Add
		// Charges" command.
		Vector<StudentRecord> selected = host.getTable().getSelectedRows();
		if (DataUtils.hasEmpty(selected)) {
			return;
		}

		// Details are shown for the first selected row only.
		StudentRecord charge = selected.get(0);

		// The row's student must still be found in InstituteData. If not, an error dialog is shown
		// and the method stops.
		Student emp = data.getStudent(charge.getStudentId());
		if (emp == null) {
			Dialogs.showError(null, "No Employee Found");
			return;
		}

		// This holds up to four settings for the row's class and student. A map miss adds a null
		// entry, which the stream below removes.
		Vector<ChargeRecord> charges = new Vector<>();
		charges.add(data.getClassConcessions().get(charge.getClassId()));
		charges.add(data.getClassCharges().get(charge.getClassId()));
		charges.add(data.getStudentConcessions().get(charge.getStudentId()));
		charges.add(data.getStudentCharges().get(charge.getStudentId()));

		// Empty settings and unknown heads are dropped, and repeated head ids appear once. Sorting
		// on isCharge puts concessions (false) before charges (true).
		Vector<ChargeHead> records = charges.stream().filter(Objects::nonNull).map(ChargeRecord::getChargeHeadId).distinct()
				.map(data::getChargeHead).filter(Objects::nonNull)
				.sorted(Comparator.comparing(ChargeHead::isCharge))
				.collect(Collectors.toCollection(Vector::new));

		// The header uses HTML bold tags and a newline between the name line and the class line,
		// with the section shown in parentheses.
		String msg = "<b>Student Name: </b>" + charge.getLocalData().
				getOrDefault("STU_NAME", "") + "\n<b>Class:</b> "
				+ charge.getLocalData().getOrDefault("CLASS", "").toString()
				+ " ( " + charge.getLocalData().getOrDefault("SECTION", "").toString() + " )";

		// Concession rows, where isCharge is false, get the FF9966 highlight. The six value
		// functions fill the six named columns in order.
		Dialogs.showMessage(null, HtmlTableBuilder.create().setHeader(msg)
				.setColumns("Name", "Amount", "Per %", "Type", "Reccuring", "Charge On")
				.setRows(records)
				.highlightRows(r -> r.isCharge() ? false : true, "FF9966")
				.setCellValues(
						ChargeHead::getName,
						ChargeHead::getAmount,
						ChargeHead::getPercentage,
						r -> r.isCharge() ? "Charge" : "Concession",
						r -> DisplayFormatter.formatFlag(r.getRecurring()),
						r -> ChargeOnTypes.getInstance().getLabel(r.getChargeOn())
				).build());

	}

	@Override
	public void tableMouseClickedAction(MouseEvent e) {
		// Only a left-button double click opens the details.
		if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1) {
			showDetails();
			return;
		}
	}

	@Override
	public void setTableAttributes() {
	}

	@Override
	public void refreshTable() {
		// Reloads from the stored request without sending anything, so the rows reflect the
		// current cache and InstituteData.
		loadCharges();
	}

	@Override
	public String getReportTitle() {
		// This fixed title leaves out the year that onMessage adds to the window title.
		return "Student Charge List";
	}

	@Override
	public void setValueAt(Object o, int i, int i1) {
	}

	@Override
	public String getParentName() {
		// Returns the fully qualified name of this class.
		return this.getClass().getName();
	}

	public void onTabChanged(int i) {
	}

	public void onFilterChanged(Boolean check) {
	}

	public void clearFilters() {
	}

	public ComboBoxModel getFilterModel() {
		// No filter model is offered, and the filter methods around it do nothing.
		return null;
	}

	@Override
	public void getAddBtnAction() {

	}

}

package com.as.client.institute;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.AsuiReportPanelTopComponent;
import com.as.client.asui.common.ClientCache;
import com.as.client.asui.common.ModuleMessageHandler;
import com.as.client.asui.common.ReportPanel;
import com.as.client.asui.common.ResponseCollector;
import com.as.common.Message;
import com.as.common.messages.AcademicYear;
import com.as.common.messages.ChargeHead;
import com.as.common.messages.ChargeRecord;
import com.as.common.messages.ClasswiseCollectionMessage;
import com.as.common.messages.DataRequest;
import com.as.common.messages.SchoolClass;
import com.as.common.messages.Section;
import com.as.common.messages.Student;
import com.as.common.messages.StudentAccount;
import com.as.common.messages.StudentBalance;
import com.as.common.messages.StudentRecord;
import com.as.common.messages.Subject;
import com.as.common.messages.Term;
import com.as.interfaces.MenuProvider;
import com.as.interfaces.cellRenderer.MenuNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.tree.DefaultTreeModel;

/**
 * The institute module: its data (the master records the server sends for "GetInstituteData",
 * and the class and student charges the selector dialog asks for), its branch of the tree and
 * the handler of its (INS) messages.
 */
public final class InstituteData implements ModuleMessageHandler<Message>, MenuProvider<MenuNode> {

	private static InstituteData instance;
	private final Vector<Object> records = new Vector<>();
	private Map<Long, ChargeRecord> cCharges = new HashMap<>();
	private Map<Long, ChargeRecord> flaggedCCharges = new HashMap<>();
	private Map<Long, ChargeRecord> pCharges = new HashMap<>();
	private Map<Long, ChargeRecord> flaggedPCharges = new HashMap<>();

	public static InstituteData getInstance() {
		if (instance == null) {
			instance = new InstituteData();
		}
		return instance;
	}

	/** The kept master records of one type. */
	<T> Stream<T> records(Class<T> type) {
		return records.stream().filter(type::isInstance).map(type::cast);
	}

	private <T> T find(Class<T> type, Predicate<T> test) {
		return records(type).filter(test).findFirst().orElse(null);
	}

	private <T> ArrayList<String> names(Class<T> type, Function<T, String> name) {
		return records(type).map(name).collect(Collectors.toCollection(ArrayList::new));
	}

	/** Keeps the master records of a reply; students and their accounts go where their readers look. */
	void load(Vector<?> data) {
		records.clear();
		records.addAll(data);
		ClientCache.getInstance().getStudents().clear();
		records(Student.class).forEach(ClientCache.getInstance().getStudents()::add);
		AppContext.getInstance().getStudentAccounts().clear();
		records(StudentAccount.class).forEach(AppContext.getInstance().getStudentAccounts()::add);
	}

	public ArrayList<String> getClassNames() {
		return names(SchoolClass.class, SchoolClass::getClassName);
	}

	public ArrayList<String> getSectionNames() {
		return names(Section.class, Section::getName);
	}

	public ArrayList<String> getAcademicYearNames() {
		return names(AcademicYear.class, AcademicYear::getName);
	}

	public ArrayList<String> getSubjectNames() {
		return names(Subject.class, Subject::getName);
	}

	public ArrayList<String> getTermNames() {
		return names(Term.class, Term::getName);
	}

	/** The name of the current academic year, or "All" when none is marked current. */
	public String getCurrentAcademicYear() {
		AcademicYear year = find(AcademicYear.class, AcademicYear::isCurrent);
		return year == null ? "All" : year.getName();
	}

	public AcademicYear getAcademicYear(String name) {
		return find(AcademicYear.class, y -> y.getName().equals(name));
	}

	public AcademicYear getAcademicYear(long id) {
		return find(AcademicYear.class, y -> y.getAcademicYearId() == id);
	}

	public Term getTerm(String name) {
		return find(Term.class, t -> t.getName().equals(name));
	}

	public SchoolClass getClassInfo(String name) {
		return find(SchoolClass.class, c -> c.getClassName().equals(name));
	}

	public SchoolClass getSchoolClass(long id) {
		return find(SchoolClass.class, c -> c.getClassId() == id);
	}

	public Section getSection(String name) {
		return find(Section.class, s -> s.getName().equals(name));
	}

	public Section getSection(long id) {
		return find(Section.class, s -> s.getSectionId() == id);
	}

	public Subject getSubject(String name) {
		return find(Subject.class, s -> s.getName().equals(name));
	}

	/** The student of that admission number, or null. */
	public static Student getStudent(String admissionNo) {
		return ClientCache.getInstance().getStudents().stream().filter(s -> admissionNo.equals(s.getAdmissionNo()))
				.findFirst().orElse(null);
	}

	public Student getStudent(long id) {
		return ClientCache.getInstance().getStudents().stream().filter(s -> s.getId() == id).findFirst().orElse(null);
	}

	public StudentRecord getStudentRecord(long studentId) {
		return find(StudentRecord.class, r -> r.getStudentId() == studentId);
	}

	public StudentBalance getBalance(long studentId) {
		return find(StudentBalance.class, b -> b.getStudentId() == studentId);
	}

	public ChargeHead getChargeHead(long id) {
		return find(ChargeHead.class, h -> h.getId() == id);
	}

	/** Class charges ("GetCCharges", keyed by class) of accounts not flagged. */
	public Map<Long, ChargeRecord> getClassCharges() {
		return cCharges;
	}

	/** Class charges of flagged accounts: the class concessions. */
	public Map<Long, ChargeRecord> getClassConcessions() {
		return flaggedCCharges;
	}

	/** Student charges ("GetPCharges", keyed by student) of accounts not flagged. */
	public Map<Long, ChargeRecord> getStudentCharges() {
		return pCharges;
	}

	/** Student charges of flagged accounts: the student concessions. */
	public Map<Long, ChargeRecord> getStudentConcessions() {
		return flaggedPCharges;
	}

	public void setCCharges(Map<Long, ChargeRecord> charges) {
		this.cCharges = charges;
	}

	public void setFlaggedCCharges(Map<Long, ChargeRecord> charges) {
		this.flaggedCCharges = charges;
	}

	public void setPCharges(Map<Long, ChargeRecord> charges) {
		this.pCharges = charges;
	}

	public void setFlaggedPCharges(Map<Long, ChargeRecord> charges) {
		this.flaggedPCharges = charges;
	}

	/**
	 * INS messages: a reply a collector waits for goes to it, the classwise collection opens its
	 * report, the master records are kept; every INS message is taken.
	 */
	@Override
	public boolean handleMessage(Message message) {
		if (!"INS".equals(message.getModuleName())) {
			return false;
		}
		if (ResponseCollector.offer(message)) {
			return true;
		}
		if (message instanceof ClasswiseCollectionMessage) {
			showReport("Classwise Collection Report", message);
		} else if ("GetInstituteData".equals(message.getRequestType())) {
			load(message.getData());
		}
		return true;
	}

	private static void showReport(String key, Message response) {
		AsuiReportPanelTopComponent window = (AsuiReportPanelTopComponent) AppContext.getInstance().findTopComponent(key);
		if (window == null) {
			window = new AsuiReportPanelTopComponent();
			window.setReportType(key);
		}
		window.setResponse(response);
		window.open();
		window.requestActive();
	}

	/** The report model of a report key; null for a key of another module. */
	public Object createReport(String key, ReportPanel panel) {
		switch (key) {
			case "Student Charge List Report":
				return new StudentChargeList(this, panel);
			case "Classwise Collection Report":
				return new ClasswiseCollectionReport(this, panel);
			default:
				return null;
		}
	}

	@Override
	public boolean isSupported(int action) {
		return true;
	}

	/** The institute's reports; building it asks the server for the master records. */
	@Override
	public MenuNode buildMenuNode(String currentNodeName, DefaultTreeModel dtm, int type) {
		DataRequest request = new DataRequest();
		request.setModuleName("INS");
		request.setRequestType("GetInstituteData");
		AppContext.getInstance().send(request);
		MenuNode root = new MenuNode("Institute Module");
		for (String name : new String[] {"Student Charge List", "Result Details", "Classwise Collection Report"}) {
			root.add(new MenuNode(name));
		}
		return root;
	}

	@Override
	public void handleMenuAction(MenuNode menuNode) {
		switch (menuNode.toString()) {
			case "Student Charge List":
			case "Result Details": {
				InfoSelectorDialog dialog = new InfoSelectorDialog(this);
				dialog.setReportType2(menuNode.toString().equals("Result Details") ? "ResultReport" : "StudentChargeReport");
				dialog.setVisible(true);
				break;
			}
			case "Classwise Collection Report": {
				ClasswiseCollectionMessage request = new ClasswiseCollectionMessage();
				request.setModuleName("INS");
				AppContext.getInstance().send(request);
				break;
			}
			default:
		}
	}

	@Override
	public void onEvent(int menuType, String onClickValue, String nodeValue) {
	}
}

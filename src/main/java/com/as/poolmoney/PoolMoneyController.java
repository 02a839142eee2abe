/*
 * Handles replies for the "PMNY" module by message type, and by action or key within each type. It
 * keeps three group caches in step: a list, a map by name and a map by id. GET_GROUPS rebuilds all
 * three, while group create, modify and delete replies and block or unblock replies patch them.
 * Several replies open a report component found or created under a report key, and createReport
 * maps those same type strings to report models. After each successful group change, every
 * callback registered through addCallback is notified. Outgoing messages pass through sendMessage,
 * which fills in the module name.
 */
package com.as.poolmoney;

import com.as.client.asui.common.AsuiReportPanelTopComponent;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.common.MessageNotifier;
import com.as.client.asui.common.ModuleController;
import com.as.common.BaseMessage;
import com.as.common.messages.DataMessage;
import com.as.common.messages.GenericMessage;
import com.as.common.messages.Meeting;
import com.as.common.messages.Member;
import com.as.common.messages.PoolGroup;
import com.as.common.messages.PoolMoneyResponse;
import com.as.common.messages.UserAccount;
import com.as.common.utils.StringUtils;
import com.as.interfaces.UpdateCallback;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * internal common controller for Money Pool module
 *
 */
public final class PoolMoneyController implements ModuleController {

	/**
	 *
	 * internal instance of controller
	 */
	private static PoolMoneyController instance;

	/**
	 * Created on first call and reused afterwards; PoolMoneyTreeHandler and createReport both
	 * reach the controller this way.
	 */
	public static PoolMoneyController getInstance() {
		if (instance == null) {
			instance = new PoolMoneyController();
		}
		return instance;
	}

	/**
	 * Builds the listener bound to this controller, which getListener returns. A controller built
	 * directly instead of through getInstance has its own empty caches.
	 */
	public PoolMoneyController() {
		listeners = new PoolMoneyListener(this);
	}

	/**
	 * groups by id
	 */
	private Hashtable<Long, PoolGroup> groupsById = null;

	/**
	 * groups by name
	 */
	private Hashtable<String, PoolGroup> groupsByName = null;

	/**
	 * groupList Vector
	 */
	private Vector<PoolGroup> groupList = null;

	/**
	 * listener bound to this controller
	 */
	private final PoolMoneyListener listeners;

	public final UserAccount getAccountById(long id) {
		return (UserAccount) AppContext.getInstance().getAccountsById().get(id);
	}

	public final UserAccount getAccountByName(String username) {
		return (UserAccount) AppContext.getInstance().getAccountsByName().get(username);
	}

	/**
	 * process a message of this module
	 *
	 * @param msg to process
	 * @return true if the message was handled
	 */
	@Override
	public boolean handleMessage(BaseMessage msg) {
		// Messages from other modules, or of no module, return false so the caller can pass them
		// on.
		if (!"PMNY".equals(msg.getModuleName())) {
			return false;
		}
		// Responses are dispatched on getAction, and the method returns true even when the action
		// matches no branch.
		if (msg instanceof PoolMoneyResponse) {
			PoolMoneyResponse ev = (PoolMoneyResponse) msg;
			// The list is cleared and rebuilt from the response. The maps are then cleared and
			// refilled entry by entry, by name and by id.
			if (ev.getAction() != null && ev.getAction().equals("GET_GROUPS")) {
				this.getGroupList().clear();
				this.getGroupsByName().clear();
				this.getGroupsById().clear();
				this.getGroupList().addAll(ev.getData());
				for (int i = 0; i < this.getGroupList().size(); i++) {
					PoolGroup group = this.getGroupList().elementAt(i);
					this.getGroupsByName().put(group.getName(), group);
					this.getGroupsById().put(group.getId(), group);
				}
				// The group report is given a null response, while the other reports below are
				// given the reply itself.
				if (ev.isOpenReport()) {
					String key = "Pool Group Report";
					// Reuses the component found under the report key and creates one with the
					// same report type only when none exists. It opens the component only if it is
					// closed, then activates it; the other report branches follow the same steps.
					AsuiReportPanelTopComponent component = (AsuiReportPanelTopComponent) AppContext.getInstance().findReportComponent(key);
					if (component == null) {
						component = new AsuiReportPanelTopComponent();
						component.setReportType("Pool Group Report");
					}
					component.setResponse(null);
					if (!component.isOpened()) {
						component.open();
					}
					component.requestActive();
					component.setVisible(true);
				}
			} else if (ev.getAction() != null && ev.getAction().equals("SET_GROUP_MEMBER_LEFT")) {
				// With response id 1246, the returned members are copied onto the group stored
				// under the "groupDetail" attribute, if one is stored. With 1247, a failure dialog
				// follows. Either dialog appears only where isOriginalClient is true.
				if (ev.getResponse_id() == 1246) {
					PoolGroup group = (PoolGroup) AppContext.getInstance().getAttribute("groupDetail");
					if (group != null) {
						group.setMembers(ev.getMembers());
					}
					if (ev.isOriginalClient()) {
						MessageDialogs.showSuccess(null, "Account Left Success");
					}
				} else if (ev.getResponse_id() == 1247 && ev.isOriginalClient()) {
					MessageDialogs.showError(AppContext.getInstance().getMainFrame(), "Account Left Failed \n"
							+ (ev.getFailMessage() != null ? ev.getFailMessage() : ""));
				}
			} else if (ev.getAction() != null && ev.getAction().equals("MODIFY_ACCOUNT_POOL")) {
				if (ev.getResponse_id() == 1246) {
					if (ev.isOriginalClient()) {
						MessageDialogs.showSuccess(null, "Account Update Success");
					}
				} else if (ev.getResponse_id() == 1247 && ev.isOriginalClient()) {
					MessageDialogs.showError(AppContext.getInstance().getMainFrame(), "Account Update Failed \n"
							+ (ev.getFailMessage() != null ? ev.getFailMessage() : ""));
				}
			} else if (ev.getAction() != null && ev.getAction().equals("GET_MEETING_DETAIL")) {
				String key = "Meeting List";
				AsuiReportPanelTopComponent component = (AsuiReportPanelTopComponent) AppContext.getInstance().findReportComponent(key);
				if (component == null) {
					component = new AsuiReportPanelTopComponent();
					component.setReportType("Meeting List");
				}
				if (!component.isOpened()) {
					component.open();
				}
				component.setResponse(ev);
				component.requestActive();
				component.setVisible(true);
			} else if (ev.getAction() != null && ev.getAction().equals("SET_UPCOMING_MEETINGS")) {
				if (ev.isOriginalClient()) {
					// The reply's data must hold at least one element, otherwise elementAt(0)
					// throws. processMeeting then checks the meeting's own key as well.
					processMeeting((Meeting) ev.getData().elementAt(0));
				}
			} else if (ev.getAction() != null && ev.getAction().equals("GET_UPCOMING_MEETINGS")) {
				String key = "Upcoming Meeting List";
				AsuiReportPanelTopComponent component = (AsuiReportPanelTopComponent) AppContext.getInstance().findReportComponent(key);
				if (component == null) {
					component = new AsuiReportPanelTopComponent();
					component.setReportType("Upcoming Meeting List");
				}
				if (!component.isOpened()) {
					component.open();
				}
				component.setResponse(ev);
				component.requestActive();
				component.setVisible(true);
			} else if (ev.getAction() != null && ev.getAction().equals("GET_WINNER_DETAIL")) {
				String key = "Winner Detail Report";
				AsuiReportPanelTopComponent component = (AsuiReportPanelTopComponent) AppContext.getInstance().findReportComponent(key);
				if (component == null) {
					component = new AsuiReportPanelTopComponent();
					component.setReportType("Winner Detail Report");
				}
				if (!component.isOpened()) {
					component.open();
				}
				component.setResponse(ev);
				component.requestActive();
				component.setVisible(true);
			} else if (ev.getAction() != null
					&& (ev.getAction().equals("GET_MEETING_MEMBER_DETAIL") || ev.getAction().equals("GET_MEETING_MEMBER_OUTSTANDING"))) {
				String key = "Meeting Members Detail Report";
				AsuiReportPanelTopComponent component = (AsuiReportPanelTopComponent) AppContext.getInstance().findReportComponent(key);
				if (component == null) {
					component = new AsuiReportPanelTopComponent();
					component.setReportType("Meeting Members Detail Report");
				}
				if (!component.isOpened()) {
					component.open();
				}
				component.setResponse(ev);
				component.requestActive();
				component.setVisible(true);
			}
			return true;
		} else if (msg instanceof PoolGroup) {
			processGroup((PoolGroup) msg);
			return true;
		} else if (msg instanceof Meeting) {
			processMeeting((Meeting) msg);
			return true;
		} else if (msg instanceof DataMessage) {
			DataMessage dta = (DataMessage) msg;
			final DataMessage finalDta = dta;
			// Only dataType "M" is acted on; every other DataMessage is ignored but still counted
			// as handled.
			switch (StringUtils.nullToEmpty(dta.dataType)) {
			case "M":
				MeetingDialog.getInstance().loadData(finalDta);
				break;
			}
			return true;
		} else if (msg instanceof GenericMessage) {
			GenericMessage response = (GenericMessage) msg;
			switch (StringUtils.nullToEmpty(response.getMsg_key())) {
				case "BLOCK_GROUP":
				case "UNBLOCK_GROUP":
					// Response id 11 updates the cached groups on every client and shows success
					// only on the originating one. Any other id only shows the failure, and only
					// on the originating client.
					if (response.getResponse_id() == 11) {
						updateGroupStatus(response);
						if (response.isOriginalClient()) {
							MessageDialogs.showSuccess(AppContext.getInstance().getMainFrame(), "Group Status Change successfully.");
						}
					} else {
						if (response.isOriginalClient()) {
							MessageDialogs.showError(AppContext.getInstance().getMainFrame(),
									"Group Status Change Failed \n" + StringUtils.nullToEmpty(response.getFailMessage()));
						}
					}
					break;
					case "FINANCIAL_STRENGTH_REPORT":
						GenericMessage res = response;
						String reportKey = "Financial Strength Report";
						if (StringUtils.isEmpty(reportKey)) {
							MessageDialogs.showError(null, "Report key not found");
							break;
						}
						final String key = reportKey;
						// The reply is handed to the report component. For this key, createReport
						// builds a FinancialStrengthReport, whose onMessage reads its rows from a
						// message's getData.
						AsuiReportPanelTopComponent component = (AsuiReportPanelTopComponent) AppContext.getInstance().findReportComponent(key);
						if (component == null) {
							component = new AsuiReportPanelTopComponent();
							component.setReportType(reportKey);
						}
						component.setResponse(res);
						// Unlike the other report branches, open is called here without first
						// checking isOpened.
						component.open();
						component.requestActive();
						component.setVisible(true);
						break;
					}
					// Every GenericMessage counts as handled, whatever its key.
					return true;
				}
				// Any other message type in this module is left for the caller.
				return false;
			}

			/**
			 * process the response to an upcoming meeting request
			 *
			 */
			private void processMeeting(Meeting ev) {
				// Only SET_UPCOMING_MEETINGS replies on the originating client are acted on.
				// Response id 1246 closes the dialog and confirms, 1247 reports failure and keeps
				// the dialog open, and other ids do nothing.
				if (ev.getMsg_key() != null && ev.getMsg_key().equals("SET_UPCOMING_MEETINGS") && ev.isOriginalClient()) {
					UpcomingMeetingDialog gp = UpcomingMeetingDialog.getInstance(this);
					if (ev.getResponse_id() == 1246) {
						if (gp != null) {
							gp.clearFields();
							gp.setEditable(true);
							gp.dispose();
						}
						MessageDialogs.showSuccess(AppContext.getInstance().getMainFrame(), "Upcoming Meeting Added Successfully");
						if (!AppContext.getInstance().getConfig().isNotificationDisabled()) {
							// Notifying members relies on the meeting's group already being in
							// groupsById, filled by GET_GROUPS or a group reply. The group's
							// member ids are split on ";" and its member count is narrowed to int.
							PoolGroup group = this.getGroupsById().get(ev.getGroupId());
							MessageNotifier.getInstance().notifyMembers(ev, group.getMemberIds().split(";"), (int) group.getMemberCount(), false);
						}
					} else if (ev.getResponse_id() == 1247) {
						String text = "Upcoming Meeting Place  Failed";
						// The fail message is appended straight after the text with no separator.
						MessageDialogs.showError(AppContext.getInstance().getMainFrame(),
								text + (ev.getFailMessage() != null ? ev.getFailMessage() : ""));
						if (gp != null) {
							gp.setEditable(true);
						}
					}
				}
			}

			/**
			 * Each group action changes the caches and runs the callbacks on every client that
			 * receives the reply, but only the originating client sees dialogs.
			 */
			private void processGroup(PoolGroup ev) {
				if (ev.getMsg_key() != null && ev.getMsg_key().equals("CREATE_GROUP")) {
					if (ev.getResponse_id() == 11) {
						getGroupsById().put(ev.getId(), ev);
						getGroupsByName().put(ev.getName(), ev);
						getGroupList().addElement(ev);
						if (ev.isOriginalClient()) {
							int option = MessageDialogs.showConfirm(AppContext.getInstance().getMainFrame(),
									"Group created successfully.\nDo you want to close this Dialog.", "Success");
							GroupDialog gp = GroupDialog.getInstance();
							// Option 0 closes the dialog. Any other choice clears the fields and
							// re-enables them for another group.
							if (option == 0) {
								gp.dispose();
							} else {
								gp.clearFields();
								gp.setEditable(true);
							}
						}
						Enumeration e = getCallbacks().elements();
						while (e.hasMoreElements()) {
							UpdateCallback cb = (UpdateCallback) e.nextElement();
							cb.onUpdate();
						}
					} else {
						if (ev.isOriginalClient()) {
							MessageDialogs.showError(AppContext.getInstance().getMainFrame(),
									"Group created Failed \n" + (ev.getFailMessage() != null ? ev.getFailMessage() : ""));
						}
					}
				} else if (ev.getMsg_key() != null && ev.getMsg_key().equals("MODIFY_GROUP")) {
					// The old entry is removed by id and by its old name, because a rename would
					// otherwise leave the old name key behind. The first list element with the
					// same id is dropped, then the new object is stored in all three caches.
					if (ev.getResponse_id() == 11) {
						getGroupsById().remove(ev.getId());
						getGroupsByName().remove(ev.getOldName());
						Iterator<PoolGroup> iterator = getGroupList().iterator();
						while (iterator.hasNext()) {
							PoolGroup group = iterator.next();
							if (group.getId() == ev.getId()) {
								iterator.remove();
								break;
							}
						}
						getGroupsById().put(ev.getId(), ev);
						getGroupsByName().put(ev.getName(), ev);
						// The modified group is appended, so it moves to the end of the list.
						getGroupList().addElement(ev);
						if (ev.isOriginalClient()) {
							MessageDialogs.showSuccess(AppContext.getInstance().getMainFrame(), "Group Modify successfully");
						}
						Enumeration<UpdateCallback> e = getCallbacks().elements();
						while (e.hasMoreElements()) {
							UpdateCallback cb = (UpdateCallback) e.nextElement();
							cb.onUpdate();
						}
						// The group dialog is closed on every client that gets a successful
						// modify, not only on the originating one.
						GroupDialog gp = GroupDialog.getInstance();
						gp.dispose();
					} else {
						if (ev.isOriginalClient()) {
							MessageDialogs.showError(AppContext.getInstance().getMainFrame(),
									"Group created Failed \n" + (ev.getFailMessage() != null ? ev.getFailMessage() : ""));
						}
					}
				} else if (ev.getMsg_key() != null && ev.getMsg_key().equals("DELETE_GROUP")) {
					// Response id 40 removes the group from all three caches, 41 shows the
					// failure, and any other id is ignored.
					if (ev.getResponse_id() == 40) {
						getGroupsById().remove(ev.getId());
						getGroupsByName().remove(ev.getName());
						Iterator<PoolGroup> iterator = getGroupList().iterator();
						while (iterator.hasNext()) {
							PoolGroup group = iterator.next();
							if (ev.getId() == group.getId()) {
								iterator.remove();
								break;
							}
						}
						if (ev.isOriginalClient()) {
							MessageDialogs.showSuccess(AppContext.getInstance().getMainFrame(), "Group Deleted successfully");
						}
						Enumeration e = getCallbacks().elements();
						while (e.hasMoreElements()) {
							UpdateCallback cb = (UpdateCallback) e.nextElement();
							cb.onUpdate();
						}
					} else if (ev.getResponse_id() == 41) {
						if (ev.isOriginalClient()) {
							MessageDialogs.showError(AppContext.getInstance().getMainFrame(),
									"Group Deleted Failed \n" + (ev.getFailMessage() != null ? ev.getFailMessage() : ""));
						}
					}
				}
			}

			/**
			 * Each id in the reply is looked up in the cache, and ids not cached are skipped. For
			 * example, ids 7 and 9 with only 7 cached: group 7 gets blocked true for BLOCK_GROUP
			 * or false otherwise, and it is moved to the end of the list, while 9 is ignored.
			 */
			private void updateGroupStatus(GenericMessage response) {
				for (int i = 0; i < response.getIds().size(); i++) {
					Long groupId = (Long) response.getIds().elementAt(i);
					PoolGroup group = getGroupsById().get(groupId);
					if (group != null) {
						group.setBlocked(response.getMsg_key().equals("BLOCK_GROUP"));
						getGroupsById().put(group.getId(), group);
						getGroupsByName().put(group.getName(), group);
						getGroupList().removeIf(g -> {
							if (g.getId() == group.getId()) {
								return true;
							}
							return false;
						});
						getGroupList().add(group);
					}
				}
			}

			public Object getObjectByName(String name, int i) {
				return null;
			}

			@Override
			public Object getObjectById(Long id, int flag) {
				switch (flag) {
				case 634:
					UpcomingMeetingDialog dialog = UpcomingMeetingDialog.getInstance(this);
					dialog.setMode("OPEN_UPCOMING_MEETING");
					return dialog;
				default:
					break;
				}
				return null;
			}

			/**
			 * get report using report type
			 *
			 * @param type reportPanel type
			 * @return {@link com.as.interfaces.UiFiles.ReportModel}
			 */
			@Override
			public com.as.interfaces.UiFiles.ReportModel createReport(String type, com.as.client.asui.common.ReportPanel panel) {
				// type must be non-null. It is trimmed, so padded names still match, and an
				// unknown type returns null. Each case names the panel header, sets its tooltip
				// and passes the shared controller to the report.
				switch (type.trim()) {
				case "Pool Group Report":
					panel.getHeader().setName("Pool Group Report");
					panel.getHeader().setToolTipText("This is Pool Group Report");
					return new PoolGroupReport(getInstance(), panel);
				case "Meeting List":
					panel.getHeader().setName("Meeting List");
					panel.getHeader().setToolTipText("Meeting List");
					return new MeetingListReport(getInstance(), panel);
				case "Meeting Members Detail Report":
					panel.getHeader().setName("Meeting Members Detail Report");
					panel.getHeader().setToolTipText("this isMeeting Members Detail Report");
					return new MeetingMembersDetailReport(getInstance(), panel);
				case "Winner Detail Report":
					panel.getHeader().setName("Winner Detail Report");
					panel.getHeader().setToolTipText("this is Winner Detail Report");
					return new WinnerDetailReport(getInstance(), panel);
				case "Upcoming Meeting List":
					panel.getHeader().setName("Upcoming Meeting Report");
					panel.getHeader().setToolTipText("this is Upcoming Meeting Report");
					return new UpcomingMeetingReport(getInstance(), panel);
				case "Financial Strength Report":
					panel.getHeader().setName("Financial Strength Report");
					panel.getHeader().setToolTipText("this is Financial Strength Report");
					return new FinancialStrengthReport(getInstance(), panel);
				default:
					break;
				}
				return null;
			}

			/**
			 * to send messages to server
			 *
			 * @param msg to send
			 */
			public void sendMessage(BaseMessage msg) {
				// The module name is set only when absent, so a message already naming another
				// module keeps that name.
				if (msg.getModuleName() == null) {
					msg.setModuleName("PMNY");
				}
				AppContext.getInstance().sendMessage(msg);
			}

			/**
			 * group list vector
			 *
			 * @return vector data in the vector
			 */
			public Vector<PoolGroup> getGroupList() {
				// The caches are created on first use. Because the shown code reaches them only
				// through these getters, the fields are never read while null.
				if (groupList == null) {
					groupList = new Vector<>();
				}
				return groupList;
			}

			/**
			 * group by id
			 *
			 * @return hash map
			 */
			public Hashtable<Long, PoolGroup> getGroupsById() {
				if (groupsById == null) {
					groupsById = new Hashtable<>();
				}
				return groupsById;
			}

			/**
			 * get groups by name
			 *
			 * @return hash map
			 */
			public Hashtable<String, PoolGroup> getGroupsByName() {
				if (groupsByName == null) {
					groupsByName = new Hashtable<>();
				}
				return groupsByName;
			}

			/**
			 * get the names of all groups in a list
			 *
			 * @return list of the group names
			 */
			public ArrayList getGroupNames(boolean includeAllTypes) {
				// With includeAllTypes, "All" comes first. The group names follow in the
				// Hashtable's iteration order, which has no fixed order; for example, groups A and
				// B give "All" followed by A and B in either order.
				ArrayList<String> tmp = new ArrayList<>();
				if (includeAllTypes) {
					tmp.add("All");
				}
				for (Map.Entry<String, PoolGroup> entrySet : getGroupsByName().entrySet()) {
					String key = entrySet.getKey();
					tmp.add(key);
				}
				return tmp;
			}

			/**
			 * userIds is a ";"-separated list whose entries are trimmed before the id lookup, so
			 * "a; b" looks up "a" and "b". Ids with no matching member are skipped, and a null or
			 * empty string gives an empty vector. If a NumberFormatException is thrown, the loop
			 * stops and the members found so far are returned.
			 */
			public Vector getMembers(String userIds) {
				Vector vector = new Vector();
				try {
					if (userIds != null && !userIds.isEmpty()) {
						String[] ids = userIds.split(";");
						for (String id : ids) {
							long idNo = AppContext.getInstance().getIdLookup().getId(id.trim());
							Member member = (Member) AppContext.getInstance().getMembersById().get(idNo);
							if (member != null) {
								vector.add(member);
							}
						}
					}
				} catch (NumberFormatException e) {
				}
				return vector;
			}

			public static ArrayList getRefNos(Vector memebers) {
				// Every element must be a Member. The order is kept, and a null vector gives an
				// empty list.
				ArrayList refNos = new ArrayList();
				if (memebers != null) {
					for (int i = 0; i < memebers.size(); i++) {
						refNos.add(((Member) memebers.elementAt(i)).getRefNo());
					}
				}
				return refNos;
			}

			@Override
			public PoolMoneyListener getListener() {
				return listeners;
			}

			/**
			 * update callbacks by source
			 */
			private Hashtable callbacks = null;

			private Hashtable getCallbacks() {
				if (callbacks == null) {
					callbacks = new Hashtable();
				}
				return callbacks;
			}

			public void addCallback(Object source, UpdateCallback callback) {
				getCallbacks().put(source, callback);
			}
		}

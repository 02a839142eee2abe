/*
 * Routes server responses for the HOTEL module to cache updates, dialogs and views, and supplies
 * the module's report pages and lookups. handleMessage rejects any other module and then
 * dispatches on the message's runtime type. The larger types go to private handlers that switch on
 * an action, request type or message key, and then on a numeric response id. Many success and
 * failure dialogs appear only when the response is flagged for the original client, while the
 * shared caches in AppContext, ServiceLocator and ClientCache are often updated on every client.
 * Several flows are round trips: a handler sends a request whose response returns through this
 * same dispatcher, as Set_Status does after a sale and ASSIGN_TARIFF_AUTO does after
 * GET_ROOM_DETAILS.
 */
package com.garlebex.hotel;

import adcnumberformatter.AdcNumberFormatter;

import com.as.actions.OccupancyReportAction;
import com.as.actions.RoomAllocationAction;
import com.as.actions.RoomAllocationReportAction;
import com.as.actions.ServiceAllocationReportAction;
import com.as.actions.VisitorAction;
import com.as.client.asui.common.AmountUtils;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.AsuiReportPanelTopComponent;
import com.as.client.asui.common.BillingPanel;
import com.as.client.asui.common.ClientCache;
import com.as.client.asui.common.DashboardManager;
import com.as.client.asui.common.DateUtil;

import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.common.SessionStore;
import com.as.client.asui.common.ModuleMessageHandler;
import com.as.client.asui.common.NameLookup;
import com.as.client.asui.common.RefreshableTable;
import com.as.client.asui.common.ReportViewer;
import com.as.client.asui.common.SaleInvoicePrinter;
import com.as.client.asui.common.SalesTopComponent;
import com.as.client.asui.common.ServiceLocator;
import com.as.client.asui.common.SessionData;
import com.as.common.EntityRecord;
import com.as.common.GuestStay;
import com.as.common.IpdRecord;
import com.as.common.Message;
import com.as.common.RoomTariff;
import com.as.common.messages.BatchInfoMessage;
import com.as.common.messages.CheckListItem;
import com.as.common.messages.ClinicRequest;
import com.as.common.messages.DailyRegisterSaleRequest;
import com.as.common.messages.DiscountMessage;
import com.as.common.messages.FacilityItem;
import com.as.common.messages.FloorListMessage;
import com.as.common.messages.HotelInitMessage;
import com.as.common.messages.InvoiceItem;
import com.as.common.messages.IpdResponseMessage;
import com.as.common.messages.IpdTokenMessage;
import com.as.common.messages.ItemInfo;
import com.as.common.messages.LookupEntry;
import com.as.common.messages.PatientInfo;
import com.as.common.messages.PrintDataMessage;
import com.as.common.messages.ReferenceRecord;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.RoomAllocationMessage;
import com.as.common.messages.RoomDetail;
import com.as.common.messages.RoomInfo;
import com.as.common.messages.RoomRequest;
import com.as.common.messages.RoomStatusMessage;
import com.as.common.messages.SaleResponse;
import com.as.common.messages.VisitorDiscount;
import com.as.common.utils.BillNumberUtils;
import com.as.common.utils.DecimalUtils;
import com.as.common.utils.StringUtils;
import com.as.common.utils.DateUtils;
import com.as.common.utils.SettingsStore;
import com.as.hotelprint.BillPrinter;
import com.as.hotelprint.FacilityListPrinter;
import com.as.hotelprint.PackSlipPrinter;
import com.as.hotelprint.PersonalDetailPrinter;
import com.as.interfaces.DiscountListener;
import com.as.interfaces.VisitorListener;
import com.as.interfaces.UiFiles.Pagination;
import com.as.lib.utility.TypeFilter;
import com.garlebex.services.HotelCheckListDialog;
import com.garlebex.services.IpdFileDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.Vector;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.border.Border;

import org.openide.awt.Toolbar;
import org.openide.awt.ToolbarPool;
import org.openide.util.actions.SystemAction;

/*
 * used to handle incoming hotel module messages
 */
public final class HotelMessageHandler implements ModuleMessageHandler {

	/**
	 * One ReportTopComponent per room id, used only by the CONTROLLER response when the
	 * MultiDashboard setting is on. An entry is created the first time its room appears and is
	 * reused by later CONTROLLER responses. Nothing in this class removes entries.
	 */
	private Hashtable<Long, ReportTopComponent> reportComponents = new Hashtable<Long, ReportTopComponent>();
	/**
	 * Cache of the rooms whose type is "R". It stays null until getRoomList first builds it and is
	 * reset to null by handleAction with identifier 7, so the next call rebuilds it from
	 * AppContext.
	 */
	private Vector roomList = null;
	/**
	 * Taken from ServiceLocator when the handler is constructed. registerListener and
	 * unregisterListener write through this reference, while handleCheckInResponse reads the
	 * listeners through ServiceLocator.getVisitorListeners() each time it notifies them.
	 */
	private Hashtable visitorListeners = ServiceLocator.getInstance().getVisitorListeners();
	/**
	 * Creates and hands out the module's dialogs: room allocation, bill generation, IPD file and
	 * advance booking. It is built with a reference back to this handler.
	 */
	private final DialogFactory helper;
	/**
	 * Set by the first getInstance call. The public constructor can still create other handlers,
	 * but those do not replace this one, and createPage passes this instance, not the caller, to
	 * every page it builds.
	 */
	private static HotelMessageHandler instance;

	public HotelMessageHandler() {
		new Hashtable();
		helper = new DialogFactory(this);
	}

	/**
	 * Border creation is delegated to AppContext, which builds it from the given key.
	 */
	public final Border getBorder(String key) {
		return AppContext.getInstance().createBorder(key);
	}

	/**
	 * Creates the handler lazily on first use and returns the same object on every later call.
	 */
	public static HotelMessageHandler getInstance() {
		if (instance == null) {
			instance = new HotelMessageHandler();
		}
		return instance;
	}

	public final DialogFactory getHelper() {
		return helper;
	}

	/**
	 * The list is built once by scanning AppContext.getRooms() and keeping the rooms of type "R".
	 * For example, rooms of types R, R and X give a two-entry list. Rooms added to AppContext
	 * later are not seen until handleAction(…, 7) clears the cache. The occupancy summary and
	 * GET_ROOM_DETAILS both read this list.
	 */
	public final Vector getRoomList() {
		if (roomList == null) {
			roomList = new Vector();
			for (int i = 0; i < AppContext.getInstance().getRooms().size(); i++) {
				RoomInfo ri = (RoomInfo) AppContext.getInstance().getRooms()
						.elementAt(i);
				if (ri.getType().equals("R")) {
					roomList.add(ri);
				}
			}
		}
		return roomList;
	}

	/**
	 * Opens a report view by key. A blank key shows an error and stops. Otherwise the component
	 * already registered for that key is reused; if there is none, a new one is created with the
	 * key as its report type.
	 */
	private void showReport(String reportKey, Message msg) {
		if (StringUtils.isBlank(reportKey)) {
			MessageDialogs.showError(null, "Report key not found");
			return;
		}
		AsuiReportPanelTopComponent component;
		component = (AsuiReportPanelTopComponent) AppContext.getInstance().findReportComponent(reportKey);
		if (component == null) {
			component = new AsuiReportPanelTopComponent();
			component.setReportType(reportKey);
		}

		// The response is handed over before the component is opened and activated, so the view
		// has its data when it appears.
		component.setResponse(msg);
		component.open();
        component.requestActive();
		component.setVisible(true);
	}

	/*
	 * handles incoming message
	 * 
	 * @return true, if message is handled by this handler, false otherwise
	 */
	@Override
	public final boolean handleMessage(Message message) {
		// Returning false for any other module name leaves the message unhandled by this handler.
		if (!message.getModuleName().equals("HOTEL")) {
			return false;
		}
		// Initial load of the hotel module. The toolbar is shown for user type "A", the four
		// report and allocation actions are enabled, and the visitor action is disabled when
		// visitors are turned off. The server cache data is then loaded, visitor discounts and
		// lookup entries are distributed, and the hotel configuration is applied.
		if (message instanceof HotelInitMessage) {
			HotelInitMessage avMessage = (HotelInitMessage) message;
			if (AppContext.getInstance().getUserType() != null) {
				if (AppContext.getInstance().getUserType().equals("A")) {
					Toolbar tb = ToolbarPool.getDefault().findToolbar("Hotel");
					tb.setVisible(true);
				}
			}
			SystemAction.get(OccupancyReportAction.class).setEnabled(true);
			SystemAction.get(RoomAllocationAction.class).setEnabled(true);
			SystemAction.get(RoomAllocationReportAction.class).setEnabled(true);
			SystemAction.get(ServiceAllocationReportAction.class).setEnabled(true);
			if (!AppContext.getInstance().getCompanySettings().isVisitorEnabled()) {
				SystemAction.get(VisitorAction.class).setEnabled(false);
			}
			// Runs before the discount pass below, which reads visitor discounts and visitors back
			// from ServiceLocator.
			ServiceLocator.getInstance().load(avMessage.getCacheData());
			Vector listForDiscount = ServiceLocator.getInstance().getVisitorDiscounts();
			if (listForDiscount != null) {
				// Each VisitorDiscount is appended to the discount list of its visitor. A visitor
				// with no list yet gets a new Vector. Discounts whose visitor id is not found are
				// dropped. Entries are appended, not merged, so a discount that arrives twice is
				// held twice.
				TypeFilter.filter(listForDiscount, VisitorDiscount.class).forEach(entry -> {
					PatientInfo pi = ServiceLocator.getInstance().getVisitor(Long.valueOf(entry.getVisitorId()));
					if (pi != null) {
						Vector<VisitorDiscount> discount = (Vector<VisitorDiscount>) Optional.ofNullable(pi.getDiscounts()).orElse(new Vector<>());
						discount.add(entry);
						pi.setDiscounts(discount);
					}
				});
			}
			if (avMessage.getLookupEntries() != null) {
				// Each entry goes into the by-id map, the by-name map and the flat list. Two
				// entries with the same name leave only the later one in the by-name map, but both
				// stay in the list.
				TypeFilter.filter(avMessage.getLookupEntries(), LookupEntry.class).forEach(entry -> {
					AppContext.getInstance().getLookupById().put(entry.getId(), entry);
					AppContext.getInstance().getLookupByName().put(entry.getName(), entry);
					AppContext.getInstance().getLookupEntries().add(entry);
				});
			}
			if (avMessage.getHotelConfig() != null) {
				AppContext.getInstance().loadHotelConfig(avMessage.getHotelConfig());
			}

			// With visitors turned off, the current advance bookings are requested at once. The
			// response comes back as a ReportRequest of type GET_ADVANCE_BOOK_DATA, which rebuilds
			// the advance booking cache in handleActionResponse.
			if (!AppContext.getInstance().getCompanySettings().isVisitorEnabled()) {
				ReportRequest request = new ReportRequest();
				request.setDate(DateUtil.toSqlDate(new Date()));
				request.setRequestType("GET_ADVANCE_BOOK_DATA");
				request.setModuleName("HOTEL");
				AppContext.getInstance().send(request);
			}

			return true;
		}
		// Floor lists reach the view only when a "Floors" report component is already registered.
		// Otherwise the message is consumed and dropped.
		if (message instanceof FloorListMessage) {
			FloorListMessage floors = (FloorListMessage) message;
			String key = "Floors";
			AsuiReportPanelTopComponent component = (AsuiReportPanelTopComponent) AppContext.getInstance()
					.findReportComponent(key);
			if (component != null) {
				component.setResponse(floors);
				component.open();
			}
			return true;
		}
		if (message instanceof PatientInfo) {
			PatientInfo info = (PatientInfo) message;
			handleCheckInResponse(info);
			return true;
		}
		if (message instanceof RoomRequest) {
			RoomRequest rr = (RoomRequest) message;
			handleOperationResponse(rr);
			return true;
		}
		if (message instanceof RoomStatusMessage) {
			RoomStatusMessage msg = (RoomStatusMessage) message;
			// Daily register edits get a dialog and stop here only for the original client with
			// status 836 or 835. Any other combination falls through to the general status
			// handling below. For example, UPDATE_DAILY_REG_MEAL with 836 from another client
			// refreshes the daily register view instead.
			if (msg.getAction() != null && (msg.getAction().equals("UPDATE_DAILY_REG_MEAL")
					|| msg.getAction().equals("UPDATE_DAILY_REG_BOY") || msg.getAction()
					.equals("UPDATE_DAILY_REG_OCCU"))) {

				if (msg.getStatusCode() == 836
						&& msg.isOriginalClient()) {
					MessageDialogs.showSuccess(AppContext.getInstance()
							.getMainFrame(), "Modified Success");
					return true;
				} else if (msg.getStatusCode() == 835
						&& msg.isOriginalClient()) {
					String errorMessage = "Modification Failed"
							+ (msg.getFailMessage() != null ? msg
									.getFailMessage() : "");
					MessageDialogs.showError(AppContext.getInstance()
							.getMainFrame(), errorMessage);
					return true;
				}
			}

			// Status 836 refreshes the daily register view with this message and 835 warns of a
			// duplicate allocation. Any other status is consumed with no action.
			if (msg.getStatusCode() == 836) {
				DailyRegisterTopComponent component = DailyRegisterTopComponent.findInstance();
				if (component != null) {
					component.setResponse(msg);
					component.open();
				}
				component.requestActive();

			} else if (msg.getStatusCode() == 835) {
				MessageDialogs.showWarning(AppContext.getInstance()
						.getMainFrame(), "Duplicate Allocation");
			}
			return true;
		}
		if (message instanceof ReportRequest) {
			ReportRequest request = (ReportRequest) message;
			handleActionResponse(request);
			return true;
		}
		if (message instanceof RoomAllocationMessage) {
			RoomAllocationMessage msg = (RoomAllocationMessage) message;

			// Response ids of zero or below are consumed without any action.
			if (msg.getResponse_id() > 0) {

				switch (msg.getResponse_id()) {

				case 562: {
					if (msg.isOriginalClient()) {
						MessageDialogs.showWarning(AppContext.getInstance()
								.getMainFrame(), "Personal Detail Failed");
					}
					break;
				}
				case 831: {

					if (msg.isOriginalClient()) {

						// The reserve type is trimmed before it is compared. For either future
						// reservation type the message is shown and break leaves the whole switch,
						// which skips the room-status update and the visitor registration that
						// follow.
						if (msg.getReserveType() != null && msg.getReserveType().trim().equals("FUTURE_RESERVE")) {
							MessageDialogs.showSuccess(AppContext.getInstance()
									.getMainFrame(), "Room Reserved Successfully");
							break;
						}
						if (msg.getReserveType() != null && msg.getReserveType().trim().equals("MODIFY_FUTURE_RESERVE")) {
							MessageDialogs.showSuccess(AppContext.getInstance()
									.getMainFrame(), "Booking Modified Successfully");
							break;
						}
						MessageDialogs.showSuccess(AppContext.getInstance()
								.getMainFrame(), "Room Allocated Successfully");
						// The first room of the allocation gets a new cached status "Occupied"
						// that replaces any earlier entry. The replacement carries only the room
						// id and the status. getOccupiedRoomNames and findBillingAccount read this
						// cache.
						RoomDetail rt = (RoomDetail) msg.getAllocation().getRoomDetails().elementAt(0);
						if (rt != null) {
							RoomStatusMessage rsm = new RoomStatusMessage();
							rsm.setRoomId(rt.getRoomId());
							rsm.setStatus("Occupied");
							ClientCache.getInstance().getRoomStatuses().put(rt.getRoomId(), rsm);
						}
					}
					// The visitor is indexed by id and code and stored by key only if the id is
					// not already indexed, so a repeated allocation does not add it twice. This
					// part runs for every client, not only the original one.
					PatientInfo visitor = (PatientInfo) ServiceLocator
							.getInstance().getVisitorIndex().get(msg.getVisitor().getVisitorId());
					if (visitor == null) {
						ServiceLocator.getInstance().getVisitorsByKey().put(
								msg.getVisitor().getVisitorKey(), msg.getVisitor());
						ServiceLocator.getInstance().getVisitorIndex()
								.add(msg.getVisitor().getVisitorId(),
										msg.getVisitor().getVisitorCode(), msg.getVisitor());
					}
					break;
				}
				// Both response ids get the same failure handling. The visitor registration below
				// runs here too, so a visitor created with a failed allocation is still cached.
				case 832:
				case 847: {
					if (msg.isOriginalClient()) {

						if (msg.getReserveType() != null && msg.getReserveType().trim().equals("FUTURE_RESERVE")) {
							MessageDialogs.showSuccess(AppContext.getInstance()
									.getMainFrame(), "Room Reserved Failed");
							break;
						}
						if (msg.getReserveType() != null && msg.getReserveType().trim().equals("MODIFY_FUTURE_RESERVE")) {
							MessageDialogs.showSuccess(AppContext.getInstance()
									.getMainFrame(), "Booking Modification Failed");
							break;
						}
						MessageDialogs.showWarning(AppContext.getInstance()
								.getMainFrame(), "Room Allocation Failed");
					}
					PatientInfo visitor = (PatientInfo) ServiceLocator
							.getInstance().getVisitorIndex().get(msg.getVisitor().getVisitorId());
					if (visitor == null) {
						ServiceLocator.getInstance().getVisitorsByKey().put(
								msg.getVisitor().getVisitorKey(), msg.getVisitor());
						ServiceLocator.getInstance().getVisitorIndex()
								.add(msg.getVisitor().getVisitorId(),
										msg.getVisitor().getVisitorCode(), msg.getVisitor());
					}
					break;
				}
				// The daily register failure is shown only to the original client, but the visitor
				// is registered on every client, just as in the cases above.
				case 835: {
					if (msg.isOriginalClient()) {
						MessageDialogs.showWarning(AppContext.getInstance()
								.getMainFrame(), "Daily Register Failed");
					}
					PatientInfo visitor = (PatientInfo) ServiceLocator
							.getInstance().getVisitorIndex().get(msg.getVisitor().getVisitorId());
					if (visitor == null) {
						ServiceLocator.getInstance().getVisitorsByKey().put(
								msg.getVisitor().getVisitorKey(), msg.getVisitor());
						ServiceLocator.getInstance().getVisitorIndex()
								.add(msg.getVisitor().getVisitorId(),
										msg.getVisitor().getVisitorCode(), msg.getVisitor());
					}
					break;
				}
				default:
					break;
				}

			}
			return true;
		}  if (message instanceof ItemInfo) {
            ItemInfo bvMessage = (ItemInfo) message;
            if (bvMessage.getMsg_key() != null && (bvMessage.getMsg_key().trim().equals("SEARCH_JOBWORKER_STEWARD_HOTEL") || bvMessage
                    .getMsg_key().trim().equals("SEARCH_TABLE_HOTEL"))) {

                Room_Services_TopComponent rs = Room_Services_TopComponent.findInstance();
                rs.itemUpdateList(bvMessage);
            }
            return true;

		}
		// The PackSlip print type is tested first, so a pack slip is never also printed as a bill.
		// Each printer runs only when the message has items; an empty list shows "No data found."
		// A message that is neither a pack slip nor a print request does nothing.
		if (message instanceof PrintDataMessage) {
			PrintDataMessage printData = (PrintDataMessage) message;
			if (printData.getPrintType() != null && printData.getPrintType().trim()
					.equals("PackSlip")) {
				if (printData.getItems().size() > 0) {
					new PackSlipPrinter(printData).print();
				} else {
					MessageDialogs.showInfo(AppContext.getInstance()
							.getMainFrame(), "No data found.");
				}
			} else if (printData.isPrintRequest()) {
				if (printData.getItems().size() > 0) {
					BillPrinter fp = new BillPrinter(printData);
					fp.print();
				} else {
					MessageDialogs.showInfo(AppContext.getInstance()
							.getMainFrame(), "No data found.");
				}
			}
			return true;
		}
		if (message instanceof ClinicRequest) {
			ClinicRequest cr = (ClinicRequest) message;
			handleViewResponse(cr);
			return true;
		}

		if (message instanceof SaleResponse) {
			SaleResponse sale = (SaleResponse) message;
			handleSaleResponse(sale);
			return true;
		}
		if (message instanceof DiscountMessage) {
			DiscountMessage dm = (DiscountMessage) message;
			handleDiscountResponse(dm);
			return true;
		}
		// GEN_TOKEN goes to the "IPD List" view only when one is registered. For ATTACH_IPD, 831
		// reports success and 832 shows the server's fail message. A null action is consumed with
		// no action.
		if (message instanceof IpdTokenMessage) {
			IpdTokenMessage imr = (IpdTokenMessage) message;
			if (imr.getAction() != null)
				if (imr.getAction().equals("GEN_TOKEN")) {
					String key = "IPD List";
					AsuiReportPanelTopComponent component = (AsuiReportPanelTopComponent) AppContext.getInstance()
							.findReportComponent(key);
					if (component != null) {
						component.open();
						component.setResponse(imr);
						component.requestActive();
						component.setVisible(true);
					}

				} else if (imr.getAction().equals("ATTACH_IPD")) {

					if (imr.getResponse_id() == 831) {
						MessageDialogs.showSuccess(AppContext.getInstance().getMainFrame(),
								"Ipd Attach Successfully");
					} else if (imr.getResponse_id() == 832) {
						MessageDialogs.showSuccess(AppContext.getInstance().getMainFrame(),
								imr.getFailMessage());
					}
				}

			return true;
		}
		if (message instanceof IpdResponseMessage) {
			IpdResponseMessage ipdResponseMsg = (IpdResponseMessage) message;
			switch (ipdResponseMsg.getResponse_id()) {

			// On 1331 the message key decides how the cached IPD records change. The success
			// dialog appears before that, whatever the key.
			case 1331:
				MessageDialogs.showSuccess(AppContext.getInstance()
						.getMainFrame(), "IPD Info Updated Successfully");
				switch (ipdResponseMsg.getMsg_key()) {

				// A new record is built from the message's name, flag, sort id and description and
				// appended. The list is then sorted by sort key and then by name, so the table
				// shows it in order after the refresh.
				case "CREATE_IPD":
					RefreshableTable response = AppContext.getInstance()
							.getReportRegistry().getIpdTable(true);
					IpdRecord ip = new IpdRecord();
					ip.setName(ipdResponseMsg.getOldName());
					ip.setStatus((int) ipdResponseMsg.getFlag_id());
					ip.setSortId(ipdResponseMsg.getSortId());
					ip.setDescription(ipdResponseMsg.getDescription());
					ClientCache.getInstance().getIpdRecords().add(ip);
					AppContext.getInstance().getAmountUtils().sortBy(ClientCache.getInstance().getIpdRecords(), IpdRecord::getSortKey,
							IpdRecord::getName);
					response.refreshTable();
					return true;
				case "MODIFY_IPD_DATA":
				case "MODIFY_IPD_SORTID":
					// The record is found by IPD id. A new sort id re-sorts the list, a new status
					// does not, and neither refreshes the table here. If no record has the id,
					// nothing changes.
					IpdRecord selectedRowObject = ClientCache.getInstance().getIpdRecords()
							.stream()
							.filter(ip1 -> (ip1.getId() == ipdResponseMsg.getIpdId()))
							.findFirst().orElse(null);
					if (selectedRowObject != null) {
						switch (ipdResponseMsg.getMsg_key()) {
						case "MODIFY_IPD_SORTID":
							selectedRowObject.setSortId((int) ipdResponseMsg
									.getFlag_id());
							AppContext.getInstance().getAmountUtils()
									.sortBy(ClientCache.getInstance().getIpdRecords(), IpdRecord::getSortKey,
											IpdRecord::getName);
							break;
						case "MODIFY_IPD_DATA":
							selectedRowObject.setStatus((int) ipdResponseMsg
									.getFlag_id());
							break;
						}
					}
					return true;
				case "DELETE_IPD_DATA":
					// The object the message returns from getRows is removed from the cached IPD
					// list, and the IPD table is fetched and refreshed.
					Vector ipdList = ClientCache.getInstance().getIpdRecords();
					ipdList.remove(ipdResponseMsg.getRows());
					RefreshableTable table = AppContext.getInstance().getReportRegistry()
							.getIpdTable(true);
					table.refreshTable();
					return true;

				}
				// Any other message key under 1331 is consumed after the success dialog.
				return true;
			case 1332:

				MessageDialogs.showWarning(AppContext.getInstance()
						.getMainFrame(), "Info Updation Failed");
				break;

			}

			return true;
		}
		// IPD records are accepted with no action, so handleMessage reports them as handled.
		if (message instanceof IpdRecord) {
			return true;
		}
		// Only batches whose source is "PurInfo_Sale" are acted on; a null source is compared as
		// empty. With status 327 and no batches, the two pending KOT session entries are dropped
		// and the user is told the stock is missing. With batches, the message key picks the
		// receiver: the room services view, only while it is open, or the room action dialog,
		// whose action is set to Allocate_Item_Batch.
		if (message instanceof BatchInfoMessage) {
			BatchInfoMessage p = (BatchInfoMessage) message;
			if (StringUtils.nullToEmpty(p.getSource()).equals("PurInfo_Sale")) {

				if (p.getStatus() == 327L) {
					if (BillNumberUtils.isEmpty(p.getBatches())) {
						SessionStore.getInstance().remove("KOT_NewItem");
						SessionStore.getInstance().remove("AllocateBatch_KOT");
						MessageDialogs.showInfo(null,
								"Cannot proceed\nStock not available for precribed item.");
					} else {

						if(StringUtils.nullToEmpty(p.getMsg_key()).equals("SERVICE_Item_Batch")){
							Room_Services_TopComponent rs = Room_Services_TopComponent
							.findInstance();

							if (rs.isOpened()) {
								rs.setBatchInfo(p);
							}

						}else if(StringUtils.nullToEmpty(p.getMsg_key()).equals("Allocate_Item_Batch")){
							RoomActionDialog dialog = RoomActionDialog.getInstance();
							dialog.setBatchRequest(p);
							dialog.setAction("Allocate_Item_Batch");

						}


					}
				} else {
					p.getStatus();
				}

			}
			return true;
		}
		// A data message's tables are kept under its key (the cancel of a booked room reads them).
		if (message instanceof com.as.common.messages.DataMessage && ((com.as.common.messages.DataMessage) message).getTables() != null) {
			// Inserting at index 0 keeps the newest message first in the list for its key. A null
			// key is turned into an empty one by nullToEmpty.
			com.as.services.DataService.getInstance(StringUtils.nullToEmpty(message.getMsg_key())).getMessages().add(0, message);
			return true;
		}
		if (message instanceof RoomDetail) {

			return true;
		}
		// Message types not matched above are left for other handlers.
		return false;
	}

	/**
	 * Handles sale responses. GET_INVOICE_DETAIL_HOTEL loads the sale into the sales view for any
	 * client and stops. Every other response is acted on only for the original client: a print
	 * request prints the invoice, and otherwise the response id picks the outcome.
	 */
	private void handleSaleResponse(SaleResponse srm) {
		SalesTopComponent rp = SalesTopComponent.findInstance();
		if (srm.getMsg_key() != null
				&& srm.getMsg_key().equals("GET_INVOICE_DETAIL_HOTEL")) {
			if (!rp.isOpened()) {
				rp.open();
			}
			// The response's key is copied onto the sale before the view receives it, so the view
			// sees the key the detail was requested with.
			srm.getSale().setMsg_key(srm.getMsg_key());
			rp.setCreateSale(srm.getSale());
			rp.setSaleModify(false);
			rp.setPrefix(AppContext.getInstance().getInvoicePrefix(
					srm.getSale().getPrefixId()));
			rp.setInvoiceNo(srm.getSale().getInvoiceNo());
			rp.setPrimaryKey(srm.getSale().getPrimaryKey());
			rp.setBookNo(srm.getSale().getBookNo());
			rp.setSale_id(srm.getSale().getSaleId());
			rp.requestActive();
			return;
		}

		if (srm.isOriginalClient()) {
			if (srm.isPrintRequest()) {
				SaleInvoicePrinter fp = new SaleInvoicePrinter(srm);
				fp.print();
			} else {
				switch (srm.getResponse_id()) {
				// For 55 the user chooses a print mode. Choice 0 prints directly, choice 1 opens a
				// preview, and any other result prints nothing. In every case the sale items are
				// then applied and the room status request below is sent.
				case 55: {
					int i = MessageDialogs.showConfirm(AppContext.getInstance()
							.getMainFrame(), "Do you want to quick print this Form ",
							"cancel");
					switch (i) {
					case 0:
						try {
							SaleInvoicePrinter fp = new SaleInvoicePrinter(
									srm);
							fp.setQuickPrint(true);
							fp.print();
						} catch (Exception ex) {
							ex.printStackTrace();
							MessageDialogs.showError(AppContext.getInstance()
									.getMainFrame(), "Quick print failed");
						}
						break;

					case 1:
						try {
							SaleInvoicePrinter fpr = new SaleInvoicePrinter(
									srm);
							fpr.setQuickPrint(false);
							fpr.setPreview(true);
							fpr.print();
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						break;
					}

					for (int i1 = 0; i1 < srm.getItems().size(); i1++) {
						InvoiceItem ri = (InvoiceItem) srm.getItems()
								.elementAt(i1);
						// Each sold item is applied to the application context one by one, in
						// invoice order.
						AppContext.getInstance().applySaleItem(ri);
					}

					Vector rooms = new Vector();
					RoomRequest room1 = new RoomRequest();
					// The customer name, with commas removed and trimmed, must be a room name:
					// "101, " looks up "101". A name that is no room's sends nothing, and a room id
					// that is not positive leaves the item list empty.
					RoomInfo saleRoom = (RoomInfo) AppContext.getInstance().getRoomsByName()
							.get(srm.getSale().getCustomer().getName()
									.replaceAll(",", "").trim());
					if (saleRoom == null) {
						break;
					}
					long roomId = saleRoom.getId();
					if (roomId > 0) {
						rooms.add(roomId);
					}

					// The Set_Status request carries status 1 and today's date. Its response
					// returns as a RoomRequest, and handleOperationResponse's Set_Status case then
					// sets that room's status to 1 and its cached status to "Unoccupied".
					room1.setItems(rooms);
					room1.setFy_from_date(DateUtil.toSqlDate(new Date()));
					room1.setAction("Set_Status");
					room1.setStatus(1L);
					room1.setModuleName("HOTEL");
					AppContext.getInstance().send(room1);

					break;
				}

				// Response 66 gets a fixed stock warning. The default case uses the server's fail
				// message when there is one, and otherwise shows the numeric response id.
				case 66:
					MessageDialogs.showWarning(AppContext.getInstance()
							.getMainFrame(),
							"Sale entered failed. Stock Not Available.");
					break;

				default:
					if (srm.getFailMessage() != null) {
						MessageDialogs.showWarning(AppContext.getInstance()
								.getMainFrame(), srm.getFailMessage());
					} else {
						MessageDialogs.showWarning(AppContext.getInstance()
								.getMainFrame(),
								"Sale entered failed. Error code -> "
										+ "  " + srm.getResponse_id());
					}
					break;
				}
			}

		}
	}

	/**
	 * The CHECK_IN key is handled entirely in the first switch and returns. Every other key first
	 * gets its own dialog, form or print and then also runs the general response switch at the
	 * end. For example, ADD_BIRTH_RECORD with 1096 shows its success dialog and then reaches the
	 * default case, which hands the info to the visitor master view if it is open.
	 */
	private void handleCheckInResponse(PatientInfo info) {
		RoomAllocationDialog allocationDialog;
		if (info.getMsg_key() != null
				&& info.getMsg_key().trim()
						.equals("CHECK_IN")) {
			switch (info.getResponse_id()) {
			// A created visitor is indexed and stored by key, the navigator is reloaded, and the
			// allocation dialog opens centred with the new guest, so check-in moves straight on to
			// room allocation.
			case 563:
				Enumeration listenerList;
				ServiceLocator.getInstance().getVisitorIndex().add(info.getVisitorId(),
						info.getVisitorCode(), info);
				ServiceLocator.getInstance().getVisitorsByKey().put(
						info.getVisitorKey(), info);
				ScreenNavigator.getInstance().reload();
				allocationDialog = helper
						.getRoomAllocationDialog(true);
				allocationDialog.setGuest(info);
				allocationDialog.setLocation(DateUtil.centerLocation(allocationDialog.getSize()));
				allocationDialog.setVisible(true);

				break;

			// Failure reaches the listeners only on the original client. Any response id other
			// than 563 and 562 does nothing for CHECK_IN.
			case 562:

				if (info.isOriginalClient()) {
					listenerList = ServiceLocator.getInstance()
							.getVisitorListeners().elements();
					while (listenerList.hasMoreElements()) {
						VisitorListener visitorListener = (VisitorListener) listenerList
								.nextElement();
						visitorListener.visitorCreatedFailed(info);
					}
				}
				break;
			}
			return;
		} else if (info.getMsg_key() != null
				&& info.getMsg_key().trim()
						.equals("ADD_BIRTH_RECORD")) {
		
			if (info.isOriginalClient()) {
				if (info.getResponse_id() == 1096) {
					MessageDialogs.showSuccess(AppContext.getInstance()
							.getMainFrame(), "Child's Birth Data Updated Successfully");
				} else {
					MessageDialogs.showError(AppContext.getInstance()
							.getMainFrame(), "Birth Data Updation Failed");
				}
			}
		} else if (info.getMsg_key() != null
				&& info.getMsg_key().trim()
						.equals("MODIFY_BIRTH_RECORD")) {
			if (info.isOriginalClient()) {
				if (info.getResponse_id() == 1096) {
					MessageDialogs.showSuccess(AppContext.getInstance()
							.getMainFrame(), "Child's Birth Data Modified Successfully");
				} else {
					MessageDialogs.showError(AppContext.getInstance()
							.getMainFrame(), "Birth Data Modification Failed");
				}
			}
		} else if (info.getMsg_key() != null
				&& info.getMsg_key().trim()
						.equals("ADD_DEATH_RECORD")) {
			if (info.isOriginalClient()) {
				if (info.getResponse_id() == 1096) {
					MessageDialogs.showSuccess(AppContext.getInstance()
							.getMainFrame(),
							"Patient's Death Record Updated Successfully");
				} else {
					MessageDialogs.showError(AppContext.getInstance()
							.getMainFrame(), "Death Record Updation Failed");
				}
			}
		}

		else if (info.getMsg_key() != null
				&& info.getMsg_key().trim()
						.equals("MODIFY_DEATH_RECORD")) {
			if (info.isOriginalClient()) {
				if (info.getResponse_id() == 1096) {
					MessageDialogs.showSuccess(AppContext.getInstance()
							.getMainFrame(),
							"Patient's Death Record Modified Successfully");
				} else {
					MessageDialogs.showError(AppContext.getInstance()
							.getMainFrame(), "Death Record Modification Failed");
				}
			}
		} else if (info.getMsg_key() != null
				&& info.getMsg_key().trim()
						.equals("MODIFYBIRTHREC")) {
			// The birth form is filled with the visitor and centred before it is shown.
			BirthRecordDialog frm = BirthRecordDialog.getInstance();
			frm.setVisitor(info);
			frm.setLocation(DateUtil.centerLocation(frm.getSize()));
			frm.setDefaultCloseOperation(0);
			frm.setVisible(true);
		} else if (info.getRequestType() != null
				&& info.getRequestType().trim().equals("MODIFYDEATHREC")) {
			DeathRecordDialog frm = DeathRecordDialog.getInstance();
			frm.setVisitor(info);

			frm.setLocation(DateUtil.centerLocation(frm.getSize()));
			frm.setDefaultCloseOperation(0);
			frm.setVisible(true);
		} else if (info.getMsg_key() != null
				&& info.getMsg_key().trim()
						.equals("PRINT_PERSONAL_DETAIL_SOCITY")) {
			// Prints the visitor's personal details from this info. As with the other branches,
			// the response switch below still runs.
			PersonalDetailPrinter printer = new PersonalDetailPrinter(
					info);
			printer.print();
		}

		// Shared response handling for every key except CHECK_IN.
		switch (info.getResponse_id()) {

		case 562:
			if (info.isOriginalClient()) {
				Enumeration listenerList = ServiceLocator.getInstance()
						.getVisitorListeners().elements();
				while (listenerList.hasMoreElements()) {
					VisitorListener visitorListener = (VisitorListener) listenerList
							.nextElement();
					visitorListener.visitorCreatedFailed(info);
				}
			}
			break;
		case 563:
			// Creation registers the visitor for every client. For a modify request the visitor's
			// entry is also dropped from the pending visitors list, by matching visitor id.
			ServiceLocator.getInstance().getVisitorIndex().add(info.getVisitorId(),
					info.getVisitorCode(), info);
			ServiceLocator.getInstance().getVisitorsByKey().put(
					info.getVisitorKey(), info);
			if (info.isModifyRequest()) {
				for (int i = 0; i < ServiceLocator.getInstance()
						.getPendingVisitors().size(); i++) {
					PatientInfo pi1 = (PatientInfo) ServiceLocator
							.getInstance().getPendingVisitors()
							.elementAt(i);
					if (pi1.getVisitorId() == info
							.getVisitorId()) {
						ServiceLocator.getInstance().getPendingVisitors()
								.remove(i);
					}
				}

			}
			// Unlike the CHECK_IN path, the allocation dialog only receives the guest here; it is
			// not shown. Listeners hear of success only on the original client.
			allocationDialog = helper.getRoomAllocationDialog(true);
			allocationDialog.setGuest(info);
			if (info.isOriginalClient()) {
				Enumeration listenerList = ServiceLocator.getInstance()
						.getVisitorListeners().elements();
				while (listenerList.hasMoreElements()) {
					VisitorListener visitorListener = (VisitorListener) listenerList
							.nextElement();
					visitorListener.visitorCreatedSuccessfully(info);
				}
			}
			break;
		// A failed modification notifies the listeners only on the original client; the caches are
		// left as they were.
		case 771:
			if (info.isOriginalClient()) {
				Enumeration listenerList = ServiceLocator.getInstance()
						.getVisitorListeners().elements();
				while (listenerList.hasMoreElements()) {
					VisitorListener visitorListener = (VisitorListener) listenerList
							.nextElement();
					visitorListener.visitorModifiedFailed(info);
				}
			}
			break;

		// A successful modification replaces the visitor in the index and in the by-key map on
		// every client before the listeners are told on the original client.
		case 772:
			PatientInfo pi = (PatientInfo) ServiceLocator
					.getInstance().getVisitorIndex().get(info.getVisitorId());
			ServiceLocator.getInstance().getVisitorIndex().update(info.getVisitorId(),
					info.getVisitorCode(), info);
			ServiceLocator.getInstance().getVisitorsByKey().put(
					info.getVisitorKey(), info);
			if (info.isOriginalClient()) {
				Enumeration listenerList = ServiceLocator.getInstance()
						.getVisitorListeners().elements();
				while (listenerList.hasMoreElements()) {
					VisitorListener visitorListener = (VisitorListener) listenerList
							.nextElement();
					visitorListener.visitorModifiedSuccessfully(info);
				}
			}
			break;

		default:
			// Response 13 is reported as a duplicate. Any other unmatched id is passed to the
			// visitor master view, and only while that view is open.
			if (info.getResponse_id() == 13) {
				MessageDialogs.showWarning(AppContext.getInstance()
						.getMainFrame(), "Duplicate entry");
				break;
			}
			Visitor_Master_TopComponent vol = Visitor_Master_TopComponent.findInstance();

			if (vol.isOpened()) {
				vol.setResponse(info);
				vol.requestActive();
			}
			break;
		}
	}

	/**
	 * Handles room operation responses by action, where each case tests the response id that its
	 * request returns.
	 */
	private void handleOperationResponse(RoomRequest rm) {
		// Most room requests carry their operation as the request type.
		if (rm.getAction() == null) {
			rm.setAction(rm.getRequestType());
		}
		// A request with neither an action nor a request type is ignored.
		if (rm.getAction() == null) {
			return;
		}
		switch (rm.getAction()) {
		case "ROOM_ALLOC":

			// On 831 the allocation view is cleared for every client, while the dialog is for the
			// original client only. On 832 the view's buttons are enabled again.
			if (rm.getResponse_id() == 831) {
				if (rm.isOriginalClient()) {
					MessageDialogs.showSuccess(AppContext.getInstance()
							.getMainFrame(), "Room Allot Sucessfully");
				}
				Allocation_Top_Component allc = Allocation_Top_Component.findInstance();
				allc.clear();

			}

			if (rm.getResponse_id() == 832) {
				if (rm.isOriginalClient()) {
					MessageDialogs.showWarning(AppContext.getInstance()
							.getMainFrame(), "Room Allot Failed");
				}
				Allocation_Top_Component allc = Allocation_Top_Component.findInstance();
				allc.setButtonEnabled();
				break;
			}

			break;
		// Occupancy details go to the report view's tree; nothing happens if there is no view.
		case "OCCU_DETAIL":
			ReportTopComponent rc = ReportTopComponent.findInstance();
			if (rc != null) {
				rc.open();
				rc.requestActive();
				rc.setTreeInfo(rm);
			}
			return;

		case "Set_Status": {
			// The first item is the room id as a Long. For status 1 the cached status message of
			// that room is also set to "Unoccupied". This is the response to the request sent
			// after a sale.
			Long roomId = (Long) rm.getItems().elementAt(0);
			RoomInfo room = getRoomById(roomId);
			if (room != null) {
				room.setStatus(rm.getStatus());
				if (rm
						.getStatus() == 1) {
					RoomStatusMessage rsm;
					rsm = ClientCache.getInstance().getRoomStatuses().get(roomId);
					rsm.setStatus("Unoccupied");
				}
			}

			// The report view gets the request so it can show the new status; the dialog appears
			// only on the original client.
			ReportTopComponent response = ReportTopComponent
					.findInstance();
			response.setStatus(rm);
			response.requestActive();
			if (rm.isOriginalClient()) {
				MessageDialogs.showSuccess(AppContext.getInstance()
						.getMainFrame(),
						"Status Set successfully ");
			}
			return;
		}

		// 840 reports the association as created and 841 as failed. These dialogs do not check for
		// the original client.
		case "ASSOC":
			if (rm.getResponse_id() == 840) {
				MessageDialogs.showSuccess(AppContext.getInstance()
						.getMainFrame(), "Created Sucessfully");
				break;
			}
			if (rm
					.getResponse_id() == 841) {
				if (rm.getAction() != null
						&& rm.getAction().trim().equals("ASSOC")) {
					MessageDialogs.showWarning(AppContext.getInstance()
							.getMainFrame(), "Visitor Associated Failed");
				}
				break;
			}
			break;
		// A successful guest entry also reloads the screen navigator. A failure only warns.
		case "GUEST": {
			if (rm.getResponse_id() == 840) {
				MessageDialogs.showSuccess(AppContext.getInstance()
						.getMainFrame(),
						"Guest Info. Entered Sucessfully");
				ScreenNavigator.getInstance().reload();
				break;
			}
			if (rm
					.getResponse_id() == 841) {
				MessageDialogs.showWarning(AppContext.getInstance()
						.getMainFrame(), "Guest Info. Failed");
				break;
			}
			break;
		}			

		// 831 reports success. 832 shows the server's fail message instead of a fixed text. Both
		// appear only on the original client.
		case "MODIFY_TARIFF":
			if (rm.getResponse_id() == 831) {
				if (rm.isOriginalClient()) {
					MessageDialogs.showSuccess(AppContext.getInstance()
							.getMainFrame(),
							"Tariff Updated Successfully");
				}
			} else if (rm
					.getResponse_id() == 832) {
				if (rm.isOriginalClient()) {
					MessageDialogs.showSuccess(AppContext.getInstance()
							.getMainFrame(), rm.getFailMessage());
				}
			}
			break;
		// Merges automatically assigned tariffs into the cached room details. A room already
		// cached keeps its object and gets the new tariff JSON; a room not yet cached gets the
		// received detail stored as it is. The request comes from the GET_ROOM_DETAILS response in
		// handleViewResponse. The outcome goes only to standard output.
		case "ASSIGN_TARIFF_AUTO":

			if (rm.getResponse_id() == 831) {
				if (rm.getItems() != null && rm.getItems().size() > 0) {
					for (int t = 0; t < rm.getItems().size(); t++) {
						RoomDetail mat = (RoomDetail) rm.getItems().elementAt(t);
						RoomDetail mate = (RoomDetail) ServiceLocator.getInstance().getRoomDetails().get(mat.getRoomId());
						if (mate != null) {
							mate.setTariffJson(mat.getTariffJson());
						} else {
							ServiceLocator.getInstance().getRoomDetails().put(mat.getRoomId(), mat);
						}
					}
					System.out.println("Tarrif Json Assigned Succesfully");
				}
			} else if (rm
					.getResponse_id() == 832) {
				System.out.println("Error occured while assigning Tarrif Json");
			}

			break;
		// The advance booking cancel result is shown only on the original client, for 831 and for
		// 832.
		case "CANCEL_ADV_BOOK":
			if (rm.getResponse_id() == 831) {
				if (rm.isOriginalClient()) {
					MessageDialogs.showSuccess(AppContext.getInstance()
							.getMainFrame(), "Cancel successfully");
				}
			} else if (rm
					.getResponse_id() == 832) {
				if (rm.isOriginalClient()) {
					MessageDialogs.showSuccess(AppContext.getInstance()
							.getMainFrame(), "Cancel failed");
				}
			}
			break;
		// On success the remark id is taken from the request text: semicolons are removed, and the
		// part after the first colon is parsed as a Long. For example, "R:12;" becomes "R:12" and
		// then 12. Each check-list row whose room id equals the target id gets that remark's text,
		// and the dialog is refreshed.
		case "CANCEL_ROOM_REMARKS":
			if (rm.getResponse_id() == 831) {
				if (rm.isOriginalClient()) {
					MessageDialogs.showSuccess(AppContext.getInstance()
							.getMainFrame(),
							"Remarks Updated Successfully");
					Vector<RoomDetail> entries = null;
					entries = HotelCheckListDialog
							.open("").getRows();
					entries.forEach(detail -> {
						if (detail.getRoomId() == rm.getTargetId()) {
							detail.setFlagMessage(SessionData.getInstance().getRemarkText(Long.valueOf(rm.getText().replaceAll(";", "").split(":")[1])));
						}

					});

					HotelCheckListDialog
							.open("").refreshTable();
				}
			} else if (rm
					.getResponse_id() == 832) {
				if (rm.isOriginalClient()) {
					MessageDialogs.showSuccess(AppContext.getInstance()
							.getMainFrame(),
							"Remarks Updation Failed");
				}
			}
			break;
		// An advance addition reports 22 as success. For 23 the failure text is joined with the
		// server's message.
		case "ADD_ADVANCE":
			if (rm.isOriginalClient()) {
				if (rm.getResponse_id() == 22) {
					MessageDialogs.showSuccess(AppContext.getInstance()
							.getMainFrame(), "Advance added successfully!");
				} else if (rm.getResponse_id() == 23) {
					MessageDialogs.showError(AppContext.getInstance()
							.getMainFrame(),
							DateUtil.getInstance().joinMessage("Advance addition failed!", rm.getFailMessage()));
				}

			}
			break;

		// 838 clears the room services view and resets its buttons. 839 and 914 only reset the
		// buttons, so the entered services stay for another try.
		case "SERVICE_ALLOC":
			if (rm.getResponse_id() == 838) {
				if (rm.isOriginalClient()) {
					MessageDialogs.showSuccess(AppContext.getInstance()
							.getMainFrame(),
							"Service Allocated Sucessfully");
				}
				Room_Services_TopComponent srv = Room_Services_TopComponent.findInstance();
				srv.clear();
				srv.setButton();

			}

			if (rm
					.getResponse_id() == 839) {
				if (rm.isOriginalClient()) {
					MessageDialogs.showWarning(AppContext.getInstance()
							.getMainFrame(),
							"Service Allocated Failed");
				}
				Room_Services_TopComponent srv = Room_Services_TopComponent.findInstance();
				srv.setButton();

			}if (rm.getResponse_id() == 914) {
				if(rm.isOriginalClient()){
				MessageDialogs.showWarning(AppContext.getInstance()
						.getMainFrame(),
						"Service Allocated Failed Future Entry Exists");
				}
				Room_Services_TopComponent srv = Room_Services_TopComponent.findInstance();
				srv.setButton();

			}
			break;
		// On 1215 the bill generation dialog reopens with the updated request, so the new tax is
		// shown at once. Any other response id is reported as a failed tax change.
		case "MODIFY_HOTEL_TAX1":
			if (rm.getResponse_id() == 1215) {


				HotelBillGenDialog dialog = helper
						.getBillGenDialog(true);
				dialog.setRoomRequest(rm);


				dialog.setVisible(true);
				dialog.setLocation(DateUtil.centerLocation(dialog.getSize()));	
				if (rm.isOriginalClient()) {
					MessageDialogs.showSuccess(AppContext.getInstance()
							.getMainFrame(),
							"Modify Tax Successfully");
				}
			} else {
				if (rm.isOriginalClient()) {
					MessageDialogs.showError(AppContext.getInstance()
							.getMainFrame(), "Modify Tax Failed");
				}
			}
			break;
		// Handled the same way as MODIFY_HOTEL_TAX1.
		case "MODIFY_HOTEL_TAX2":
			if (rm.getResponse_id() == 1215) {


				HotelBillGenDialog  billGenDialog  = helper
						.getBillGenDialog(true);
				billGenDialog.setRoomRequest(rm);


				billGenDialog.setVisible(true);
				billGenDialog.setLocation(DateUtil.centerLocation(billGenDialog.getSize()));

				if (rm.isOriginalClient()) {
					MessageDialogs.showSuccess(AppContext.getInstance()
							.getMainFrame(),
							"Modify Tax Successfully");
				}
			} else {
				if (rm.isOriginalClient()) {
					MessageDialogs.showError(AppContext.getInstance()
							.getMainFrame(), "Modify Tax Failed");
				}
			}
			break;			
		// 1232 reports success and 1233 shows the server's fail message, both only on the original
		// client.
		case "UNBILL_ROOM":
			if (rm.getResponse_id() == 1232) {
				if (rm.isOriginalClient()) {
					MessageDialogs.showSuccess(AppContext.getInstance()
							.getMainFrame(),
							"Billed Status Updated Successfully");
				}
			} else if (rm.getResponse_id() == 1233) {
				if (rm.isOriginalClient()) {
					MessageDialogs.showSuccess(AppContext.getInstance()
							.getMainFrame(), rm.getFailMessage());
				}
			}
			break;
		// On 1331 each returned item's id is moved to attributeId, and then its group id becomes
		// its id. The order matters: reversed, the original id would be lost. For example, id 9
		// with group 3 becomes attributeId 9 and id 3. The modify and delete cases below match
		// attributes by this new id.
		case "SET_TABLE_ATTRIBUTE":
			if (rm.getResponse_id() == 1331) {
				if (rm.isOriginalClient()) {
					MessageDialogs.showSuccess(AppContext.getInstance()
							.getMainFrame(),
							"Table Attributes Set Successfully");
				}
				Vector<CheckListItem> data = rm.getItems();
				data.forEach(p->{
					p.setAttributeId(p.getId());
					p.setId(p.getGroupId());
				});
				// The remapped items are added to the client cache and, when a booking table
				// controller exists, to its rows, which are then redrawn.
				ClientCache.getInstance().getTableAttributes().addAll(data);
				HotelBookingTableController bookingTableController = HotelBookingTableController.getInstance();
				if(bookingTableController!= null) {
				bookingTableController.getRows().addAll(data);
				bookingTableController.refreshRows();
				}
				

			}

			if (rm
					.getResponse_id() == 1332) {
				if (rm.isOriginalClient()) {
					MessageDialogs.showError(AppContext.getInstance()
							.getMainFrame(), "Table Attribute Failed");
				}

			}

			break;
		case "CREATE_CHECK_LIST":

			// Only the original client updates its check-list caches here, so other clients keep
			// their earlier lists.
			if (rm.isOriginalClient()) {
				if (rm.getResponse_id() == 831) {
					MessageDialogs.showSuccess(AppContext.getInstance()
							.getMainFrame(),
							"Check List Created Successfully");
					Vector<CheckListItem> earlierList = rm.getItems();
					// The group id and name are stamped on every item before the lists are cached.
					// The items are stored in the flat list, under the group id and under the list
					// name.
					earlierList.forEach(check ->{check.setGroupId(rm.getGroupId());check.setGroupName(rm.getListName());});
					ServiceLocator sl = ServiceLocator.getInstance();
					sl.getCheckListItems().addAll(rm.getItems());
					sl.getCheckListsByGroupId().put(rm.getGroupId(), rm.getItems());
					sl.getCheckListsByName().put(rm.getListName(),rm.getItems());


				} else {
					MessageDialogs.showError(AppContext.getInstance()
							.getMainFrame(),
							"Check List Creation Failed\n"
									+ rm.getFailMessage());
				}
			}
			break;
		// On 831 the returned items replace the cached items with the same ids. The group and name
		// maps are then keyed from the first returned item. As with creation, only the original
		// client's caches change.
		case "MODIFY_HOTEL_CHECK_LIST":
			if (rm.isOriginalClient()) {
				if (rm.getResponse_id() == 832) {
					MessageDialogs.showError(AppContext.getInstance()
							.getMainFrame(),
							"Modification Failed\n"
									+ rm.getFailMessage());
				}

				else if (rm
						.getResponse_id() == 831) {
					MessageDialogs.showSuccess(AppContext.getInstance()
							.getMainFrame(),
							"Modification Successfully");
					ServiceLocator s = ServiceLocator.getInstance();
					Vector<CheckListItem>checkListItem =rm.getItems();
					List<Long> subitemsIds =checkListItem.stream().map(CheckListItem::getId).collect(Collectors.toList());
					s.getCheckListItems().removeIf(p -> subitemsIds.contains(p.getId()));
					s.getCheckListItems().addAll(rm.getItems());
					s.getCheckListsByGroupId().put(checkListItem.get(0).getGroupId(),rm.getItems());
					s.getCheckListsByName().put(checkListItem.get(0).getGroupName(),rm.getItems());
				}
			}
			break;

		// Deleting one item removes it from the editor, the flat list and its group's list, and
		// stores the trimmed group list under both the group id and the group name. Deleting a
		// whole list removes every item of the group and both map entries, with the name looked up
		// before the group entry is removed.
		case "DELETE_HOTEL_CHECK_LIST_ITEM":
		case "DELETE_HOTEL_CHECK_LIST":

			if (rm.isOriginalClient()) {
				if (rm.getResponse_id() == 832) {
					MessageDialogs.showError(AppContext.getInstance()
							.getMainFrame(),
							"Deletion Failed\n"
									+ rm.getFailMessage());
				}

				else if (rm
						.getResponse_id() == 831) {
					MessageDialogs.showSuccess(AppContext.getInstance()
							.getMainFrame(),
							"Deletion Successfully");
					ServiceLocator s = ServiceLocator.getInstance();
					CheckListEditor chk = CheckListEditor.getInstance();
					String key = "";
					if (rm.getAction().equals("DELETE_HOTEL_CHECK_LIST_ITEM")) {
						chk.removeItemById(rm.getTargetId());
						s.getCheckListItems().removeIf(p->{if (p.getId() == rm.getTargetId()) return true; return false;});
						Vector<CheckListItem> listAgGr =s.getCheckListsByGroupId().get(rm.getGroupId());
						
						listAgGr.removeIf(p->{if (p.getId() == rm.getTargetId()) return true; return false;});
						key = s.getCheckListName(rm.getGroupId());
						s.getCheckListsByGroupId().put(rm.getGroupId(),listAgGr);
						s.getCheckListsByName().put(key, listAgGr);
					}else {

						s.getCheckListItems().removeIf(p-> {if (p.getGroupId() == rm.getGroupId()) return true; return false;});
						key = s.getCheckListName(rm.getGroupId());
						s.getCheckListsByGroupId().remove(rm.getGroupId());
						s.getCheckListsByName().remove(key);
					}
				}
			}

			break;
			
		// On 831 each listed id is a room detail key, and that room detail's check list id is set
		// to the request's group id for assign and unassign alike. HOTEL_CHECK_OUT later asks for
		// a check list when a room's check list id is above zero.
		case "ASSIGN_CHECK_LIST":
		case "UNASSIGN_CHECK_LIST":
			if (rm.isOriginalClient()) {
				if (rm.getResponse_id() == 832) {
					MessageDialogs.showError(AppContext.getInstance()
							.getMainFrame(),
							"Check list failed to assign\n"
									+ rm.getFailMessage());
				}

				else if (rm
						.getResponse_id() == 831) {
					if (rm.getAction().equals("ASSIGN_CHECK_LIST")) {
						MessageDialogs.showInfo(AppContext.getInstance().getMainFrame(), "Check list assigned successfully");
					}else if (rm.getAction().equals("UNASSIGN_CHECK_LIST"))
						MessageDialogs.showInfo(AppContext.getInstance().getMainFrame(), "Check list unassign successfully");
					Vector<Long> tarriffIds = rm.getItems();
					tarriffIds.forEach(p->ServiceLocator.getInstance().getRoomDetails().get(p).setCheckListId(rm.getGroupId()));
				}
			}

			break;
		// Only messages are shown here, and only on the original client.
		case "ADD_CHECK_LIST_DATA":
			
				if (rm.isOriginalClient()) {
					if (rm.getResponse_id() == 832) {
						MessageDialogs.showError(AppContext.getInstance()
								.getMainFrame(),
								"Check list failed to submit\n"
										+ rm.getFailMessage());
					}

					else if (rm
							.getResponse_id() == 831) {
						MessageDialogs.showInfo(AppContext.getInstance().getMainFrame(), "Check list submitted successfully");
						
					}
				}
				break;
		// The failure dialog here does not check for the original client. On 1331 only the label
		// of the first cached attribute whose id matches the request id changes; the booking table
		// rows are not redrawn here.
		case "MODIFY_TABLE_ATTRIBUTE":

			if (rm.getResponse_id() == 1332) {
					MessageDialogs.showError(AppContext.getInstance()
							.getMainFrame(),
							"Modification Failed\n"
									+ rm.getFailMessage());
				}

			if (rm
						.getResponse_id() == 1331) {
					Optional<? extends CheckListItem> data = ClientCache
							.getInstance()
							.getTableAttributes()
							.stream()
							.filter(p -> p.getId() == rm.getId())
							.findFirst();
					data.ifPresent(ch ->{ch.setLabel(rm.getValue());});
					MessageDialogs.showSuccess(AppContext.getInstance()
							.getMainFrame(), "Modification Successed");

				}
		
		break;
		// On 1331 the attribute is removed both from the client cache and from the booking table
		// rows, matched by id, and the table is redrawn when a controller exists.
		case "DELETE_TABLE_ATTRIBUTE":
		if (rm.getResponse_id() == 1332) {
			MessageDialogs.showError(AppContext.getInstance()
					.getMainFrame(),
					"Deletion Failed\n"
							+ rm.getFailMessage());
		}

	if (rm
				.getResponse_id() == 1331) {
			ClientCache
			.getInstance()
			.getTableAttributes().removeIf(p -> p.getId() == rm.getId());
			HotelBookingTableController bookingTableController = HotelBookingTableController.getInstance();
			if(bookingTableController != null)
			{Vector<CheckListItem> data =bookingTableController.getRows();
			data.removeIf(p -> p.getId() == rm.getId());
			bookingTableController.refreshRows();
			}

			MessageDialogs.showSuccess(AppContext.getInstance()
					.getMainFrame(), "Deletion Successed");

		}
		default:

		}

	}

	/**
	 * Handles report and action responses by request type; a null request type is ignored.
	 */
	private void handleActionResponse(ReportRequest view) {
		if (view.getRequestType() == null) {
			return;
		}
		ReportTopComponent rc;

		switch (view.getRequestType()) {

		// Both time updates share 1232 for success and 1233 for failure, shown only on the
		// original client.
		case "UPDATE_CHECK_OUT_TIME":
		case "UPDATE_CHECK_IN_TIME":
			if (view.getResponse_id() == 1232) {
				if (view.isOriginalClient()) {
					MessageDialogs.showSuccess(AppContext.getInstance()
							.getMainFrame(),
							"Time Updated successfully");
				}
			} else if (view.getResponse_id() == 1233) {
				if (view.isOriginalClient()) {
					MessageDialogs.showWarning(AppContext.getInstance()
							.getMainFrame(),
							"Time Updated failed");
				}
			}
			break;

		// 831 and 832 report the stay increase, only on the original client.
		case "INCREASE_STAY":
			if (view.getResponse_id() == 831) {
				if (view.isOriginalClient()) {
					MessageDialogs.showSuccess(AppContext.getInstance()
							.getMainFrame(),
							"Stay Increased successfully");
				}
			} else if (view
					.getResponse_id() == 832) {
				if (view.isOriginalClient()) {
					MessageDialogs.showWarning(AppContext.getInstance()
							.getMainFrame(), "Stay Increased failed");
				}
			}
			break;
		// 22 reports success and 23 a failure that includes the server message, or nothing extra
		// when that message is null.
		case "RECEIVE_ADVANCE":
			if (view.isOriginalClient()) {
				if (view.getResponse_id() == 22) {
					MessageDialogs.showSuccess(AppContext.getInstance()
							.getMainFrame(), "Advance Received successfully");
				} else if (view.getResponse_id() == 23) {
					MessageDialogs.showWarning(AppContext.getInstance()
							.getMainFrame(),
							"Advance Receive failed\n"
									+ StringUtils.nullToEmpty(view.getFailMessage()));
				}
			}
			break;
            
		// Both request types open the "Daily Register" report, unless there is no data.
		case "DAILY_REG_PERIOD":
		case "VISITOR_DETAIL":
			if (BillNumberUtils.isEmpty(view
					.getData())) {
				MessageDialogs.showInfo(AppContext.getInstance().getMainFrame(),
						"There is no data to show");
			} else {
				showReport("Daily Register", view);
			}
			break;

		case "DAILY_SUMMARY_CLINIC":
			if (BillNumberUtils.isEmpty(view
					.getData())) {
				MessageDialogs.showInfo(AppContext.getInstance().getMainFrame(),
						"There is no data to show");
			} else {
				showReport("Daily Summary", view);
			}
			break;

		// Each RoomStatusMessage whose BILL_ID extra is above zero is cached by that bill id. A
		// missing key defaults to 0 and is skipped. For example, BILL_ID "45" stores the message
		// under 45. The DailyRegisterSaleRequest kept in SessionStore under "DAILY_REG_SALE" is
		// then sent, so it must have been stored before this response arrives.
		case "DAILY_REG_SALE":
			for (Object obj : view.getData()) {
				if (obj instanceof RoomStatusMessage) {
					RoomStatusMessage rsm = (RoomStatusMessage) obj;
					Object billIdO = rsm.getExtra().getOrDefault("BILL_ID", 0);
					long billId = DecimalUtils.toDecimal(billIdO).longValue();
					if (billId > 0) {
						ServiceLocator.getInstance().getDailyRegisterBills().put(billId, rsm);
					}
				}
			}
			DailyRegisterSaleRequest rp = (DailyRegisterSaleRequest) SessionStore.getInstance()
					.get("DAILY_REG_SALE");
			AppContext.getInstance().send(rp);

			break;
		case "ROOM_DATA":
		case "ROOM_DATA_IPD":
		case "SERVICE_DATA_IPD_DEPT_BILLING":
		case "SERVICE_DATA_IPD_BILLING":
			if (BillNumberUtils.isEmpty(view
					.getData())) {
				MessageDialogs.showInfo(AppContext.getInstance().getMainFrame(),
						"There is no data to show");
			} else {
				showReport("Room Allocation Report", view);
			}
			break;
		// With MultiDashboard on, each controller room gets its own report view, holding a
		// one-room list. Otherwise the single shared report view receives the whole controller
		// list.
		case "CONTROLLER":

			Vector controllerList = DashboardManager.getInstance().getControllerRooms();

			if(SettingsStore.getInstance().getBooleanSetting("MultiDashboard" )) {

				for (RoomInfo r : (Vector<RoomInfo>)controllerList) {
					ReportTopComponent rpc = reportComponents.get(r.getId());

					if (rpc == null) {
						rpc = new ReportTopComponent();
						reportComponents.put(r.getId(), rpc);
					}
					final Vector roomVector = new Vector();
					roomVector.add(r);
					rpc.open();
					rpc.setTableInfo(view, roomVector);
					rpc.requestActive();
				} 
			} else {
				rc = ReportTopComponent.findInstance();
				rc.open();
				rc.setTableInfo(view, controllerList);
				rc.requestActive();
			} 
			return;

		// Data goes to the booking table controller in the mode named by the request type. An
		// empty result shows a notice only on the original client.
		case "ROOM_OCCUPIED":
		case "ROOM_UNOCCUPIED": {
			if (view.getData() != null
					&& !view.getData().isEmpty()) {
				HotelBookingTableController controller2 = HotelBookingTableController.getInstance();
				controller2.applyMode(view.getRequestType());
				controller2.onMessage(view);
			}else {
				if (view.isOriginalClient()) {

					MessageDialogs.showMessage(AppContext.getInstance().getMainFrame(), "There is no Advance Booking.",
							"Information");
				}
			}
		}
		break;
		// Builds the bed occupancy summary. For each row, a running balance per id is kept in map.
		// Types containing CL or DR add the row's count, and every other type subtracts it.
		// admissionsInRange is one total across all ids, where DR subtracts and every other type
		// adds. Example: rows CL 5 and OP 2 for one id leave that id at 3 and add 7 to
		// admissionsInRange. A further DR 1 row raises the id to 4 and lowers the total to 6.
		case "ROOM_OCCUPANCY_SUMMARY": {
			Hashtable map = new Hashtable();

			long ls = 0;

			int admissionsInRange = 0;

			// The room count comes from the cached type "R" list, so rooms added since it was
			// built are not counted.
			int noRoom = this.getRoomList().size();

			for (CheckListItem c : (Vector<CheckListItem>)view.getData()) {
				ls = 0;
				if (map.containsKey(c.getId())) {
					ls = (Long)map.get(c.getId());
				}

				// The row's count is read as a long. A count of zero is treated as one, and the
				// row itself is rewritten to show 1.
				long countdate = AppContext.getInstance().getAmountUtils().toLong(c.getCount());
				if (countdate == 0) {
					countdate = 1;
					c.setCount("1");
				}
				if (StringUtils.containsAny(c.getType(), new String[] { "CL", "DR" })) {
					ls = ls + countdate;
				} else {
					ls = ls - countdate;

				}
				if (StringUtils.containsAny(c.getType(), new String[] { "DR" })) {
					admissionsInRange = (int) (admissionsInRange - countdate);
				} else {
					admissionsInRange = (int) (admissionsInRange + countdate);
				}
				
					map.put(c.getId(), ls);

					// Type codes become readable text in the order OP, DR, CL, AD. When the range
					// spans more than one day, a "2 Discharge" row has its count made negative:
					// "3" and "-3" both become -3.
					c.setType(c
							.getType()
							.replace("OP",
									"Occupancy on " + view.getFromDate()));
					c.setType(c.getType().replace("DR", "Discharge"));
					c.setType(c
							.getType()
							.replace("CL",
									"Occupancy on " + view.getToDate()));
					c.setType(c.getType().replace("AD", " Admitted"));
					if (!view.getFromDate().equals(view.getToDate())
							&& StringUtils
							.containsAny(c.getType(), new String[] { "2 Discharge" })) {
						c.setCount(new StringBuilder()
								.append(AppContext.getInstance().getAmountUtils()
										.toDecimal(c.getCount()).abs().negate().intValue())
								.toString());
					}

					// Labels come from department names in department-wise mode and from room
					// names otherwise, using the row's id.
					if(view.isDepartmentWise())
					{	
						c.setLabel(NameLookup.getInstance().getDepartmentName(c.getId(),null));
					}
					else {
						c.setLabel(NameLookup.getInstance().getRoomName(c.getId(), null));
					}

				}

			// For a single-day range, one extra row of type "1 Admitted" is added per id, holding
			// that id's running balance. With the balance 3 from the example above, the new row
			// shows count "3".
			if (view.getFromDate().equals(view.getToDate())) {

				for (Map.Entry<Long, Long> en1 : (Set<Map.Entry<Long, Long>>)map
						.entrySet()) {
					Long cri = en1
							.getKey();
					Long count1 = en1
							.getValue();

					CheckListItem cl = new CheckListItem();
					cl.setId(cri);
					cl.setCount(String.valueOf(count1));
					cl.setType("1 Admitted");
					if(view.isDepartmentWise())
					{	
						cl.setLabel(NameLookup.getInstance().getDepartmentName(cl.getId(), null));
					}
					else {
						cl.setLabel(NameLookup.getInstance().getRoomName(cl.getId(), null));
					}
					view.getData().add(cl);

				}
			}
			// The base is the number of type "R" rooms times PeriodUtil.between with unit "D". For
			// example, 10 rooms and a result of 3 give "30". DecimalUtils.percentage combines this
			// base with admissionsInRange to give the bracketed figure in the title.
			if (view.getData().size() > 0) {
				String per = new StringBuilder()
						.append(noRoom * DateUtils
								.differenceIn(view
										.getFromDate(),
										view.getToDate(), "D"))
						.toString();
				BigDecimal admiz = AppContext.getInstance().getAmountUtils().toDecimal(per);
				BigDecimal admizIn = AppContext.getInstance().getAmountUtils().toDecimal(new StringBuilder()
						.append(admissionsInRange).toString());
				// The ratio of admissionsInRange to the base is formatted by the default
				// AdcNumberFormatter and followed by "%". The report opens only when there are
				// rows.
				BigDecimal abc = DecimalUtils.percentOf(admizIn, admiz);

				BigDecimal formatted = AdcNumberFormatter.getDefault().setAmount(abc);


				String formatt = new StringBuilder().append(formatted).append("%")
						.toString();
				ReportViewer rv = new ReportViewer(
						view.getData());
				rv.setMode(-2);

				rv.show(new StringBuilder()
						.append(" [ ").append(formatt).append(" ] ")
						.append("Bed Occupancy Report from ")
						.append(view.getFromDate())
						.append(" To ")
						.append(view.getToDate())
						.toString(), "Dep", "Type", true, true);

			}
		}
		break;
		// With message key OCCUPANCY the result is only cached in ClientCache. Since this case
		// already matched the exact text "OCCUPANCY", the second test always holds, so every other
		// response opens the Occupancy Report.
		case "OCCUPANCY":
			if (view.getMsg_key() != null && view.getMsg_key().trim().equals("OCCUPANCY")) {
				ClientCache.getInstance().setOccupancy(view);
				return;
			}
			if (view.getRequestType().trim().equals("OCCUPANCY")) {
				showReport("Occupancy Report", view);
				return;
			}
			break;
		// Both service data types open the Service Allocation Report, unless the data is empty.
		case "SERVICE_DATA_IPD":
		case "SERVICE_DATA":
			if (BillNumberUtils.isEmpty(view
					.getData())) {
				MessageDialogs.showInfo(AppContext.getInstance().getMainFrame(),
						"There is no data to show");
			} else {
				showReport("Service Allocation Report", view);
			}
			break;
		// Batch data opens its own report, which createPage builds with the same table class as
		// the service allocation report.
		case "BATCH_SERVICE_DATA_IPD":
			if (BillNumberUtils.isEmpty(view
					.getData())) {
				MessageDialogs.showInfo(AppContext.getInstance().getMainFrame(),
						"There is no data to show");
			} else {
				showReport("Batch Allocation Report", view);
			}
			break;
		// The allocation view is opened if needed and then loaded with the response before it is
		// activated.
		case "GET_ROOM_ALLOC_DATA":
			Allocation_Top_Component allc = Allocation_Top_Component.findInstance();
			if (!allc.isOpened()) {
				allc.open();
			}
			allc.setDataList(view);
			allc.requestActive();

			break;
		// The daily register view is refreshed with this response.
		case "DAILY_REG":
			DailyRegisterTopComponent response2 = DailyRegisterTopComponent.findInstance();
			if (response2 != null) {
				response2.setResponse(view);
				response2.open();
			}
			response2.requestActive();
			break;
			
		// Sale details are loaded for the found item id, with zero for the other two arguments.
		case "SEARCH_ITEM_KOT_HOTEL":

			Room_Services_TopComponent rs = Room_Services_TopComponent
			.findInstance();

			rs.setSaleDetailsForItemId(view.getItemId(), 0L, 0L);	
			break;
			
		// The room services view is opened if needed and loaded with the room's daily data.
		case "ROOM_DAILY_DATA":
			Room_Services_TopComponent yest = Room_Services_TopComponent.findInstance();
			if (!yest.isOpened()) {
				yest.open();
			}
			yest.setResponse(view);
			yest.requestActive();
			break;
		// 838 and 839 report the batch allocation without checking for the original client.
		case "AllocateBatch_KOT":
			if(view.getResponse_id() == 838) {
				MessageDialogs.showSuccess(AppContext.getInstance().getMainFrame(), "Batch Allocated Success!");
			}else if(view.getResponse_id() == 839) {
				MessageDialogs.showError(AppContext.getInstance().getMainFrame(), "Batch Allocated Failed!");
			}
			
			break;
			
		// The room action dialog switches to the transfer action and receives this request.
		case "ROOM_TRANSFER":
			RoomActionDialog transferDialog = RoomActionDialog.getInstance();
			transferDialog.setAction("Transfer Room");
			transferDialog.setRequest(view);
			

			break;

		// On data the booking controller is refreshed, and the advance booking cache is rebuilt
		// from scratch. For each booking the visitor's name and the first room's check-in and
		// check-out dates are joined with ";". That text is appended under every id in the
		// booking's oldName split on ";". For example, oldName "4;9" appends the same entry under
		// keys 4 and 9.
		case "GET_ADVANCE_BOOK_DATA":
			if (view.getData() != null
					&& !view.getData().isEmpty()) {
				HotelBookingTableController controller2 = HotelBookingTableController.getInstance();
				controller2.applyMode(view.getRequestType());
				controller2.onMessage(view);
				HashMap<Long, Vector<String>> advanceBookings = ClientCache
						.getInstance()
						.getAdvanceBookings();
				advanceBookings.clear();
				for (RoomAllocationMessage book : (Vector<RoomAllocationMessage>) view.getData()) {
					RoomDetail roomDetail = (RoomDetail) book.getAllocation().getRoomDetails().elementAt(0);
					String name = ((PatientInfo) ServiceLocator
							.getInstance().getVisitorIndex().get(book.getVisitor().getVisitorId())).getVisitorName();
					for (String keyText : book.getOldName().split(";")) {
						long key = BillNumberUtils.toLong(keyText);
						Vector s1 = (Vector) advanceBookings.getOrDefault(key, new Vector());
						s1.add(new StringBuilder().append(name)
								.append(";").append(roomDetail.getCheckInDate())
								.append(";").append(roomDetail.getCheckOutDate())
								.toString());

						advanceBookings.put(key, s1);
					}
				}
				
				
			}
		else {
			if (view.isOriginalClient()) {

				MessageDialogs.showMessage(AppContext.getInstance().getMainFrame(), "There is no Advance Booking.",
						"Information");
			}
		}break;

		// Opens the bill generation dialog for a combined check-out without checking any check
		// list.
		case "COMB_HOTEL_CHECK_OUT":
			HotelBillGenDialog billGenDialog = helper
					.getBillGenDialog(true);
			billGenDialog.setReportRequest(view);
			billGenDialog.setVisible(true);
            billGenDialog.setResizable(false);
            billGenDialog.setLocation(DateUtil.centerLocation(billGenDialog.getSize()));
           
			break;

		// Response 913 opens the Increase Stay launcher with the rows and stops. Otherwise rooms
		// qualify when their stay status is Y or T, they are occupied and they are not billed. If
		// any qualifying room has a cached detail whose check list id is above zero, the
		// check-list dialog opens instead of the bill; it later calls openHotelBillGenDialog.
		// Without such a room the bill dialog opens directly.
		case "HOTEL_CHECK_OUT":
			if (view.getResponse_id() == 913) {
				ReportLauncher dialog = ReportLauncher.getInstance();
				dialog.open("Increase Stay");
				dialog.setSelectedRows(view.getData());

				return;
			}
			if (view.getData().size() > 0 && !view.getData().isEmpty()) {
				GuestStay lastGuest = (GuestStay) view.getData().lastElement();
				lastGuest.getRoomId();
				getRoomById(view.getCheckOutRoomId());
				final Vector roomList = new Vector();
				boolean foundMandatory = false;
				for (GuestStay gs : (Vector<GuestStay>)view
						.getData()) {
					if (StringUtils.equalsAny(gs.getStatusCode(), new String[] {
							"Y", "T" }) && gs.getOccupied() == 1
							&& gs.getBilled() != 1) {

						roomList.add(gs.getRoomId());
						if(((ServiceLocator.getInstance().getRoomDetails().containsKey(gs.getRoomId()) && (((RoomDetail)ServiceLocator.getInstance().getRoomDetails().get(gs.getRoomId())).getCheckListId() > 0))))
						{
							foundMandatory = true;
						}
					}

				}

				if (foundMandatory && !roomList.isEmpty()) {
					HotelCheckListDialog dialog1 = HotelCheckListDialog.open("HOTEL_CHECK_LIST");

					dialog1.setAdmission(view);						
					
					dialog1.setVisible(true);
					dialog1.configureFor("HOTEL_CHECK_LIST");
					dialog1.loadRooms(roomList);
					dialog1.setResizable(false);
                    dialog1.setLocation(DateUtil.centerLocation(dialog1.getSize()));
					return;
				}



				billGenDialog = helper
						.getBillGenDialog(true);
				billGenDialog.setReportRequest(view);


				billGenDialog.setVisible(true);
	            billGenDialog.setLocation(DateUtil.centerLocation(billGenDialog.getSize()));


			} else {
				// No rows means no room was chosen; the server's fail message, if present, follows
				// the prompt.
				String errorMessage = "Please Select a occupied Room First \n"
						+ (view.getFailMessage() != null ? view
								.getFailMessage() : "");
				MessageDialogs.showError(AppContext.getInstance()
						.getMainFrame(), errorMessage);
			}

			break;

		// Facility lists print only for print requests with data. Empty data shows a notice, and a
		// response that is not a print request is ignored.
		case "PrintAllFaclt":
		case "PrintFaclt":
			if (view.isPrintRequest()) {
				if (view.getData() != null
						&& view.getData().size() > 0) {
					FacilityListPrinter fp = new FacilityListPrinter();
					fp.print(view
							.getData());

				} else {
					MessageDialogs.showInfo(AppContext.getInstance()
							.getMainFrame(), "There is no data to show");
				}
				return;
			}
			break;
		// On 838 the room's cached status becomes "UnOccupied", and the entry is stored again
		// under the room id. Both 838 and 839 are handled only on the original client.
		case "HOTEL_CLEAR_CHARGES":
			if (view.isOriginalClient()) {
				if (view.getResponse_id() == 838) {
					MessageDialogs.showSuccess(AppContext.getInstance()
							.getMainFrame(), "Charges Cleared successfully");
					RoomStatusMessage rsm;
					rsm = ClientCache.getInstance().getRoomStatuses().get(view.getRoomId());
					if (rsm != null) {
						rsm.setStatus("UnOccupied");
					}
					ClientCache.getInstance().getRoomStatuses().put(view.getRoomId(), rsm);
				} else if (view
						.getResponse_id() == 839) {
					MessageDialogs.showWarning(AppContext.getInstance()
							.getMainFrame(),
							"Clearing Charges Failed");
				}
			}
			break;
		}

	}

	/**
	 * Handles view requests by action. Every case returns except IPD_FILE_APP and PRINT_IPD_REP,
	 * which break, so the IPD file print at the end runs only after one of those two.
	 */
	private void handleViewResponse(ClinicRequest cr) {
		AsuiReportPanelTopComponent response;
		// Some requests (the IPD list) carry their operation as the request type.
		if (cr.getAction() == null) {
			cr.setAction(cr.getRequestType());
		}
		if (cr.getAction() != null) {
			switch (cr.getAction()) {

			// The request builder gets the IPD data and record id and opens the attach screen.
			case "ATTACH_IPD":
				RequestBuilder build = RequestBuilder.getInstance();
				build.setData(cr.getData());
				build.setRecordId(cr.getRecordId());
				build.show("ATTACH_IPD");
				return;
			case "IPD_FILE":
				IpdFileDialog fileDialog = helper.getIpdFileDialog("IPD");
				fileDialog.setSource(cr);
				fileDialog.setVisible(true);
				return;

			// The file dialog is reset and then filled for the patient given by the target id.
			// IPD_FILE_APP below does the same with the record id instead.
			case "IPD_FILE_PT_REG":
				IpdFileDialog ss = helper
						.getIpdFileDialog("IPD");
				ss.reset();
				ss.setPatientTitle("PATIENT_INFORMATION");
				ss.setPatientId(cr
						.getTargetId());
				ss.setSource(cr);
				ss.setVisible(true);
				return;

			case "IPD_FILE_APP":
				ss = helper
						.getIpdFileDialog("IPD");
				ss.reset();
				ss.setPatientTitle("PATIENT_INFORMATION");
				ss.setPatientId(cr
						.getRecordId());
				ss.setSource(cr);
				ss.setVisible(true);
				break;

			case "PRINT_IPD_REP":
				break;
				
			// Reuses the registered "IPD List" view or creates one, then gives it the response.
			case "APPOINTMENT_IPD":
				String key = "IPD List";
				response = (AsuiReportPanelTopComponent) AppContext.getInstance().findReportComponent(key);
				if (response == null) {
					response = new AsuiReportPanelTopComponent();
					response.setReportType("IPD List");
				}
				response.open();
				response.setResponse(cr);
				response.requestActive();
				response.setVisible(true);
				return;
				
			case "ADVANCE_RECEIVED_REPORT":
				response = (AsuiReportPanelTopComponent) AppContext.getInstance()
						.findReportComponent("Advance Received Report");
				if (response == null) {
					response = new AsuiReportPanelTopComponent();
					response.setReportType("Advance Received Report");
				}
				response.open();
				response.setResponse(cr);
				response.setVisible(true);
				response.requestActive();
				return;
				
			// Non-empty booking data loads the allocation dialog as a CHECK_IN booking and shows
			// it centred. Empty data shows a generic error.
			case "ROOM_ALLOCATION":
				if(cr != null &&cr.getAction().equals("ROOM_ALLOCATION")){
					if(cr.getData().size()>0){
						RoomAllocationDialog dialog = helper
								.getRoomAllocationDialog(true);
						dialog.loadBooking(cr.getData());
						dialog.setBookingType("CHECK_IN");
						dialog.setLocation(DateUtil.centerLocation(dialog.getSize()));
						dialog.setVisible(true);
					}else{
						MessageDialogs.showError(null, "Error Occured");
					}
				}

				return;

			// The answer to sendPendingInvoiceRequest goes to the report view as user account
			// information.
			case "PENDING_INVOICE_HOTEL":

				ReportTopComponent rc = ReportTopComponent.findInstance();
				if (rc != null) {
					rc.open();
					rc.requestActive();
					rc.setUserAccountInfo(cr);
				}
				return;

			case "HOTEL_SERVICE_DATA":
				response = (AsuiReportPanelTopComponent) AppContext.getInstance()
						.findReportComponent("Service Report");
				if (response == null) {
					response = new AsuiReportPanelTopComponent();
					response.setReportType("Service Report");
				}
				response.open();
				response.setResponse(cr);
				response.setVisible(true);
				response.requestActive();
				return;

			// History opens the "Visitor Detail" report only when there is data; otherwise it
			// shows a notice.
			case "GET_VISITOR_HISTORY":
				if (cr.getAction() != null && cr.getData().size() > 0) {
					response = (AsuiReportPanelTopComponent) AppContext.getInstance()
							.findReportComponent("Visitor Detail");
					if (response == null) {
						response = new AsuiReportPanelTopComponent();
						response.setReportType("Visitor Detail");
					}
					response.open();
					response.setResponse(cr);
					response.requestActive();
					return;
				}
				String errorMessage = "There is no data to show";
				MessageDialogs.showInfo(AppContext.getInstance()
						.getMainFrame(), errorMessage);

				return;

			// Only the original client acts, and only it swaps the two rooms' statuses on 838. For
			// example, a source room with status 1 and a target with status 0 end up at 0 and 1.
			// Other clients' rooms keep their statuses here.
			case "HOTEL_ROOM_TRANSFER":
				if (cr.isOriginalClient()) {
					if (cr.getResponse_id() == 838) {
						MessageDialogs.showSuccess(AppContext.getInstance()
								.getMainFrame(), "Room Transfered Successfully");
						RoomInfo fromRoom = getRoomById(cr.getSourceId());
						RoomInfo toRoom = getRoomById(cr.getTargetId());
						// The two rooms swap their statuses: the guest's room status moves to the
						// target room, in a plain transfer and in an exchange alike.
						long fromStatus = fromRoom.getStatus();
						fromRoom.setStatus(toRoom.getStatus());
						toRoom.setStatus(fromStatus);
						return;
					}
					if (cr.getResponse_id() == 839) {
						MessageDialogs.showWarning(AppContext.getInstance()
								.getMainFrame(), "Room Transfer Failed");
						return;
					}
					if (cr.getResponse_id() == 914) {
						MessageDialogs.showWarning(AppContext.getInstance()
								.getMainFrame(), "Room Transfer Failed Future Entry Exists.");
						return;
					}
				}
				return;

			// The controller's mode is "Table Attribute:" followed by the request name, such as
			// "Table Attribute:Beds".
			case "Table Attribute":
				HotelBookingTableController controller = HotelBookingTableController.getInstance();
				controller.applyMode(new StringBuilder("Table Attribute:").append(cr.getName()).toString());
				controller.onMessage(cr);
				return;

            case "ADVANCE_ROOM_CHECK":
                // Each data entry has the form "roomId:paid", so "7:2000" maps room 7 to an advance
                // of 2000 paid for it. A repeated room keeps the last value. Only the room ids are
                // passed on when a booking is modified.
                HashMap<Long, BigDecimal> billIdAndRoomName = new HashMap<Long, BigDecimal>();
                if(DateUtil.hasData(new Vector<?>[] {cr.getData() })){
                   for(String idName: (Vector<String>)cr.getData()){
                	   String [] BillIdWithRoomName = idName.split(":");
                	   billIdAndRoomName.put(BillNumberUtils.toLong(BillIdWithRoomName[0]), AmountUtils.toDecimal(BillIdWithRoomName[1]));

                   }
                }

                // The message key, compared case-insensitively, picks the route. A modify opens
                // the advance booking dialog filled from the first extra data entry. A cancel is
                // offered only when no room is allocated yet. Any other key passes the whole
                // room-to-amount map to the booking controller to allocate the advance.
                if(cr.getMsg_key() != null && cr.getMsg_key().equalsIgnoreCase("MODIFY_ADVANCE_BOOKING")){

				   AdvanceBookingDialog dialog = helper
						   .getAdvanceBookingDialog(true);
				   dialog.setBookingMode("MODIFY_BOOKING");
				   dialog.setAllocatedRoomIds(new Vector(billIdAndRoomName.keySet()));
				   dialog.populateFromBooking((RoomAllocationMessage) cr.getExtraData().get(0));
				   dialog.setTitle("www.hotelapp.example");
				   dialog.setLocation(DateUtil.centerLocation(dialog.getSize()));
				   dialog.setVisible(true);
				   return;
                }else if(cr.getMsg_key() != null && cr.getMsg_key().equalsIgnoreCase("CANCEL_ADVANCE_BOOKING")){
                   // Empty data means no room was allocated against the booking, so the cancel
                   // dialog opens with the booking's record id selected.
                   if(cr.getData() == null || cr.getData().isEmpty()){

                	   CancelBookingDialog canDiag = CancelBookingDialog.getInstance();
                	   canDiag.show("CANCEL_ADV_BOOK");	
                	   canDiag.setSelection(Stream.of(cr.getRecordId()).collect(Collectors.toCollection(Vector::new)));

                   }else{
                	   MessageDialogs.showInfo(null, "Room(s) already allocated againts this booking.");
                   }

                   return;
                }

                HotelBookingTableController controller2 = HotelBookingTableController.getInstance();
                controller2.allocateAdvance(billIdAndRoomName);
                return;

			// Rooms without tariff JSON get "name : rate" from the first tariff of their room and
			// are queued; rooms with JSON are cached as they are. For example, a first tariff
			// named Deluxe with rate 2500 gives "Deluxe : " followed by the formatted rate. Then
			// every type "R" room that is neither cached nor queued, and that has a tariff, gets a
			// new detail queued.
			case "GET_ROOM_DETAILS":
                Vector<RoomDetail> rooms = cr.getData();
                Vector<RoomDetail>roomTerriff = new Vector<>();
                Set<Long> existingRoomIds = new HashSet<Long>();
                rooms.forEach(room ->{
                   if(room.getTariffJson() == null || room.getTariffJson().isEmpty())
                   {
                	   RoomInfo r = getRoomById(room.getRoomId());
                	   RoomTariff tariff = (RoomTariff)r.getTariffs().elementAt(0);
                	   AppContext.getInstance().getAmountUtils();
                	   BigDecimal rateRent = tariff.getRate();
                	   BigDecimal roomRent = AdcNumberFormatter.getDefault().setAmount(rateRent);
                	   
                	   room.setTariffJson(tariff.getName() +" : "+roomRent);
                	   roomTerriff.add(room);
                	   existingRoomIds.add(room.getRoomId());
                   }else {
                	   ServiceLocator.getInstance().getRoomDetails().put(room.getRoomId(), room);
                   }
                });
                
                // This loop reads the room details cache after the pass above has stored the rooms
                // that already had JSON, so those rooms are not queued a second time.
                for (int i = 0; i < getRoomList().size(); i++) {
					RoomInfo r = (RoomInfo) getRoomList().elementAt(i);
					if(!ServiceLocator.getInstance().getRoomDetails().keySet().contains(r.getId()) && !existingRoomIds.contains(r.getId())){
						if(!r.getTariffs().isEmpty()){
							RoomTariff tariff = (RoomTariff)r.getTariffs().elementAt(0);
							AppContext.getInstance().getAmountUtils();
							BigDecimal rateRent = tariff.getRate();
							BigDecimal roomRent = AdcNumberFormatter.getDefault().setAmount(rateRent);
							RoomDetail temp = new RoomDetail();
							temp.setRoomId(r.getId());
							temp.setTariffJson(tariff.getName() +" : "+roomRent);
							roomTerriff.add(temp);
						}

					}
				}
                // When anything is queued, an ASSIGN_TARIFF_AUTO modify request is sent. Its 831
                // response merges the tariffs into the cached room details in
                // handleOperationResponse.
                if(roomTerriff.size()>0){
                	RoomRequest def = new RoomRequest();
                	def.setAction("ASSIGN_TARIFF_AUTO");
                	def.setModuleName("HOTEL");
                	def.setModifyRequest(true);
                	def.setItems(roomTerriff);
                	AppContext.getInstance().send(def);
                }


                return;
				
			// The group id is taken from the first row. Each row whose item id equals a template
			// item's id copies that item's group name, reference, field type, count and default
			// value, and the first match ends the search. The rows then open in the check-list
			// dialog.
			case "MODIFY_HOTEL_CHECK_LIST_DATA" :
				if ((cr.getData() == null) || (cr.getData().isEmpty())) {
					MessageDialogs.showInfo(null, "No data to show");
					return;
				}
			long id = ((CheckListItem) cr.getData().get(0)).getGroupId();
			Vector<CheckListItem> earlierCheckList = ServiceLocator.getInstance().getCheckListsByGroupId().get(id);
			
			for (CheckListItem gr :(Vector<CheckListItem>) cr.getData()) {
				for (CheckListItem cl : earlierCheckList) {
					if (gr.getItemId() == cl.getId()) {
						gr.setGroupName(cl.getGroupName());
						gr.setReference(cl.getReference());
						gr.setFieldType(cl.getFieldType());
						gr.setCount(cl.getCount());
						gr.setDefaultValue(cl.getDefaultValue());
						break;
					}
				}
			}
				HotelCheckListDialog dialog = HotelCheckListDialog.open("MODIFY_HOTEL_CHECK_LIST_DATA");
				dialog.setVisible(true);
				dialog.configureFor("MODIFY_HOTEL_CHECK_LIST_DATA");
				dialog.setOriginalRows(cr.getData());
				dialog.setResizable(false);				
				dialog.setLocation(DateUtil.centerLocation(dialog.getSize()));
				return;
				
			// Data holds the groups, keyed here by id. Each item of the extra data whose group is
			// found takes the group's name, and its id is replaced by the group's reference. Items
			// still without a group name are dropped before the list replaces the cached check
			// lists.
			case "GET_HOTEL_CHECK_LIST":
				Vector<CheckListItem> floor = cr.getData();
				Vector<CheckListItem> list = cr.getExtraData();
				HashMap<Long,CheckListItem> floorMap = new HashMap<Long,CheckListItem>();

                floor.forEach(fl ->{ floorMap.put(fl.getId(), fl);});
                list.forEach(li -> {
                	CheckListItem fl =	floorMap.get(li.getGroupId());
                	if(fl != null){

                		li.setGroupName(fl.getGroupName());
                		li.setId(fl.getReference());
                	}
                });

                list.removeIf(icon -> icon.getGroupName() == null);
                ServiceLocator.getInstance().setCheckLists(list);
				return;
				
			default:
				return;
			}
			helper.getIpdFileDialog("IPD").printIpdFileData();
		}

	}

	/**
	 * For identifier 47 the New screen opens and control then falls into default, so every call
	 * returns null.
	 */
	public final Object handleMenuCommand(String commandName, int menuIdentifier) {
		switch (menuIdentifier) {
		case 47:
			ScreenNavigator.getInstance()
					.open("New", "");

		default:
			return null;
		}
	}

	/**
	 * Identifier 4 opens the room cancel dialog with the object id selected, 99 opens room
	 * services for that room, and 7 clears the cached room list. These return true, and any other
	 * identifier returns null.
	 */
	public final Object handleAction(Long objectId, int actionIdentifier) {
		switch (actionIdentifier) {
		case 4:
			CancelBookingDialog canDiag = CancelBookingDialog.getInstance();
			canDiag.show("CANCEL_ADV_ROOM");	
			canDiag.setSelection(Stream.of(objectId).collect(Collectors.toCollection(Vector::new)));			
			 return true;	
		case 99:
			Room_Services_TopComponent rs = Room_Services_TopComponent.findInstance();
			if (!rs.isOpened()) {
				rs.open();
			}
			rs.setRoom(objectId);
			rs.requestActive();
			return true;

		case 7:
			roomList = null;
			return true;
		}
		return null;
	}

	/**
	 * Builds the report page for a trimmed name, setting the view's name and tooltip first. Room
	 * Allocation Report and Daily Summary share RoomSorter, and Service and Batch Allocation
	 * Report share ServiceAllocationTable. An unknown name returns null.
	 */
	public final Pagination createPage(String name, BillingPanel tableModel) {
		if (name.trim().equals("Floors")) {
			tableModel.getView().setName("Floor List");
			tableModel.getView().setToolTipText("The list of Floors.");
			FloorListTable table = new FloorListTable(
					HotelMessageHandler.getInstance(), tableModel);
			return table;
		}

		if (name.trim().equals("Item Group")) {
			tableModel.getView().setName("Item Group Report");
			tableModel.getView()
					.setToolTipText("This is Item Group Report");

			return new ItemGroupReportTable(
					HotelMessageHandler.getInstance(), tableModel);
		}
		if (name.trim().equals("Rooms")) {
			tableModel.getView().setName("Room List");
			tableModel.getView().setToolTipText("The list of Rooms.");

			return new RoomListPanel(HotelMessageHandler.getInstance(), tableModel);
		}

		if (name.trim().equals("Advance Received Report")) {
			tableModel.getView().setName("Advance Received Report");
			tableModel.getView()
					.setToolTipText("The Advance Received Report.");

			return new AdvanceReceiptReportTable(
					HotelMessageHandler.getInstance(), tableModel);
		}

		if (name.trim().equals("Check List")) {
			tableModel.getView().setName("Check List");
			tableModel.getView().setToolTipText("The list of Check List.");

			return new CheckListTableModel(HotelMessageHandler.getInstance(), tableModel);
		}

		if (name.trim().equals("Facility")) {
			tableModel.getView().setName("Facility List");
			tableModel.getView().setToolTipText("The list of Facilities.");

			return new FacilityListTable(
					HotelMessageHandler.getInstance(), tableModel);
		}



		if (name.trim().equals("Visitor List")) {
			tableModel.getView().setName("Visitor List");
			tableModel.getView().setToolTipText("This is a Visitor List.");
			return new VisitorListTable(
					HotelMessageHandler.getInstance(), tableModel);
		}


		if (name.trim().equals("Daily Register")) {
			tableModel.getView().setName("Daily Register");
			tableModel.getView()
					.setToolTipText("This is a Daily Register.");

			return new DailyRegisterTable(
					HotelMessageHandler.getInstance(), tableModel);
		}
		if (name.trim().equals("Room Allocation Report")) {
			tableModel.getView().setName("Room Allocation Report");
			tableModel.getView()
					.setToolTipText("This is a Room Allocation Report");

			return new RoomSorter(
					HotelMessageHandler.getInstance(), tableModel);
		}

		if (name.trim().equals("Daily Summary")) {
			tableModel.getView().setName("Daily Summary");
			tableModel.getView().setToolTipText("This is a Daily Summary Report");
			return new RoomSorter(HotelMessageHandler.getInstance(), tableModel);
		}

		if (name.trim().equals("Occupancy Report")) {
			tableModel.getView().setName("Occupancy Report");
			tableModel.getView()
					.setToolTipText("This is a Room Occupancy Report");

			return new RoomOccupancyReport(
					HotelMessageHandler.getInstance(), tableModel);
		}

		if (name.trim().equals("Service Allocation Report")) {
			tableModel.getView().setName("Service Allocation Report");
			tableModel
					.getView()
					.setToolTipText("This is a Service Allocation Report");

			return new ServiceAllocationTable(HotelMessageHandler.getInstance(), tableModel);
		}
		if (name.trim().equals("Batch Allocation Report")) {
			tableModel.getView().setName("Batch Allocation Report");
			tableModel
					.getView()
					.setToolTipText("This is a Batch Allocation Report");

			return new ServiceAllocationTable(
					HotelMessageHandler
							.getInstance(), tableModel);
		}

		if (name.trim().equals("Service Report")) {
			  tableModel.getView().setName("Service Report");
			  tableModel.getView().setToolTipText("This is a Service Report");
			  return new ServiceReportTable(HotelMessageHandler .getInstance(), tableModel);
		}
		
		if(name.trim().equals("Visitor Discount")) {
			tableModel.getView().setName("Visitor Discount");
			tableModel.getView().setToolTipText("This is a Visitor Discount Report");
			return new VisitorDiscountReportModel(HotelMessageHandler.getInstance(),tableModel);
		}
		
		if(name.trim().equals("Visitor Detail")) {
			tableModel.getView().setName("Visitor Detail");
			tableModel.getView().setToolTipText("This is a Visitor Detail Report");
			return new VisitorDetailReportTable(HotelMessageHandler.getInstance(),tableModel);
		}

		if(name.trim().equals("IPD List")) {
			tableModel.getView().setName("IPD Report");
			tableModel.getView().setToolTipText("This is a IPD Report");
			return new IpdReportPanel(HotelMessageHandler.getInstance(),tableModel);
		}

	


		return null;
	}

	/**
	 * A second register with the same key replaces the earlier listener.
	 */
	public final void registerListener(Object key, VisitorListener listener) {
		visitorListeners.put(key, listener);
	}

	public final void unregisterListener(Object key) {
		visitorListeners.remove(key);
	}

	/**
	 * The long id is boxed to a Long key for the lookup; an unknown id gives null.
	 */
	public final RoomInfo getRoomById(long roomId) {
		return (RoomInfo) AppContext.getInstance().getRoomsById().get(roomId);
	}

	/**
	 * Looks the room up by its name in the by-name map.
	 */
	public final RoomInfo getRoomByCode(String code) {
		return (RoomInfo) AppContext.getInstance().getRoomsByName().get(code);
	}

	public final CheckListItem getCheckListById(long flId) {
		return (CheckListItem) AppContext.getInstance().getCheckListsById().get(flId);
	}

	public final CheckListItem getCheckListByKey(String fKey) {
		return (CheckListItem) AppContext.getInstance().getCheckListsByKey().get(fKey);
	}

	/**
	 * Reads the search item map by id, despite the booking name.
	 */
	public final FacilityItem getBookingById(long bookId) {
		return (FacilityItem) AppContext.getInstance().getSearchItemsById().get(bookId);
	}

	public final FacilityItem getBookingByKey(String bookKey) {
		return (FacilityItem) AppContext.getInstance().getSearchItemsByKey().get(bookKey);
	}

	public final EntityRecord getDeById(long deId) {
		return (EntityRecord) AppContext.getInstance().getEntityRecords().get(deId);
	}

	public final ReferenceRecord getLtById(long ltId) {
		return (ReferenceRecord) AppContext.getInstance().getReferenceRecords().get(ltId);
	}

	/**
	 * The date range comes from the current period in AppContext. The answer is handled by the
	 * PENDING_INVOICE_HOTEL case of handleViewResponse.
	 */
	public final void sendPendingInvoiceRequest() {
		ClinicRequest request = new ClinicRequest();
		request.setFromDate(AppContext.getInstance().getPeriod().getFromDate());
		request.setToDate(AppContext.getInstance().getPeriod().getToDate());
		request.setModuleName("HOTEL");
		request.setAction("PENDING_INVOICE_HOTEL");
		AppContext.getInstance().send(request);
	}

	/**
	 * Collects the names of rooms whose cached status is set and is not exactly "Occupied",
	 * skipping room ids not found. For example, statuses Occupied, Unoccupied and UnOccupied give
	 * the names of the second and third rooms.
	 */
	public final ArrayList getOccupiedRoomNames() {
		ArrayList rooms = new ArrayList();
		ClientCache.getInstance().getRoomStatuses().entrySet().forEach(p -> {
			if(p.getValue().getStatus()!= null && !p.getValue().getStatus().equals("Occupied") 	&& getRoomById(p.getValue().getRoomId()) != null) {
			rooms.add(getRoomById(p.getValue().getRoomId()).getName());
			}
		});
		return rooms;
	}
	/**
	 * Unlike getRoomList, this list is rebuilt from AppContext on every call. allRooms true keeps
	 * every room, and false keeps only type "R".
	 */
	public final ArrayList getRoomNames(boolean allRooms) {
		Vector roomVector = AppContext.getInstance()
				.getRooms();
		ArrayList rooms = new ArrayList();
		for (int i = 0; i < roomVector.size(); i++) {
			RoomInfo room = (RoomInfo) roomVector
					.elementAt(i);
			if (allRooms || room.getType().equals("R")) {

				rooms.add(room.getName());
			}
		}
		return rooms;
	}

	/**
	 * Only PersonGroupDisc messages are handled. A modify updates the amounts of cached discounts
	 * with the same item id and group name, a delete removes them, and anything else adds one
	 * discount per entity id. Every branch changes the cache on every client and then tells each
	 * discount listener. The dialogs appear only on the original client.
	 */
	private void handleDiscountResponse(DiscountMessage dm) {
		

		if (dm.getDiscountType() != null && dm.getDiscountType().equals("PersonGroupDisc")) {
			if (dm.isModifyRequest()) {
				if (dm.isOriginalClient()) {
					MessageDialogs.showSuccess(AppContext.getInstance().getMainFrame(),
							"Discount modified successfully!");
				}
				if (AppContext.getInstance().getDiscounts().size() > 0) {
					for (int i = 0; i < AppContext.getInstance()
							.getDiscounts().size(); i++) {
						DiscountMessage dis1 = (DiscountMessage) AppContext.getInstance()
								.getDiscounts().elementAt(i);
						if (dm.getItemId() == dis1.getItemId()
								&& StringUtils.equalsWithCase(dm.getGroupName(), dis1.getGroupName(), false)) {
							dis1.setPositiveAmount(dm.getPositiveAmount());
							dis1.setNegativeAmount(dm.getNegativeAmount());
						}
					}
				}
				Enumeration enu = AppContext.getInstance().getDiscountListeners()
						.elements();
				while (enu.hasMoreElements()) {
					DiscountListener listener = (DiscountListener) enu
							.nextElement();
					listener.discountsChanged();
				}
				return;
			}
			if (dm.isDeletionRequest()) {
				if (dm.isOriginalClient()) {
					MessageDialogs.showSuccess(AppContext.getInstance().getMainFrame(),
							"Discount deleted successfully!");
				}
				if (AppContext.getInstance().getDiscounts().size() > 0) {
					for (int i = 0; i < AppContext.getInstance()
							.getDiscounts().size(); i++) {
						DiscountMessage dis1 = (DiscountMessage) AppContext.getInstance()
								.getDiscounts().elementAt(i);
						if (dm.getItemId() == dis1.getItemId()
								&& StringUtils.equalsWithCase(dm.getGroupName(), dis1.getGroupName(), false)) {
							AppContext.getInstance().getDiscounts()
									.removeElementAt(i);
							// Stepping back one keeps the element that slid into the removed slot
							// from being skipped. For example, with matches at 2 and 3, removing 2
							// moves the old 3 to 2, and the decrement makes the next check look at
							// 2 again.
							i--;
						}
					}
				}
				Enumeration enu = AppContext.getInstance().getDiscountListeners()
						.elements();
				while (enu.hasMoreElements()) {
					DiscountListener listener = (DiscountListener) enu
							.nextElement();
					listener.discountsChanged();
				}
				return;
			}
			if (dm.isOriginalClient()) {
				MessageDialogs.showSuccess(AppContext.getInstance().getMainFrame(),
						"Discount entered successfully!");
			}

			// Each entity id gets its own DiscountMessage carrying the group name, both amounts
			// and the category.
			for (int i = 0; i < dm.getEntityIds()
					.size(); i++) {

				Long pid = (Long) dm.getEntityIds()
						.elementAt(i);
				DiscountMessage dis = new DiscountMessage();
				dis.setGroupName(dm.getGroupName());
				dis.setEntityId(pid);
				dis.setPositiveAmount(dm.getPositiveAmount());
				dis.setNegativeAmount(dm.getNegativeAmount());
				dis.setCategory(dm.getCategory());
				AppContext.getInstance().getDiscounts().add(dis);
			}
			Enumeration enu = AppContext.getInstance().getDiscountListeners().elements();
			while (enu.hasMoreElements()) {
				DiscountListener listener = (DiscountListener) enu
						.nextElement();
				listener.discountsChanged();
			}
			return;
		}
	}

	// Lookups in the hotel data (ServiceLocator) for the dialogs.

	public final AppContext current() {
		// Hands the dialogs the application context.
		return AppContext.getInstance();
	}

	/**
	 * The billing account of an occupied room: the one its cached status names, or null when the
	 * room is not occupied.
	 */
	public final com.as.common.messages.BillingAccount findBillingAccount(String roomName) {
		RoomInfo room = getRoomByCode(roomName);
		RoomStatusMessage status = room == null ? null : ClientCache.getInstance().getRoomStatuses().get(room.getId());
		if (status == null || status.getBillingAccountId() <= 0) {
			return null;
		}
		// The account returned is new and carries only the id read from the cached status; no
		// other field is filled in here.
		com.as.common.messages.BillingAccount account = new com.as.common.messages.BillingAccount();
		account.setId(status.getBillingAccountId());
		return account;
	}

	public final com.as.common.Department findDepartment(long departmentId) {
		// Never returns null: an unknown id gives a new empty Department.
		Object department = ServiceLocator.getInstance().byId("departments").get(departmentId);
		return department == null ? new com.as.common.Department() : (com.as.common.Department) department;
	}

	public final RoomInfo findRoom(long roomId) {
		return getRoomById(roomId);
	}

	public final RoomInfo findRoomByName(String name) {
		return getRoomByCode(name);
	}

	/**
	 * The account id is looked up in the room map, as a room id.
	 */
	public final RoomInfo getAccountById(long accountId) {
		return getRoomById(accountId);
	}

	/** The names of every room and account of the hotel data. */
	public final ArrayList getAllRooms() {
		// Names are read from the "rooms" entry of ServiceLocator.
		return ServiceLocator.getInstance().names("rooms");
	}

	public final CheckListItem getCheckListByName(String name) {
		return (CheckListItem) AppContext.getInstance().getCheckListsByKey().get(name);
	}

	/** A facility by its id, or by its name for one just added in the facility table. */
	public final FacilityItem getFacilityById(String facilityId) {
		// Each entry of AppContext.getAllRooms() is cast to FacilityItem. The first one whose id
		// text or name equals the argument is returned; for example, "12" matches id 12 or the
		// name "12". Without a match the result is null.
		for (Object o : AppContext.getInstance().getAllRooms()) {
			FacilityItem facility = (FacilityItem) o;
			if (String.valueOf(facility.getId()).equals(facilityId) || facility.getName().equals(facilityId)) {
				return facility;
			}
		}
		return null;
	}

	/** An item group (with its taxes) by id. */
	public final com.as.common.messages.FloorInfo getFloorById(long groupId) {
		// Looked up in the "itemGroups" map of ServiceLocator; getFloorByName uses the by-name map
		// of the same data.
		return (com.as.common.messages.FloorInfo) ServiceLocator.getInstance().byId("itemGroups").get(groupId);
	}

	public final com.as.common.messages.FloorInfo getFloorByName(String name) {
		return (com.as.common.messages.FloorInfo) ServiceLocator.getInstance().byName("itemGroups").get(name);
	}

	public final com.as.common.messages.FloorInfo getItemGroupById(long groupId) {
		return getFloorById(groupId);
	}

	public final com.as.common.messages.ItemInfo getItemById(long itemId) {
		return (com.as.common.messages.ItemInfo) AppContext.getInstance().getItemsById().get(itemId);
	}

	public final com.as.common.messages.TaxInfo getTariffInfoById(long taxId) {
		// Read from the "taxes" map; getTaxById returns the same lookup.
		return (com.as.common.messages.TaxInfo) ServiceLocator.getInstance().byId("taxes").get(taxId);
	}

	public final com.as.common.messages.TaxInfo getTaxById(long taxId) {
		return getTariffInfoById(taxId);
	}

	/**
	 * Opens the bill of a check-out after its check list was filled (002's HotelCheckListDialog
	 * calls it on module 5006).
	 */
	final void openHotelBillGenDialog(ReportRequest checkOut) {
		// Same steps as the bill opening in COMB_HOTEL_CHECK_OUT, without the resize lock.
		HotelBillGenDialog billGenDialog = helper.getBillGenDialog(true);
		billGenDialog.setReportRequest(checkOut);
		billGenDialog.setVisible(true);
		billGenDialog.setLocation(DateUtil.centerLocation(billGenDialog.getSize()));
	}
}

/*
 * Builds the hotel module's menu tree and acts on clicks on its nodes. buildMenuNode puts up to
 * three groups of child nodes (controls, data input, reports) under a module root tagged 5006, and
 * leaves node creation and pruning to TreeNodeBuilder. handleMenuAction later receives a clicked
 * node and, for module id 5006, picks a screen, dialog or server request by the node's id. onEvent
 * opens the room master dialog for a room code when a ledger modification event arrives.
 * getInstance hands out one shared instance, which keeps the message handler singleton fetched
 * when that instance is created.
 */
package com.garlebex.hotel;

import com.as.client.asui.common.AsuiReportPanelTopComponent;
import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.common.ScreenLauncher;
import com.as.client.asui.common.TreeNodeBuilder;
import com.as.common.messages.ClinicRequest;
import com.as.common.messages.ReportRequest;
import com.as.interfaces.ModuleTreeHandler;
import com.as.interfaces.cellRenderer.ModuleTreeNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.tree.DefaultTreeModel;

public final class HotelModuleTree
  implements ModuleTreeHandler
{
  /**
   * Fetched once when the tree is constructed; the booking, room allocation and room master
   * dialogs are all obtained through its helper.
   */
  private HotelMessageHandler context = HotelMessageHandler.getInstance();
  
  private static HotelModuleTree instance;
  
  /**
   * Creates the shared instance on the first call and returns that same object on every later
   * call.
   */
  public static HotelModuleTree getInstance()
  {
    if (instance == null) {
      instance = new HotelModuleTree();
    }
    return instance;
  }
  
  /**
   * col chooses which groups are built: 0 builds all three collapsed, while 1, 2 or 3 builds only
   * the controls, data input or reports group and marks it expanded. For example, col 3 gives a
   * root holding just the reports group with defaultExpanded true, and col 4 builds no group at
   * all, leaving the bare root for pruneEmpty.
   */
  public final ModuleTreeNode buildMenuNode(String confName, DefaultTreeModel treeModel, int col)
  {
    ModuleTreeNode hotelNode = new ModuleTreeNode(com.as.client.asui.common.Localizer.getInstance().getLabel("Hotel") + " Module");
    // handleMenuAction ignores nodes whose module id is not 5006, so this id and the one passed to
    // the builder must stay equal.
    hotelNode.setGroupId(5006L);hotelNode.setModuleId(5006);
    ModuleTreeNode controlsNode;
    if (col == 0 || col == 1)
    {
      boolean defaultExpanded = col == 1;
      controlsNode = new ModuleTreeNode(com.as.client.asui.common.Localizer.getInstance().getLabel("Hotel") + " Controls");
      controlsNode.setGroupId(85L);
      String[] controlChildNames = { 
        com.as.client.asui.common.Localizer.getInstance().getLabel("Floor") + "s", 
        "Rooms", 
        "Facilities", 
        "Item Group", 
        "Check List" };
      // The module id 5006 tags each child so handleMenuAction accepts it; the children's node ids
      // are not set anywhere in this class.
      TreeNodeBuilder.getInstance().addNodes(controlsNode, controlChildNames, defaultExpanded, 5006);
      ModuleTreeNode child1 = controlsNode;
      TreeNodeBuilder.getInstance();
      // A group is attached only when pruneEmpty returns non-null for it, so whether a group
      // appears depends on the builder's pruning result and not only on the names listed.
      if (TreeNodeBuilder.pruneEmpty(child1) != null) {
        hotelNode.add(controlsNode);
      }
    }
    if ((col == 0) || (col == 2))
    {
      boolean defaultExpanded = col == 2;
      controlsNode = new ModuleTreeNode("Data Input");
      controlsNode.setGroupId(85L);
      String[] controlChildNames = { 
        "New " + com.as.client.asui.common.Localizer.getInstance().getLabel("Visitor"), 
        "Room Allocation", 
        "Advance Booking" };
      TreeNodeBuilder.getInstance().addNodes(controlsNode, controlChildNames, defaultExpanded, 5006);
      ModuleTreeNode child1 = controlsNode;
      TreeNodeBuilder.getInstance();
      if (TreeNodeBuilder.pruneEmpty(child1) != null) {
        hotelNode.add(controlsNode);
      }
    }
    if ((col == 0) || (col == 3))
    {
      boolean defaultExpanded = col == 3;
      controlsNode = new ModuleTreeNode(com.as.client.asui.common.Localizer.getInstance().getLabel("Hotel") + " Reports");
      controlsNode.setGroupId(85L);
      String[] controlChildNames = { 
        "Occupancy Report", 
        "Room Allocation Report", 
        "Service Allocation Report", 
        "Daily Report", 
        "Advance Received Report", 
        "Batch Allocation Report" };
      // Copied into an ArrayList because Arrays.asList returns a fixed-size list that would reject
      // the add calls below.
      List valuesList = new ArrayList(Arrays.asList(controlChildNames));
      if (!com.as.client.asui.common.AppContext.getInstance().getSettings().isPatientMode()) {
        valuesList.add(com.as.client.asui.common.Localizer.getInstance().getLabel("Visitor") + " Discount Report");
        valuesList.add(com.as.client.asui.common.Localizer.getInstance().getLabel("Visitor") + " List");
        // toArray allocates a new, larger array whenever the list outgrows the array passed in, so
        // controlChildNames is replaced rather than filled in place. Outside patient mode the six
        // base names grow to eight here, and one more is appended below, giving nine; in patient
        // mode the total is seven.
        controlChildNames = (String[])valuesList.toArray(controlChildNames);
      }
      com.as.client.asui.common.ClientCache.getInstance();
      // Exactly one of IPD List or Future Booking is appended, depending on IPD mode.
      if (com.as.client.asui.common.ClientCache.isIpdMode())
      {
        valuesList.add("IPD List");
        controlChildNames = (String[])valuesList.toArray(controlChildNames);
      }
      else
      {
        valuesList.add("Future Booking");
        controlChildNames = (String[])valuesList.toArray(controlChildNames);
      }
      // Report names go through addReportNodes rather than addNodes, unlike the other two groups.
      TreeNodeBuilder.getInstance().addReportNodes(controlsNode, controlChildNames, defaultExpanded, 5006);
      ModuleTreeNode child1 = controlsNode;
      TreeNodeBuilder.getInstance();
      if (TreeNodeBuilder.pruneEmpty(child1) != null) {
        hotelNode.add(controlsNode);
      }
    }
    TreeNodeBuilder.getInstance();
    // The root itself is pruned last, after each group has been attached or left out.
    return TreeNodeBuilder.pruneEmpty(hotelNode);
  }
  
  public final void handleMenuAction(ModuleTreeNode treeNode)
  {
    // Nodes from other modules get no action; within this module the first branch whose test
    // matches wins, so the order of the checks below matters.
    if (treeNode.getModuleId() == 5006) {
      if (treeNode.getNodeId() == 164)
      {
        ReportRequest request = new ReportRequest();
        request.setModuleName("HOTEL");
        request.setRequestType("OCCUPANCY");
        com.as.client.asui.common.AppContext.getInstance().sendRequest(request);
      }
      else if (treeNode.getNodeId() == 163)
      {
        // The visitor list opens only when the service locator holds at least one visitor; a null
        // or empty list shows a no-data message instead.
        if ((com.as.client.asui.common.ServiceLocator.getInstance().getVisitors() != null) && (com.as.client.asui.common.ServiceLocator.getInstance().getVisitors().size() > 0))
        {
          // An already registered component with this name is reused; otherwise a new one is
          // created and given its report type before it is shown.
          AsuiReportPanelTopComponent listTopComponent = (AsuiReportPanelTopComponent)(Object)com.as.client.asui.common.AppContext.getInstance().findComponent("Visitor List");
          if (listTopComponent == null)
          {
            listTopComponent = new AsuiReportPanelTopComponent();
            listTopComponent.setReportType("Visitor List");
          }
          // The response is reset to null before opening, unlike the discount, facility, room and
          // floor branches, which leave it as it is.
          listTopComponent.setResponse(null);
          listTopComponent.open();
          listTopComponent.setVisible(true);
          listTopComponent.requestActive();
        }
        else
        {
          MessageDialogs.showMessage(com.as.client.asui.common.AppContext.getInstance().getMainFrame(), "There is no data to show");
        }
      }
      else if (
      
        treeNode.getNodeId() == 166)
      {
        ReportLauncher arDialog = ReportLauncher.getInstance();
        arDialog.open("RAR");
      }
      else if (treeNode.getNodeId() == 167)
      {
        HotelReportDialog instance = HotelReportDialog.getInstance();
        instance.show("SAR");
      }
      else if (treeNode.getNodeId() == 742)
      {
        HotelReportDialog instance = HotelReportDialog.getInstance();
        instance.show("BATCH_SAR");
      }
      else if (treeNode.getNodeId() == 739)
      {
        ReportLauncher receivedDialog = ReportLauncher.getInstance();
        receivedDialog.open("ADVANCE_RECEIVED_REPORT");
      }
      else if (treeNode.getNodeId() == 693)
      {
        HotelReportDialog instance = HotelReportDialog.getInstance();
        instance.show("GET_ADVANCE_BOOK_DATA");
      }
      else if (treeNode.getNodeId() == 728)
      {
        // The booking mode is set before the dialog is centred and shown, so it is in place when
        // the dialog becomes visible.
        AdvanceBookingDialog bookDialog = this.context.getHelper().getAdvanceBookingDialog(true);
        bookDialog.setBookingMode("FUTURE_RESERVE");
        bookDialog.setTitle("www.vendor.example");
        bookDialog.setLocation(
          com.as.client.asui.common.DateUtil.centerLocation(bookDialog.getSize()));
        bookDialog.setVisible(true);
      }
      else if (treeNode.getNodeId() == 168)
      {
        // A null or empty discount collection shows a no-data message instead of opening the
        // panel.
        if ((com.as.client.asui.common.AppContext.getInstance().getVisitorDiscounts() == null) || (com.as.client.asui.common.AppContext.getInstance().getVisitorDiscounts().isEmpty()))
        {
          MessageDialogs.showMessage(com.as.client.asui.common.AppContext.getInstance().getMainFrame(), "There is no data to show");
        }
        else
        {
          AsuiReportPanelTopComponent disTopComponent = (AsuiReportPanelTopComponent)(Object)com.as.client.asui.common.AppContext.getInstance().findComponent("Visitor Discount");
          if (disTopComponent == null)
          {
            disTopComponent = new AsuiReportPanelTopComponent();
            disTopComponent.setReportType("Visitor Discount");
          }
          disTopComponent.open();
          disTopComponent.setVisible(true);
          disTopComponent.requestActive();
        }
      }
      else if (treeNode.getNodeId() == 165)
      {
        com.as.client.asui.common.ClientCache.getInstance();
        // IPD mode opens the clinic daily summary; otherwise the hotel daily report is opened.
        if (com.as.client.asui.common.ClientCache.isIpdMode())
        {
          ReportLauncher df = ReportLauncher.getInstance();
          df.open("DAILY_SUMMARY_CLINIC");
        }
        else
        {
          ReportLauncher df = ReportLauncher.getInstance();
          df.open("hotelDaily");
        }
      }
      else if (treeNode.getNodeId() == 162)
      {
        RoomAllocationDialog acDialog = this.context.getHelper().getRoomAllocationDialog(true);
        acDialog.setBookingType("CHECK_IN_FROM_NODE");
        acDialog.setLocation(
          com.as.client.asui.common.DateUtil.centerLocation(acDialog.getSize()));
        acDialog.setVisible(true);
      }
      else if (treeNode.getNodeId() == 161)
      {
        // Patient mode opens screen 48 labelled Patient; otherwise it navigates to the Visitor
        // screen.
        if (com.as.client.asui.common.AppContext.getInstance().getSettings().isPatientMode()) {
          ScreenLauncher.getInstance().open(48, "Patient");
        } else {
          ScreenNavigator.getInstance().navigate("Visitor", "");
        }
      }
      else if (treeNode.getNodeId() == 207)
      {
        // The component is looked up as a single instance; open is called only when it is not
        // already open, and requestActive brings it forward in either case.
        DailyRegisterTopComponent dt = DailyRegisterTopComponent.findInstance();
        if (!dt.isOpened()) {
          dt.open();
        }
        dt.requestActive();
      }
      else if (treeNode.getNodeId() == 208)
      {
        Room_Services_TopComponent gt = Room_Services_TopComponent.findInstance();
        if (!gt.isOpened()) {
          gt.open();
        }
        gt.requestActive();
      }
      else if (treeNode.getNodeId() == 158)
      {
        AsuiReportPanelTopComponent facTopComponent = (AsuiReportPanelTopComponent)(Object)com.as.client.asui.common.AppContext.getInstance().findComponent("Facility");
        if (facTopComponent == null)
        {
          facTopComponent = new AsuiReportPanelTopComponent();
          facTopComponent.setReportType("Facility");
        }
        facTopComponent.open();
        facTopComponent.setVisible(true);
        facTopComponent.requestActive();
      }
      else if (treeNode.getNodeId() == 157)
      {
        AsuiReportPanelTopComponent roomTopComponent = (AsuiReportPanelTopComponent)(Object)com.as.client.asui.common.AppContext.getInstance().findComponent("Rooms");
        if (roomTopComponent == null)
        {
          roomTopComponent = new AsuiReportPanelTopComponent();
          roomTopComponent.setReportType("Rooms");
        }
        roomTopComponent.open();
        roomTopComponent.setVisible(true);
        roomTopComponent.requestActive();
      }
      else if (treeNode.getNodeId() == 727)
      {
        ClinicRequest clinicRequest = new ClinicRequest();
        // The check list items are wrapped in a ClinicRequest and set as the response after open,
        // so the panel gets them every time this node is chosen, whether the component was found
        // or newly made.
        clinicRequest.setItems(com.as.client.asui.common.ServiceLocator.getInstance().getCheckListItems());
        AsuiReportPanelTopComponent listTopComponent = (AsuiReportPanelTopComponent)(Object)com.as.client.asui.common.AppContext.getInstance().findComponent("Check List");
        if (listTopComponent == null)
        {
          listTopComponent = new AsuiReportPanelTopComponent();
          listTopComponent.setReportType("Check List");
        }
        listTopComponent.open();
        listTopComponent.setResponse(clinicRequest);
        listTopComponent.setVisible(true);
        listTopComponent.requestActive();
      }
      else if (treeNode.getNodeId() == 156)
      {
        AsuiReportPanelTopComponent floorTopComponent = (AsuiReportPanelTopComponent)(Object)com.as.client.asui.common.AppContext.getInstance().findComponent("Floors");
        if (floorTopComponent == null)
        {
          floorTopComponent = new AsuiReportPanelTopComponent();
          floorTopComponent.setReportType("Floors");
        }
        floorTopComponent.open();
        floorTopComponent.setVisible(true);
        floorTopComponent.requestActive();
      }
      else if (treeNode.getNodeId() == 159)
      {
        AsuiReportPanelTopComponent floorTopComponent = (AsuiReportPanelTopComponent)(Object)com.as.client.asui.common.AppContext.getInstance().findComponent("Item Group");
        if (floorTopComponent == null)
        {
          floorTopComponent = new AsuiReportPanelTopComponent();
          floorTopComponent.setReportType("Item Group");
        }
        floorTopComponent.open();
        floorTopComponent.setVisible(true);
        floorTopComponent.requestActive();
      }
      else if (treeNode.getGroupId() == 5006L)
      {
        ReportRequest request = new ReportRequest();
        request.setModuleName("HOTEL");
        request.setRequestType("CONTROLLER");
        com.as.client.asui.common.AppContext.getInstance().sendRequest(request);
      }
      else if (treeNode.getNodeId() == 686)
      {
        HotelReportDialog instance = HotelReportDialog.getInstance();
        instance.show("IPD_LIST");
      }
    }
  }
  
  public final void onEvent(int operation, String uid, String accountId)
  {
    // accountId must be non-null, since trim is called on it before the comparison; only operation
    // 2 with the trimmed id Modify_Ledger opens the dialog, and uid is used as the room code to
    // look up.
    if ((accountId.trim().equals("Modify_Ledger")) && (operation == 2))
    {
      RoomMasterDialog dialog = this.context.getHelper().getRoomMasterDialog(true);
      dialog.loadRoom(this.context.getRoomByCode(uid));
      dialog.setLocation(
        com.as.client.asui.common.DateUtil.centerLocation(dialog.getSize()));
      dialog.setVisible(true);
    }
  }
  
  /**
   * Reports every option as supported.
   */
  public final boolean isSupported(int option)
  {
    return true;
  }
}

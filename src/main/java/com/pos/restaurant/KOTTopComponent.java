/*
 * Window-system component that hosts a scrollable entry form, either KOTPanel in restaurant mode
 * or KOTPanel2 otherwise, and relays application events to it through the FormCallback interface.
 * Opening the component registers it under the key "KOT" for session, item, client-group,
 * job-worker and ledger events and as a dispatcher target; closing removes those registrations by
 * the same key and clears the form. Once an order has been created, handleCreationSucessMessage
 * chooses how to print from the session entry whose code is "E", then clears and closes the window
 * and closes and refreshes all screens. getDefault lazily builds one shared instance, and
 * findInstance prefers the component the window system has registered.
 */
package com.pos.restaurant;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.ItemFinder;
import com.as.client.asui.common.Localizer;
import com.as.client.asui.common.ScreenHelper;
import com.as.common.UiEvent;
import com.as.common.messages.BatchInfo;
import com.as.common.messages.ClientGroupMessage;
import com.as.common.messages.ItemInfo;
import com.as.common.messages.JobResult;
import com.as.common.messages.PrintRequest;
import com.as.common.messages.SessionEntry;
import com.as.common.messages.Steward;
import com.as.common.messages.UiMessage;
import com.as.interfaces.ClientGroupListener;
import com.as.interfaces.FormCallback;
import com.as.interfaces.ItemListener;
import com.as.interfaces.JobWorkerListener;
import com.as.interfaces.LedgerListener;
import com.as.interfaces.SessionListener;
import com.as.restprint.RestPrinter;

import java.awt.BorderLayout;
import java.util.logging.Logger;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * Window component hosting the KOT entry form.
 */
public final class KOTTopComponent extends TopComponent implements LedgerListener, ClientGroupListener ,JobWorkerListener, ItemListener, SessionListener{

    private static final String PREFERRED_ID = "KOTTopComponent";

    private static KOTTopComponent instance;    
    private final AppContext context; 
    private final FormCallback view;
    
    
    /**
     * Private, so instances come only from getDefault or from the window system.
     */
    private KOTTopComponent() {
        this.setLayout(new BorderLayout());
    
        context = AppContext.getInstance();
        
        // The form type is fixed at construction, so a change of restaurant mode takes effect only
        // in a newly built component.
        if (AppContext.getInstance().isRestaurantMode())
        {
            view = new KOTPanel(context, this);
        }
        else{
              
            view = new KOTPanel2(AppContext.getInstance(), this);            
        }
        
        JScrollPane jScrollPane1 = new JScrollPane();
        jScrollPane1.setViewportView(view.getPanel());
        this.add(jScrollPane1, BorderLayout.CENTER);
        
       // In lab-test mode, a fixed name, border and tooltip replace the localized KOT labels.
       if(context.getSettings().isLabTest()){
        setName("Lab Test");
        setBorder(AppContext.createTitledBorder("Lab Test"));
        setToolTipText("This is a Lab Test");
        }
        else{
        // Localizer.load runs before each lookup of the "KOT" label.
        Localizer.load();
        setName(Localizer.get("KOT"));
Localizer.load();
        setToolTipText("This is a "+Localizer.get("KOT"));
        }
    }

    /**
     * Gets the default instance, creating it on first use.
     * To obtain the instance registered in the window system, use {@link #findInstance}.
     */
    public static synchronized KOTTopComponent getDefault() {
        // A lazy check under the method's synchronized lock, so concurrent callers get a single
        // instance.
        if (instance == null) {
            instance = new KOTTopComponent();
        }
        return instance;
    }

    /**
     * Obtain the KOTTopComponent instance from the window system, falling back to {@link #getDefault}.
     */
    public static synchronized KOTTopComponent findInstance() {
        TopComponent win = WindowManager.getDefault().findTopComponent(PREFERRED_ID);
        // With no component registered under PREFERRED_ID, the default singleton is returned and a
        // warning is logged.
        if (win == null) {
            Logger.getLogger(KOTTopComponent.class.getName()).warning(
                    "Cannot find " + PREFERRED_ID + " component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof KOTTopComponent) {
            return (KOTTopComponent) win;
        }
        // The ID maps to some other TopComponent type, so the default singleton is returned
        // instead of that component.
        Logger.getLogger(KOTTopComponent.class.getName()).warning(
                "There seem to be multiple components with the '" + PREFERRED_ID +
                "' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    @Override
    public int getPersistenceType() {
        // With PERSISTENCE_NEVER the window system does not restore this component between
        // sessions, while writeReplace still supplies KOTSerializedForm for stream serialization.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public void componentOpened() {
       // The casts choose which overload of registerListener or addListener receives this, and
       // every registration uses "KOT", the key componentClosed uses to remove it.
       context.registerListener("KOT", (SessionListener) this);
       context.getDispatcher().addListener("KOT", (ItemListener) this);
       context.getDispatcher().addListener("KOT", (ClientGroupListener) this);
       context.getDispatcher().addTarget("KOT",this);
       context.registerListener("KOT", (JobWorkerListener) this);
       context.registerListener("KOT", (LedgerListener) this);
    }

    @Override
    public void componentClosed() {
        // Teardown follows componentOpened key by key, and the form is cleared only after every
        // listener is detached.
        context.unregisterListener("KOT");
        context.getDispatcher().removeListeners("KOT");
        context.getDispatcher().removeSubscriptions("KOT");
        context.getDispatcher().removeTargets("KOT");
        context.unregisterListener("KOT");
        context.unregisterListener("KOT");
        view.clearForm();
    }
    public void clear(){
        view.clearForm();
    }

    /** replaces this in object stream */
    @Override
    public Object writeReplace() {
        return new KOTSerializedForm();
    }

    @Override
    protected String preferredID() {
        return PREFERRED_ID;
    }

    @Override
    public void job_worker_created_sucessfully(JobResult result) { 
        // A successful job-worker creation makes the form reload its steward list.
        view.refreshStewards();        
    }

    @Override
    public void job_worker_created_failed(JobResult result) {
       
    }

    @Override
    public void updateLedgerList(Steward entry) {
        view.updateLedgerList(entry);
    }

    @Override
    public void clientgroupupdatereceived(ClientGroupMessage message) {
        view.refreshGroups();
    }

    @Override
    public void clientgrouprenamereceived(UiMessage message) {
        view.onGroupsChanged();
    }

    @Override
    public void itemUpdateList(ItemInfo message) {
        view.onItemChanged(message);
    }
 
    @Override
    public void clientdeleteupdatereceived(UiMessage message)
    {
       view.onMessage(message);
    }
    
    @Override
    protected void componentActivated() {
        view.focusInput();
    }

    @Override
    public void setBatchInfo(BatchInfo resp) {
        view.onBatchResponse(resp);
    }
    
    /**
     * BatchSelectionWindow calls this with the order line it has filled from the chosen batch.
     */
    @Override
    public void setResponse(UiEvent response){
        view.onEvent(response);
    }

    @Override
    public void setDataList() {
        view.refreshLists();
    }

    @Override
    public void setCombData(long tableid) {
        view.prepareForTable(tableid);
    }

    @Override
    public void setRoom(String note){
        view.setStatusText(note);
    }

    @Override
    public void setButton() {
        view.enableSubmit();
    }

    @Override
    public void setSaleDetailsForItemId(long itemId, long batchId, long quantity) { 
      // Barcode lookups reach this with batch and quantity both set to 0.
      view.addOrderLine(itemId, batchId, quantity);
    }
    
    @Override
    public void clearData(){
        // Empties the form first, then re-enables its submit action so a new entry can be made.
        clear();
        setButton();
    }

    @Override
    public void handleCreationSucessMessage(PrintRequest printRequest) {
        SessionEntry entry = null;
        
        // Guards against a null or empty entry list, in which case the confirm-dialog path below
        // is used.
        if(context.getEntries() != null && context.getEntries().size() > 0){
            
            for(int i = 0; i <context.getEntries().size(); i++){
             
                SessionEntry tempEnttry = (SessionEntry) context.getEntries().elementAt(i);
                
                // There is no break, so the last entry with code "E" wins; with codes [E status 2,
                // X, E status 3], the third entry is chosen and the runnable path is taken.
                if(tempEnttry.getCode().equals("E")){
                    entry = tempEnttry;
                }
                
            }
            
        }
        
        if(entry != null && entry.getStatus() == 3){
            
            // The runnable is only queued on the Swing event thread, so the clearing and closing
            // below may run before it does.
            SwingUtilities.invokeLater(new BatchCreatedRunnable(this, printRequest));
            
        }else if(entry != null && entry.getStatus() == 2){
          
            // Status 2 prints silently without asking.
            try{ 
                RestPrinter printer = new RestPrinter(printRequest);                 
                printer.setSilent(true);
                // Errors from a silent print are reported to the user.
                printer.print();
            }catch(Exception e){
                Dialogs.showError(this.getParent(), "The form could not be printed: " + e.getMessage());
            }
            
        }else{
            
            Localizer.load();
        // A return of 1 prints normally, 0 prints silently, and any other value prints nothing.
        int option = Dialogs.confirm(this.getParent(), Localizer.get("KOT")+" Entered! Do you want to quick print this Form ", "cancel");
             
        if( option == 1){
             
            // On this path a print failure only goes to the stack trace, with no dialog.
            try{
                RestPrinter printer = new RestPrinter(printRequest);
                printer.print();
            }
            catch(Exception e){ e.printStackTrace(); }
            
        }else if( option == 0){ 
            
            try{
            RestPrinter printer = new RestPrinter(printRequest);                
            printer.setSilent(true);
            printer.print();
            }catch(Exception e){
                Dialogs.showError(this.getParent(), "The form could not be printed: " + e.getMessage());
            }
            
        }        
      }
      
        // Runs on every path: the form is cleared, submit re-enabled, this window closed, then all
        // screens closed and refreshed.
        clear();
        setButton();
        close();
        ScreenHelper.closeAll();
        ScreenHelper.refreshAll();
     }
    
    @Override
    public void getBarCodeAction(String barcode) {
        
        ItemInfo msg = null;
        
        // A null or empty barcode skips the lookup, and an unmatched barcode leaves the form
        // unchanged.
        if(barcode != null && !barcode.isEmpty()){
         ItemFinder.load();
             msg = ItemFinder.findByBarcode(barcode);
            
        }
        
        if(msg != null){           
            
          setSaleDetailsForItemId(msg.getId(), 0L, 0L);
                   
        }      
       
   }
   
    
}

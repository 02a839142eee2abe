/*
 * Shows a selection frame listing an item's batches and, on submit, copies the chosen batch onto
 * the pending order line kept in the session store, then hands that line to the KOT window. Calls
 * must come in order: setResponse stores the event, showSelection normalizes the selection type,
 * casts the stored event to BatchInfo and fills the table from its items, and only then can
 * submitSelection run, since switching on a still-null selectionType throws NullPointerException.
 * Only the "KOT_Item_Batch" type is handled; any other type still packs and shows the frame, but
 * submitting does nothing.
 */
package com.pos.restaurant;

import com.as.client.asui.common.AmountUtils;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.DisplayFormatter;
import com.as.client.asui.common.SessionStore;
import com.as.client.asui.common.TransactionManager;
import com.as.client.asui.commonUI.SelectionFrame;
import com.as.common.BatchItem;
import com.as.common.OrderLine;
import com.as.common.UiEvent;
import com.as.common.messages.BatchInfo;
import com.as.common.utils.StringUtils;
import com.as.interfaces.ItemBatchHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Selection window for choosing an item batch,
 * driven by the selection type
 */
public final class BatchSelectionWindow implements ItemBatchHandler {

    /**
     * Created lazily by getInstance, but the public constructor can still build further windows.
     */
    private static BatchSelectionWindow instance;
    private final SelectionFrame window;
    private final AppContext clientManager;
    private final AmountUtils itemInfo;
    /**
     * Set by showSelection after normalization; submitSelection reads it to decide which case to
     * run.
     */
    private String selectionType;
    /**
     * For "KOT_Item_Batch", showSelection casts this to BatchInfo, so it must hold one by then or
     * that cast throws.
     */
    private UiEvent response;

    public static BatchSelectionWindow getInstance() {
        if (instance == null) {
            instance = new BatchSelectionWindow();
        }
        return instance;
    }

    /**
     * The frame is centered from its current size and made visible here, and showSelection shows
     * it again after packing.
     */
    public BatchSelectionWindow() {
        this.window = new SelectionFrame(this);
        this.clientManager = AppContext.getInstance();
        this.itemInfo = this.clientManager.getAmountUtils();
        this.window.setLocation(DisplayFormatter.centerLocation(this.window.getSize()));
        this.window.setTitle("www.vendor.example");
        this.window.setVisible(true);
    }

    @Override
    public void submitSelection() {

            switch (selectionType) {
                case "KOT_Item_Batch":
                   
                    // With no row selected, an error is shown and the session's order line is left
                    // untouched.
                    if(window.getTable().getSelectedValue()== null){
                    Dialogs.showError(null, "Invalid Selection");
                    return;
                }
                
                try{
                    
                    BatchItem batch = (BatchItem) window.getTable().getSelectedValue();
                      
                    // If no order line is stored under this key, the getQty call below throws
                    // NullPointerException, which the generic handler logs and reports.
                    OrderLine order = (OrderLine) SessionStore.getInstance().get("KOT_NewItem");
                    
                     // When compare returns 1 for the ordered quantity against the batch quantity,
                     // the line is rejected for lack of stock.
                     if(AmountUtils.compare(order.getQty(),batch.getQuantity()) == 1){
                    
                        Dialogs.showError(null , "Stock is not enough");
                        return;
                    
                }
                    // Item code and stock id are copied from the batch whatever the mode.
                    order.setItemCode(batch.getItemCode());
                    
                    order.setStockId(batch.getStockId());
                
                // In modes 5 and 6 only, rate and amount are parsed from the batch's two rate
                // strings and the batch discount is also copied.
                if( clientManager.getConfig().getMode() == 5 ||  
                        clientManager.getConfig().getMode() == 6){
                    order.setRate(AmountUtils.parse(batch.getRateA()));
                    order.setAmount(AmountUtils.parse(batch.getRateB()));
                    order.setDiscount(batch.getDiscount());
                }
                
                // Runs after the mode block, so for item code "R" the amount taken from the
                // remarks replaces any amount set there, and the stock id is reset to 0.
                if(batch.getItemCode().equals("R")){                    
                    order.setStockId(0L);
                    order.setAmount(batch.getRemarks());                   
                    
                }
                   
                    KOTTopComponent kotUi = KOTTopComponent.findInstance();
                    
                    // When the KOT window is not open, the line is not delivered and the session
                    // entry stays in place, with no message shown.
                    if (kotUi.isOpened()) {
                    
                    // The pending line is removed only after every check has passed, so a rejected
                    // or failed attempt keeps it for another try.
                    SessionStore.getInstance().remove("KOT_NewItem");
                    
                    // KOTTopComponent.setResponse passes the filled line on to its form through
                    // view.onEvent.
                    kotUi.setResponse(order);
                           
                      // The frame stays open after a successful submit, so another batch can be
                      // chosen.
                      window.refresh();               
                    }
                   
                }catch(ClassCastException e){
                    // A failed cast is shown as an invalid selection.
                    Dialogs.showError(null, "Invalid Selection");
                }catch(Exception e){
                    // Any other exception is logged with its cause and reported.
                    Logger.getLogger(BatchSelectionWindow.class.getName()).log(Level.SEVERE, "Could not apply batch", e);
                    Dialogs.showError(null, "Could not apply batch: " + e.getMessage());
                    
                }
                break;
            }
    }

    @Override
    public String getSelectionType() {
       return selectionType;
    }

    @Override
    public void onClientGroupUpdate() {}

    @Override
    public void onClientGroupRename() {}

    @Override
    public void setResponse(UiEvent response) {
        this.response = response;
    }

    public void showSelection(String selectionType) {
    
        this.selectionType =  StringUtils.normalize(selectionType);
        switch (this.selectionType) {
            case "KOT_Item_Batch":
                BatchInfo sales = (BatchInfo) response;
                window.addTab("Batch",null,null);
                window.setHeading("Select Batch");
                // Fills the frame's table from the batch items carried in the response.
                TransactionManager.populate(sales,0L,"",window.getTable(), sales.getItems());
                break;
           }
        // Packing after the tab and table are filled sizes the frame to its content before it is
        // shown.
        this.window.pack();
        this.window.setVisible(true);
    }

}

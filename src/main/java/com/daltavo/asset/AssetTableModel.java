/*
 * Supplies a report table in which each row is an account and each asset has its own value column.
 * A ReportRequest from the server clears the previous data. The handler then fills a value map
 * from the asset records of each account, adds the accounts as rows and rebuilds the columns: five
 * fixed ones followed by one per distinct asset name. The rows are then pushed to the ReportView's
 * table panel. getValueAt serves the fixed columns from the record and the asset columns from the
 * value map.
 */
package com.daltavo.asset;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ReportView;
import com.as.client.asui.common.DataCache;
import com.as.common.AccountRecord;
import com.as.common.ServerMessage;
import com.as.common.messages.AssetItem;
import com.as.common.messages.AssetRecord;
import com.as.common.messages.ReportRequest;
import com.as.interfaces.UiFiles.UiTableModel;
import com.as.interfaces.cellRenderer.SerialNoCell;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ComboBoxModel;

public final class AssetTableModel implements UiTableModel<ServerMessage>
{    
    /* ====================================================
     * Local data members
     * ==================================================*/
    private final ReportView context;

    /* ====================================================
     * Member functions
     * ==================================================*/

    /**
     * Constructor.
     */
    public AssetTableModel(AssetMainWindow window, ReportView appManager)
    {
        AppContext.getInstance().getContext();
        context = appManager;
        rows = new Vector<>();
        // The five fixed columns are Sr. No., Date, UUID, Account and Seller. Asset columns start
        // at index 5.
        fixedColumnCount = 5;
        // The model registers itself with the panel before any data arrives. columnNames stays
        // null until the first ReportRequest.
        context.getTablePanel().setTableModel(this);
        valueMap = new HashMap<>();
    }
    
    private ReportRequest request;
    private String reportTitle;
    private String[] columnNames;
    private Class[] columnClasses;
    private int visibleColumnCount;
    private int fixedColumnCount;
    private final Vector<AccountRecord> rows;
    // Cell values keyed by account UUID + "#_#" + asset column header
    private final HashMap<String, String> valueMap;
    
    /**
     * For example, two asset names give 7 columns: SerialNoCell at 0, Date at 1 and String for
     * columns 2 to 6. The asset columns follow the HashMap's iteration order, which is not sorted.
     */
    private void buildColumns(ArrayList<String> headers){
        int col_count = fixedColumnCount + headers.size();
        columnNames = new String[col_count];
        columnClasses = new Class[col_count];        
        int k = 0;
        columnNames[k++] = "Sr. No.";
        columnNames[k++] = "Date";        
        columnNames[k++] = "UUID";
        columnNames[k++] = "Account";
        columnNames[k++] = "Seller";
        
        for(String header : headers){
            columnNames[k++] =  header;
        }
        
        columnClasses[0] = SerialNoCell.class;
        columnClasses[1] = Date.class;

        for (int i = 2; i < col_count; ++i)
            columnClasses[i] = String.class;
        
        visibleColumnCount = columnNames.length;
    }
    
    public void onMessage(ServerMessage aMessage)
    {
        if (aMessage instanceof ReportRequest){
            this.request = (ReportRequest)aMessage;
            request.getAction();
            // Each ReportRequest replaces what the table showed before rather than adding to it.
            reset();
            
            Vector accounts = request.getAccounts();
            
            // Keyed by asset item id, so an asset held by many accounts produces only one column.
            HashMap<Long, String> buyers = new HashMap();
            
            
            for (Object o : accounts) {
                AccountRecord record = (AccountRecord)o;
                Vector actions = record.getAssetRecords();
                for(Object model : actions){
                    AssetRecord ass_model = (AssetRecord)model;
                    // A record is skipped if its item id is not in DataCache's asset records, or
                    // if the id that record carries is not in the asset items. A skipped record
                    // adds no column and no value.
                    AssetRecord model_data = (AssetRecord) DataCache.getInstance().getAssetRecords().get(ass_model.getItemId());
                    if(model_data == null)
                        continue;
                    long asset_id = model_data.getItemId();
                    AssetItem _asset = (AssetItem) DataCache.getInstance().getAssetItems().get(asset_id);
                    if(_asset == null)
                        continue;
                    buyers.put(asset_id, _asset.getName());
                    // The key matches what getValueAt builds from the row UUID and the column
                    // header. A later record for the same account and asset name overwrites the
                    // earlier one.
                    valueMap.put(record.getUuid() +"#_#"+_asset.getName(), ass_model.getValue()); 
                }
                Hashtable local_data = record.getLocalData();
                AppContext applicationSettingsMgr = AppContext.getInstance();
                // Column 3 reads this ACC_NAME entry back from the record's local data.
                local_data.put("ACC_NAME", 
                            AppContext.getAccountName(record.getAccountId(), null));                
            }
            
            this.rows.addAll(accounts);
            
            //Must be called at the end
            buildColumns(new ArrayList(buyers.values()));
            reportTitle = "";
        }
        
        // This runs for every message, so a message that is not a ReportRequest pushes the current
        // rows to the panel again unchanged.
        context.getTablePanel().setRows(this.rows);
    }

    public String[] getColumnNames() {

        return columnNames;
    }

    public Vector getRows() {
        return rows;
    }

    public boolean isCellEditable(int row, int column) {
        return false;
    }

    public String getParentName() {
        return AssetTableModel.class.getName();
    }

    public int getVisibleColumnCount() {
        return visibleColumnCount;
    }

    public Class getcolumnClass(int columnIndex) {
        return columnClasses[columnIndex];
    }

    public void setTableAttributes() {

    }

    public void setValueAt(Object value, int row, int col) {

    }

    public Object getValueAt(int row, int col) {
        Object value = null;
        
        AccountRecord record = this.rows.get(row);
        switch (col)
        {
            case 0:
                // The serial number starts at 1 for the first row.
                value = row+1;
                break;

            case 1:
                value = record.getDate();
                break;

            case 2:
                value = record.getUuid();
                break;

            case 3:
                value = record.getLocalData().getOrDefault("ACC_NAME", "");
                break;

            case 4:
                value ="";
                break;
                
            // For example, a row with UUID u1 under column Laptop reads the key "u1#_#Laptop". An
            // account with no value for that asset shows an empty string.
            default:
                // Asset column: look up the value by account UUID and column header
                String obj = record.getUuid()+"#_#"+columnNames[col];
                return valueMap.getOrDefault(obj, "");
        }

        return value;
    }

    public void tableMouseClickedAction(MouseEvent aMouseEvent) {

    }

    public void getAddBtnAction() {

    }

    public void refreshTable() {

    }

    /**
     * Only column 0 asks for a total.
     */
    public boolean showTotalForColumn(int col) {
        switch (col)
        {
            case 0:
                return true;
        }
        return false;
    }

    public String getReportTitle() {
        return reportTitle;
    }    

    public void onIndexChanged(int value) {

    }

    public void onFlagChanged(Boolean flag) {

    }

    public void resetState() {

    }


    public ComboBoxModel getComboBoxModel() {

        return null;
    }
   
    private void reset()
    {
        valueMap.clear();
        rows.clear();
    }
}

/*
 * Drives the asset report criteria dialog and turns the user's choices into server requests. A
 * single shared controller is created on first use, and its constructor creates, centres and shows
 * the dialog with itself as the listener. configure stores the report type and lays out the
 * controls for that type. submit then reads the controls back and sends an AssetDetailsRequest or
 * a ReportRequest through AppContext.send, so configure must run before submit. The two
 * received-date modes also depend on setPeriods having been called.
 */
package com.daltavo.asset;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComboModelFactory;
import com.as.client.asui.common.DataCache;
import com.as.client.asui.common.MdiHelper;
import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.common.DisplayFormatter;
import com.as.client.asui.commonUI.ReportCriteriaDialog;
import com.as.common.Asset;
import com.as.common.FinancialPeriod;
import com.as.common.messages.AccountInfo;
import com.as.common.messages.AssetDetailsRequest;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.StoreLocation;
import com.as.common.utils.DateUtils;
import com.as.interfaces.ReportDialogListener;

import java.util.Date;
import java.util.Vector;

public final class AssetReportController implements ReportDialogListener
{
    /* ====================================================
     * Local data members
     * ==================================================*/
    private final AssetMainWindow mainWindow;
    private final AppContext app;    
    private String reportType;
    /**
     * Built lazily by getInstance. It remains the same object until clearInstance sets it back to
     * null.
     */
    private static AssetReportController instance = null;
    private Vector periods;

    /**
     * On the first call, or the first call after clearInstance, this builds the controller, and
     * that pops up a new report dialog at once.
     */
    public static AssetReportController getInstance()
    {
        if (instance == null)
            instance = new AssetReportController(AssetMainWindow.getInstance());
        
        return instance;
    }

    /**
     * Constructor.
     */
    private AssetReportController(AssetMainWindow window)
    {
        MdiHelper mdi = new MdiHelper();
        mainWindow = window;
        app = AppContext.getInstance();
        AppContext.getInstance().getContext();
        // The dialog gets this controller as its ReportDialogListener. The final dialog field is
        // assigned here even though it is declared below the constructor.
        dialog = AppContext.getInstance().getDialogFactory().createReportDialog(this);
        dialog.setLocation(DisplayFormatter.getCenteredLocation(dialog.getSize()));
        dialog.setVisible(true);
    }

    final private ReportCriteriaDialog dialog;

    /* ====================================================
     * Member functions
     * ==================================================*/    

    public void clearInstance()
    {
        // Drops only the static reference. The next getInstance builds a new controller, which
        // creates and shows a new dialog.
        instance = null;
    }
    
    public void onCancel()
    {
        
    }

    public void onRefresh()
    {
        
    }

    /**
     * The title becomes reportType, which also chooses the branch that submit takes later.
     */
    public void configure(String title)
    {
        reportType = title;
        dialog.requestFocus();

        //Visibility
        dialog.getIncludeCheckBox().setVisible(true);
        dialog.getAssetCombo().setVisible(true);
        dialog.getLocationCombo().setVisible(true);
        dialog.getFromDateField().setVisible(true);
        dialog.getToDateField().setVisible(true);
        dialog.getAssetLabel().setVisible(true);
        dialog.getLocationLabel().setVisible(true);
        dialog.getFromDateLabel().setVisible(true);
        dialog.getToDateLabel().setVisible(true);
        dialog.getHeaderLabel().setVisible(true);
        dialog.getFromDateField().setDateEnabled(true);
        dialog.getToDateField().setDateEnabled(true);
        dialog.getHeaderLabel().setText("");
        DateUtils.getInstance();
        dialog.getFromDateField().setDate(DateUtils.today());

        // Every mode handled inside this block returns early. Other report types fall through to
        // the check below; a null type changes nothing.
        if (reportType != null && !(
                    (reportType.equals("Asset_Details")||reportType.equals("Asset_Track_Report")) 
                ))
        {
            // Received-date and asset-property modes
            if (reportType.trim().equals("MODIFY_REC_DATE"))
            {
                    // Modify mode leaves only the header and the from-date field visible. The
                    // field is made editable and set to the current date and time, which submit
                    // checks against the period start and the current moment.
                    dialog.getHeaderLabel().setText("Modify Received Date");
                    dialog.getAssetCombo().setVisible(false);
                    dialog.getLocationCombo().setVisible(false);
                    dialog.getFromDateLabel().setText("Modify Received Date");
                    dialog.getFromDateField().editor.setEditable(true);
                    dialog.getFromDateField().setDate(new Date());
                    dialog.getToDateField().setVisible(false);
                    dialog.getToDateLabel().setVisible(false);
                    dialog.getAssetLabel().setVisible(false);
                    dialog.getLocationLabel().setVisible(false);
                    dialog.getIncludeCheckBox().setVisible(false);
                    dialog.setSize(dialog.getMainPanel().getSize());
                    dialog.pack();
                    return;
            }
            else if(reportType.trim().equals("ENTER_REC_DATE"))
            {
                // Identical to the modify mode apart from the header and label text.
                dialog.getHeaderLabel().setText("Enter Received Date");
                dialog.getAssetCombo().setVisible(false);
                dialog.getLocationCombo().setVisible(false);
                dialog.getFromDateLabel().setText("Enter Received Date");
                dialog.getFromDateField().editor.setEditable(true);
                dialog.getFromDateField().setDate(new Date());
                dialog.getToDateField().setVisible(false);
                dialog.getToDateLabel().setVisible(false);
                dialog.getAssetLabel().setVisible(false);
                dialog.getLocationLabel().setVisible(false);
                dialog.getIncludeCheckBox().setVisible(false);
                dialog.setSize(dialog.getMainPanel().getSize());
                dialog.pack();
                return;
            }
            else if(reportType.trim().equals("GET_ASSET_PROP"))
            {
                // The account selector is filled from DataCache's asset accounts, and submit reads
                // the chosen AccountInfo from it.
                dialog.setupSelection("Select period", true, true , null, null, null, "Account");
                dialog.getAccountSelector().setModel(ComboModelFactory.getInstance().createModel(DataCache.getInstance().getAssetAccounts(), false));
                dialog.setSize(dialog.getMainPanel().getSize());
                dialog.pack();
                return;
            }
        }
        // The asset-details and asset-track reports share the date range and the asset combo. They
        // differ in the title, the border, the include checkbox and the location controls.
        if (reportType != null && (reportType.equals("Asset_Details") || reportType.equals("Asset_Track_Report")))
        {
            dialog.getFromDateField().setVisible(true);
            dialog.getToDateField().setVisible(true);
            dialog.getFromDateLabel().setVisible(true);
            dialog.getToDateLabel().setVisible(true);

            dialog.getAssetLabel().setText("Asset A/C");
            
            // One combo entry is added per cached Asset, in cache order. Each entry is the value
            // that app.getAccountsById() maps to that asset's id.
            Vector assets = DataCache.getInstance().getAssets();
            Vector assetNames = new Vector();
            for(int i = 0; i < assets.size() ; ++i)
                assetNames.add(app.getAccountsById().get(((Asset)assets.get(i)).getId()));            
            dialog.getAssetCombo().setComboModel(true, ComboModelFactory.getInstance().createModel(assetNames, true));
            // "All" is selected by default. submit sends it as asset id 0.
            dialog.getAssetCombo().setSelectedText("All");

            
            // Only the details report shows the include-opening checkbox and the location combo,
            // which starts on "Store". The track report hides both location controls.
            if (reportType.equals("Asset_Details"))
            {
                dialog.setTitle("Asset Details : www.assetbook.example");

                dialog.getIncludeCheckBox().setVisible(true);
                dialog.getIncludeCheckBox().setText("Include Opening Assets");
                dialog.getMainPanel().setBorder(AssetMainWindow.createTitledBorder("Asset Details"));
                dialog.getLocationLabel().setText("Locations");
                dialog.getLocationCombo().setItems(new Vector(AppContext.getInstance().getLocations().keySet()));
                dialog.getLocationCombo().setSelectedText("Store");
            }
            else
            {
                dialog.setTitle("Asset Track : www.assetbook.example");
                dialog.getIncludeCheckBox().setVisible(false);
                dialog.getMainPanel().setBorder(AssetMainWindow.createTitledBorder("Asset Track"));
                dialog.getLocationLabel().setText("Locations");
                dialog.getLocationLabel().setVisible(false);
                dialog.getLocationCombo().setVisible(false);
            }

            // The dialog is sized to its main panel and then packed, so the controls left visible
            // decide the final size.
            dialog.setSize(dialog.getMainPanel().getSize());
            dialog.pack();
        }
    }

    public void submit()
    {
        // For the details report, an unknown asset name shows an error and leaves the dialog open.
        // "All" in any letter case is accepted even though findAsset finds nothing for it.
        if (reportType != null && reportType.equals("Asset_Details"))
        {
            String asset_name = dialog.getAssetCombo().getSelectedText();//Returns selectedItem
            Asset _asset = DataCache.getInstance().findAsset(asset_name);
            if( _asset == null && !asset_name.equalsIgnoreCase("All") )
            {
                MessageDialogs.showError(dialog, "No Asset Found");
                return;
            }
            
            AssetDetailsRequest report = new AssetDetailsRequest(); 
            report.setFromDate(DisplayFormatter.toServerDate(dialog.getFromDateField().getDate()));
            report.setToDate(DisplayFormatter.toServerDate(dialog.getToDateField().getDate()));
            
            // For example, choosing "All" sends asset id 0L, while a named asset sends the id that
            // findAsset returns.
            if(asset_name.equalsIgnoreCase("All"))
                report.setAssetId(0L);
            else
                report.setAssetId(DataCache.getInstance().findAsset(asset_name).getId());
            
            if(reportType.equals("Asset_Details"))
            {
                // The selected location text must be a key of app.getLocations(). Its
                // StoreLocation id is sent as the location filter.
                StoreLocation loc = (StoreLocation)app.getLocations().get(dialog.getLocationCombo().getSelectedText());
                report.setLocationId(loc.getId());
                report.setAction("GET_ASST_DETAILS");
            }
            else if (reportType.equals("Asset_Track_Report"))
            {
                report.setAction("GET_ASST_TRANSFER_DETAILS");
            }
            
            // The include-opening flag is sent as the checkbox stands, whether or not it is
            // visible.
            report.setIncludeOpening(dialog.getIncludeCheckBox().isSelected());
            report.setModuleName("ASTM");
            
            AppContext.getInstance().send(report);

            // The dialog is hidden rather than disposed, so the shared controller can show the
            // same dialog again.
            dialog.hideDialog();
        }
        else if (reportType != null && reportType.equals("Asset_Track_Report")) {
            
            // The track report resolves the name through app.getAccountsByName, not through
            // DataCache. Here only a blank name or an exact "All" means item id 0. For example,
            // "all" in lower case goes through the lookup and, if not found, shows "No Asset
            // Found".
            String asset_name = dialog.getAssetCombo().getSelectedText().trim();
            ReportRequest request = new ReportRequest();
            
            if( asset_name.trim().isEmpty() || asset_name.trim().equals("All") )
            {
                request.setItemId(0L);
            }
            else
            {
                AccountInfo asset = (AccountInfo)app.getAccountsByName().get(asset_name);
                if (asset == null)
                {
                    MessageDialogs.showError(dialog, "No Asset Found");
                    return;
                }
                //Fetch current Asset item ID
                request.setItemId(asset.getId());
            }
            
            // Entity and parent ids are always 0 for this report.
            request.setEntityId(0L);
            request.setParentId(0L);
            
            request.setModuleName("ASTM");
            request.setAction("IW");
            request.setFromDate(DisplayFormatter.toServerDate(dialog.getFromDateField().getDate()));
            request.setToDate(DisplayFormatter.toServerDate(dialog.getToDateField().getDate()));

            AppContext.getInstance().send(request);            
            dialog.hideDialog();
        }
        else if(reportType != null && (reportType.equals("ENTER_REC_DATE") || reportType.equals("MODIFY_REC_DATE")))
        {
            // Dates before the from-date of the first period given to setPeriods are rejected. For
            // example, a day before that period starts gives -1 and shows "Back Entry not
            // allowed". The period start itself gives 0 and passes.
            if (dialog.getFromDateField().getDate().compareTo(((FinancialPeriod) periods.elementAt(0)).getFy_from_date()) == -1)
            {
                MessageDialogs.showError(dialog, "Back Entry not allowed");
                dialog.getFromDateField().requestFocus();
                return;
            }
            
            // Dates after the moment of submit give 1 and are rejected. The current time set by
            // configure is normally earlier than this check and passes.
            if (dialog.getFromDateField().getDate().compareTo(new Date()) == 1)
            {
                MessageDialogs.showError(dialog, "Future Entry not allowed");
                dialog.getFromDateField().requestFocus();
                return;
            }
            
            ReportRequest request = new ReportRequest();
            request.setFromDate(DisplayFormatter.toServerDate(dialog.getFromDateField().getDate()));
            // The request is tied to the first period's id. periods must hold a FinancialPeriod at
            // index 0 before either received-date mode is submitted.
            request.setEntityId(((FinancialPeriod)periods.elementAt(0)).getId());
            request.setModuleName("ASTM");            
            request.setAction("ASST_REC_DT");

            AppContext.getInstance().send(request);
            // The received-date and property modes dispose the dialog, whereas the report modes
            // only hide it.
            dialog.dispose();
         }
        else if(reportType != null && reportType.equals("GET_ASSET_PROP"))
        {
            // With no account selected, an error is shown with no parent component and nothing is
            // sent.
            AccountInfo account = (AccountInfo)dialog.getAccountSelector().getSelectedValue();//Returns selected item
            
            if(account == null)
            {
                MessageDialogs.showError(null, "Invalid Account!");
                return;
            }
            ReportRequest request = new ReportRequest();
            request.setFromDate(DisplayFormatter.toServerDate(dialog.getFromDateField().getDate()));
            request.setEntityId(account.getId());
            request.setModuleName("ASTM");            
            // The action sent is the report type itself, "GET_ASSET_PROP".
            request.setAction(reportType);
            AppContext.getInstance().send(request);
            dialog.dispose();
        }
    }
    
    

    /**
     * The vector is stored as given. Only element 0 is read, by the received-date branch of
     * submit.
     */
    public void setPeriods(Vector periods)
    {
        this.periods = periods;
    }

    final void setDialogVisible(boolean visible)
    {
        this.dialog.setVisible(visible);
    }

}

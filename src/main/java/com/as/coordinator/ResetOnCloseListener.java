/*
 * Resets the WhatsApp users dialog once its window has closed. It blanks five text fields,
 * restores the valid-up-to default, and sets active to false and lastAction to 0. It also nulls
 * the shared instance, so the next getInstance call builds a new dialog instead of returning this
 * disposed one.
 */
package com.as.coordinator;

import com.as.common.utils.DateUtils;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;

final class ResetOnCloseListener extends WindowAdapter {
    
    private WhatsAppUsersDialog dialog;

    ResetOnCloseListener(WhatsAppUsersDialog dialog){
        this.dialog = dialog;
    }
    
    @Override
    public final void windowClosed(WindowEvent a) {
        
         dialog.deviceIdField.setText("");
         
         dialog.mobileField.setText("");
           
        dialog.nameField.setText("");
           
        dialog.tokenField.setText("");
           
        dialog.wabaIdField.setText("");
        
        // Uses the same DateUtils.addUnits(now, 1, "Y") default that fillForm applies, so a
        // reopened form starts from the same date.
        dialog.validUpToPicker.setDate(DateUtils.addUnits(new Date(), 1, "Y"));
        
        dialog.active=false;
        dialog.lastAction=0;
        WhatsAppUsersDialog.instance=null;
           
    }
    
}

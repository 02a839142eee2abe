/*
 * Action for one ItemDefinition entry that fills HotelDetailDialog's shared instance from the
 * owning IpdFileDialog and shows it. It sets the ids or the attribute, the titles, the category
 * and the party id, then lists this entry's stored record keys in the dialog's selector.
 */
package com.garlebex.services;

import com.as.common.ItemDefinition;
import com.as.common.messages.IpdFile;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

final class OpenRecordListener implements ActionListener {

    private IpdFileDialog owner;

    private  ItemDefinition entry;
    OpenRecordListener(IpdFileDialog owner,  ItemDefinition entry) {
        this.owner = owner;
        this.entry = entry;
    }  public final void actionPerformed(ActionEvent e) {
IpdFile registered_items = (IpdFile) owner.itemsById.get(entry.getId());
        HotelDetailDialog hd = HotelDetailDialog.getInstance();
        hd.setItemId(entry.getId());
        // Only the PATIENT_INFORMATION title supplies an IPD id; other titles set the attribute
        // instead, which configure needs on the ASSET path.
        if(owner.patientTitle.equals("PATIENT_INFORMATION")){
        hd.setIpdId(owner.patientId);
        }else{
          hd.setAttribute(owner.patient.getAttribute());
        }        
        hd.setText2(owner.request.getDescription());
        hd.setTitle(entry.getName() + " : www.company.example");
        hd.setTextAreaTitle(entry.getName());
        hd.setPanelTitle(entry.getName());
        // The category is the trimmed, upper-cased entry name, so a name such as " asset " takes
        // the ASSET layout.
        hd.configure(entry.getName().trim().toUpperCase());        
        // When no IpdFile is registered for this entry, the party id is 0.
        hd.setPartyId(registered_items == null ? 0 : registered_items.getPartyId());
        List items_name = new ArrayList();
        if (owner.groupedItems != null && owner.groupedItems.get(entry.getId()) != null) {
        Enumeration e2 = ((Hashtable) owner.groupedItems.get(entry.getId())).keys();
            while (e2.hasMoreElements()) {                
                String date = (String) e2.nextElement();
                IpdFile item = (IpdFile) ((Hashtable) owner.groupedItems.get(entry.getId())).get(date);
                // Only records whose item id matches this entry are listed.
                if (item.getItemId() == (int) entry.getId()) {
                    items_name.add(date);
                }
            }

            // Keys are sorted in reverse natural string order, so "B" is listed before "A".
            Collections.sort(items_name, java.util.Collections.reverseOrder());
            hd.getDateField().setItems(items_name);
        }
        // Clears the text set earlier from the request description, so the area opens empty.
        hd.setText2("");
        hd.setVisible(true);
    }
    }

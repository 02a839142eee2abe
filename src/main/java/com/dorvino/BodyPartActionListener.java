/*
 * Handles the body part report's popup menu commands, matching each command ignoring case and
 * acting on the report table's selected items. Approval builds a new request item and sends it
 * through the report's controller. The other commands hand the first selected item to the shared
 * ReplaceBodyPartDialog and open it in a mode named by a string.
 */
package com.dorvino;

import com.as.common.ClinicMessage;
import com.as.common.messages.BodyPartItem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

final class BodyPartActionListener
    implements ActionListener
{
    private BodyPartReport owner;
    BodyPartActionListener(BodyPartReport BodyPartReport)
    {
        owner = BodyPartReport;
    }

    public final void actionPerformed(ActionEvent e)
    {
    	if (e.getActionCommand() != null) {
    		if (e.getActionCommand().equalsIgnoreCase("Approved")) {
    			// Each command reads the first selected item, so Vector.elementAt throws when
    			// nothing is selected.
    			BodyPartItem item = (BodyPartItem) owner.reportPanel.getReportTable().getSelectedItems().elementAt(0);
    			// Only the id and the APPROVE_BODYPART action are copied into a fresh item, so the
    			// request carries no other fields of the selected row.
    			BodyPartItem itemToBeApproved = new BodyPartItem();
    			itemToBeApproved.setId(item.getId());
    			itemToBeApproved.setAction("APPROVE_BODYPART");
    			owner.parent.sendRequest(itemToBeApproved);
    		}
    		else if (e.getActionCommand().equalsIgnoreCase("Replace Body Part")) {
    			ReplaceBodyPartDialog r = ReplaceBodyPartDialog.getInstance();
    			r.setMessage((ClinicMessage) owner.reportPanel.getReportTable().getSelectedItems().elementAt(0));
    			r.show("REPLACE_BODYPART");
    		}
    		else if (e.getActionCommand().equalsIgnoreCase("Rename Body Part")) {
    			ReplaceBodyPartDialog r = ReplaceBodyPartDialog.getInstance();
    			r.setMessage((ClinicMessage) owner.reportPanel.getReportTable().getSelectedItems().elementAt(0));
    			r.show("RENAME_DIALOG");
    		}
    		else if (e.getActionCommand().equalsIgnoreCase("Modify Group") ) {
				Vector bid = new Vector();
				for( BodyPartItem bp : (Vector<BodyPartItem>)owner.reportPanel.getReportTable().getSelectedItems())
					bid.add(bp.getId());
				System.err.println(bid);
				ReplaceBodyPartDialog rpd = ReplaceBodyPartDialog.getInstance();
				// The dialog receives only the first selected item, as with the other dialog
				// commands.
				rpd.setMessage((ClinicMessage)owner.reportPanel.getReportTable().getSelectedItems().elementAt(0));
				rpd.show("modify_group");
			}else if (e.getActionCommand().equalsIgnoreCase("Modify Desc")) {
    			ReplaceBodyPartDialog rpd = ReplaceBodyPartDialog.getInstance();
    			rpd.setMessage((ClinicMessage)owner.reportPanel.getReportTable().getSelectedItems().elementAt(0));
    			rpd.show("modifydesc");
			}
        }
    }
}

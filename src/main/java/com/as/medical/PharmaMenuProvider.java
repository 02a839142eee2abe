/*
 * Supplies the Pharma module's menu tree and reacts to clicks on its nodes. buildMenuNode creates
 * the root "Pharma Module" (id 5010) with "Controls" (800) holding "Attributes" (802), and
 * "Reports" (801) holding "Reports" (803). It does not use its three arguments. handleMenuAction
 * opens the item attribute form in a dialog for id 802, and opens the reports component for any
 * node of type 302. Both checks are independent, so one node can trigger both. isSupported accepts
 * every id and onEvent ignores events. Constructing the provider also creates the message handler
 * singleton.
 */
package com.as.medical;

import com.as.client.asui.common.AppContext;
import com.as.interfaces.MenuProvider;
import com.as.interfaces.cellRenderer.MenuNode;

import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.tree.DefaultTreeModel;

public final class PharmaMenuProvider implements MenuProvider<MenuNode>{

	private static PharmaMenuProvider instance;
	
	/**
	 * Lazily creates the shared instance; the public constructor still allows further instances.
	 */
	public static PharmaMenuProvider getInstance() {
	      if (instance == null) {
	          instance = new PharmaMenuProvider();
	    }
	      return instance;
	    }
	
	public PharmaMenuProvider() {
		MedicalMessageHandler.getInstance();	
	}
	
	/**
	 * Builds the tree structure of the Pharma Menu.
	 * 
	 * @return The Menu Tree structure.
	 */
	public final MenuNode buildMenuNode(String nodeName,DefaultTreeModel treeModel,int mode) {
		MenuNode root = null;

		root = new MenuNode("Pharma Module");
		root.setId(5010L);
		
		// Parallel arrays: the name at index i gets the id at index i, so both must keep the same
		// length and order.
		String names[] = { "Controls", "Reports" };
		long ids[] = { 800L,
		      801L };
		Vector childNodes = new Vector();
		
		for (int i = 0; i < names.length; i++) {
			MenuNode node = new MenuNode(names[i]);
		    node.setId(ids[i]);
		    childNodes.addElement(node);
		}
		
		for (int i = 0; i < childNodes.size(); i++) {
			MenuNode node = (MenuNode) childNodes .elementAt(i);
		
		    // Children are attached by matching the ids just assigned; a renumbered id in the
		    // arrays above would leave that node without children.
		    if (node.getId() == 800L) {
		        Vector nc = new Vector();
		    MenuNode n = new MenuNode("Attributes");
		    n.setId(802L);
		    nc.add(n);
		    
		        for (MenuNode z : (Vector<MenuNode>) nc) {
		            node.add(z);
		       }
		    }
		    
		    if (node.getId() == 801L) {
		        Vector nc = new Vector();
		    MenuNode reportNode = new MenuNode("Reports");
		    reportNode.setId(803L);
		    nc.add(reportNode);
		    for (MenuNode x : (Vector<MenuNode>) nc) {
		            node.add(x);
		        }
		    }
		    
		    root.add(node);
		}
		return root;
	}

	public final void handleMenuAction(MenuNode node) {
		// Attributes: the item attribute form, in a window of its own
		if (node.getId() == 802L) {
			// Built with a title but no modality flag, so the dialog is non-modal; a new dialog
			// and panel are created on every click.
			JDialog dialog = new JDialog(AppContext.getInstance().getMainFrame(), "Item Attributes");
			dialog.add(new ItemAttributePanel(MedicalMessageHandler.getInstance()));
			dialog.pack();
			// A null reference centres the dialog on the screen.
			dialog.setLocationRelativeTo(null);
			dialog.setVisible(true);
		}
		// Nodes of type 302: the reports window is opened unless it already is.
		if (node.getType() == 302) {
			ReportsTopComponent pTemp = ReportsTopComponent.getInstance();
			// The same ReportsTopComponent instance is reused; open is skipped when it is already
			// open.
			if (!pTemp.isOpened()) {
				pTemp.open();
			}
		}
	}

	public final boolean isSupported(int availabilityId) {
		return true;
	}
	
	
	public final void onEvent(int type, String sId, String data)
	{
	}
	
	
}

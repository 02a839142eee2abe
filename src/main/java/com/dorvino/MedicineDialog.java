/*
 * Dialog over the main frame that shows named text sections as tabs, with one TextPanel per
 * section. The constructor lays out an empty tabbed pane and packs the dialog. showSections then
 * adds the tabs, using the Title entry only to name the Description tab.
 */
package com.dorvino;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DisplayFormatter;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JTabbedPane;

public final class MedicineDialog extends JDialog
{
	private final ClinicController parent;
	private final DisplayFormatter resources;
	private JTabbedPane tabs;

	public MedicineDialog(ClinicController controller)
	{
		super(AppContext.getInstance().getMainFrame());
		tabs = new JTabbedPane();
		initComponents();
		parent = controller;
		resources = AppContext.getInstance().getFormatter();
		tabs.setFont(new java.awt.Font("Lucida Grande", 1, 11));
	}

	public void showSections(HashMap<String, StringBuilder> sections)
	{
		// Null or empty input adds no tabs.
		if(sections == null || sections.isEmpty())
			return;

		// Tabs follow HashMap iteration order, not the order in which the sections were put in.
		for(Map.Entry<String, StringBuilder> section : sections.entrySet())
		{
			String name = section.getKey();
			StringBuilder sectionValue = section.getValue();
			if("Title".equals(name))
				continue;
			if("Description".equals(name))
				name = sections.getOrDefault("Title", new StringBuilder("Medicine")).toString();
			TextPanel editor = new TextPanel(parent, this);
			editor.setText(sectionValue.toString().trim());
			tabs.addTab(name, editor);
		}

	}

	private void initComponents() {
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The tabs fill the content pane, with a preferred size of 1024 by 438 pixels and room to
        // grow up to 32767 in each direction.
        layout.setHorizontalGroup(        	
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                layout.createSequentialGroup().addComponent(tabs, -1, 1024, 32767).addGap(0, 0, 0)));
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                layout.createSequentialGroup().addComponent(tabs, -1, 438, 32767).addGap(0, 0, 0)));
        pack();
    }
}

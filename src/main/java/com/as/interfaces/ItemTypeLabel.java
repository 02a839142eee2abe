/*
 * A label whose text is the ItemNames entry for its key, set later on the Swing event thread and
 * shown in red in verbose mode.
 */
package com.as.interfaces;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import com.as.common.utils.GarleBexUtils;

public final class ItemTypeLabel extends JLabel {
  private final int key;

  public ItemTypeLabel(int key) {
    this.key = key;
    SwingUtilities.invokeLater(() -> {
      setText(ItemNames.getLabel(key));
      if(GarleBexUtils.isVerbose())
        setForeground(new Color(200,0,0));
    });
  }
}

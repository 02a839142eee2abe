package com.as.interfaces;

import com.as.interfaces.UiFiles.ItemButton;

/**
 * Told of a click on a group or an item button of the favorite button panel.
 */
public interface ButtonActionListener {

    void groupButtonsAction(ItemButton button);

    void itemButtonsAction(ItemButton button);
}

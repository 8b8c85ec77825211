package pl.calmero.oze;

import javax.swing.DefaultListModel;

/**
 * This class is JList model that places numbers along contained items.
 * 
 */
public final class NumberedListModel extends DefaultListModel {
	@Override
	public Object getElementAt(int index) {
		// The number comes from the current position, so removing an item renumbers those after
		// it. For example, index 0 holding "a.oze" shows "1: a.oze". The HTML wrapper makes any
		// markup in an item's text render as HTML.
		return "<html>" + Integer.toString(index + 1) + ": "
				+ super.getElementAt(index).toString() + "</html>";
	}
}

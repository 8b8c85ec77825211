/*
 * Stores WaterFlat elements but hands out numbered text, showing occupants when existingBuilding
 * is set and rooms otherwise, for example "1: … 2.0".
 */
package pl.calmero.oze.algorithm.demand.water;

import javax.swing.DefaultListModel;

public final class WaterFlatListModel extends DefaultListModel
{
	@Override
	public Object getElementAt(int index)
	{
		final WaterFlat flat = (WaterFlat)super.getElementAt(index);
		if(existingBuilding)
			return Integer.toString(index + 1) + ": Liczba mieszkańców " + flat.getNumberOfOccupants();
		else
			return Integer.toString(index + 1) + ": Liczba pomieszceń " + flat.getNumberOfRooms();
	}
	boolean existingBuilding;
}

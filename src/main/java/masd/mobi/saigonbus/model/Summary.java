/*
 * Holds a label, an icon, two band ints and a distance, with no behavior.
 */
package masd.mobi.saigonbus.model;

public final class Summary {

	public String label;
	public int icon, topBand, bottomBand;
	public double distance;
}

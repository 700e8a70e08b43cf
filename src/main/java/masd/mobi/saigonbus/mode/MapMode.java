package masd.mobi.saigonbus.mode;

/**
 * The home screen's map modes, kept in HomeActivity.mode (-1 before any is chosen).
 */
public final class MapMode {

	public static final int ROUTE_SEARCH = 0;
	public static final int LOCATION_PICKER = 1;
	public static final int ROUTE_RESULT = 2;
}

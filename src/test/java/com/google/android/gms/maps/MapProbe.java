/*
 * Static readers the app tests use to inspect a GoogleMap through its fields: markers, shapes,
 * camera target, zoom, view and open info window. Each call reads the map as it is at that moment.
 * The shape readers pick one shape type out of a single mixed collection.
 */
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/** Test helper: reads what the stand-in map holds. */
public final class MapProbe {

	/**
	 * The list is a copy, so later changes to the map do not show in the list a test already
	 * holds.
	 */
	public static List<Marker> markers(GoogleMap map) {
		return new ArrayList<Marker>(map.markers);
	}

	public static List<PolylineOptions> lines(GoogleMap map) {
		return shapes(map, PolylineOptions.class);
	}

	public static List<CircleOptions> circles(GoogleMap map) {
		return shapes(map, CircleOptions.class);
	}

	/**
	 * Keeps the shapes that are instances of the given type, in the map's iteration order, and
	 * casts them. An empty list comes back when there are none.
	 */
	private static <T> List<T> shapes(GoogleMap map, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Object shape : map.shapes)
			if (type.isInstance(shape))
				found.add(type.cast(shape));
		return found;
	}

	public static LatLng target(GoogleMap map) {
		return map.target;
	}

	public static float zoom(GoogleMap map) {
		return map.zoom;
	}

	public static View view(GoogleMap map) {
		return map.view;
	}

	/** The open info window, or null. */
	public static View window(GoogleMap map) {
		return map.window;
	}
}

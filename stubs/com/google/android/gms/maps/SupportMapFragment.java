// Stands in for Google Maps' SupportMapFragment: a support Fragment whose view is the stand-in map view.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getMap().view;
    }

    /** Made on first use, so it is there as soon as the fragment is attached. */
    public final GoogleMap getMap() {
        if (map == null && getActivity() != null)
            map = new GoogleMap(getActivity());
        return map;
    }
}

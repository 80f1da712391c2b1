// Stand-in for the map service (its maps come from a host program Robolectric lacks): receives the map.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}

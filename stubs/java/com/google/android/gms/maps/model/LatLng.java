// Stand-in for the map service (its maps come from a host program Robolectric lacks): a point.
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    /**
     * Neither value is clamped or wrapped, where the real class limits latitude and wraps
     * longitude.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}

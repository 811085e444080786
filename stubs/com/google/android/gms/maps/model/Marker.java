// Stand-in for Google Play services' map marker (play-services-maps; see MapView): a place on
// the plain map, with its title.
package com.google.android.gms.maps.model;

public final class Marker {
    public final LatLng position;
    public final String title;

    public Marker(LatLng position, String title) {
        this.position = position;
        this.title = title;
    }
}

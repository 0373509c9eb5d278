// Stand-in for the map SDK's LocationSource (com.amap.api.maps): what feeds a map's my-location layer; the map
// activates it when the layer is on and deactivates it when the layer goes off or the map view is destroyed.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}

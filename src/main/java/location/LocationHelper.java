/*
 * Finds the device's position once, without subscribing to updates. After a permission check it
 * reads the location that the GPS and network providers each last recorded and keeps the newer
 * one. When asked, it also looks up that position's address with Geocoder. It then calls the
 * listener exactly once, on the caller's thread, with either the result or an error message. Every
 * step runs synchronously, the address lookup included.
 */
package location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.qianfanyun.base.entity.LocationResultEntity;

import java.util.List;
import java.util.Locale;

/**
 * Gets the device's position from the platform LocationManager (the newest last-known fix of the
 * GPS and network providers) and, when asked, its address from Geocoder.
 */
public class LocationHelper {

    private static final LocationHelper INSTANCE = new LocationHelper();

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    public void startLocation(Context context, LocationListener listener) {
        startLocation(context, listener, false);
    }

    public void startLocation(Context context, LocationListener listener, boolean needAddress) {
        // Either location permission is enough; the request fails here only when both are missing.
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            listener.locationError("没有定位权限");
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (manager != null) {
            // GPS is read first, and the strict greater-than keeps it on a tie: a GPS location at
            // time 1000 and a network one at 2000 give the network one, while two at 1000 give the
            // GPS one.
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                // A provider that is absent, or not allowed under the granted permission, throws
                // here; it is skipped and the other provider still counts.
                try {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                } catch (SecurityException | IllegalArgumentException ignored) {
                }
            }
        }
        if (best == null) {
            listener.locationError("定位失败");
            return;
        }
        LocationResultEntity result = new LocationResultEntity();
        result.setLongitude(best.getLongitude());
        result.setLatitude(best.getLatitude());
        // The lookup asks for a single match and keeps its first address line; on a device with no
        // Geocoder this step is skipped.
        if (needAddress && Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    result.setAddress(addresses.get(0).getAddressLine(0));
                }
            } catch (Exception ignored) {
                // No address; the position is still given.
            }
        }
        listener.locationSuccess(result);
    }
}

// Stand-in for the AMap location SDK (com.amap.api.location): one location result, with the
// getters HomeFragment reads. Built from an android.location.Location and a geocoded Address.
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

/**
 * Holds one location result: the fix copied from an android Location, an error code and message
 * set through error(), and address parts that setAddressFrom fills from a geocoded Address, with
 * every missing part kept as an empty string.
 */
public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;
    /** No location permission, or no location provider has a fix. */
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    public static final int LOCATION_TYPE_GPS = 1;
    public static final int LOCATION_TYPE_NETWORK = 6;

    private int errorCode;
    private String errorInfo = "success";
    private int locationType;
    private String address = "";
    private String country = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String street = "";
    private String aoiName = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location l) {
        super(l);
    }

    static AMapLocation error(int code, String info) {
        AMapLocation l = new AMapLocation("");
        l.errorCode = code;
        l.errorInfo = info;
        return l;
    }

    void setAddressFrom(Address a) {
        if (a == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
            if (a.getAddressLine(i) != null) {
                sb.append(a.getAddressLine(i));
            }
        }
        address = sb.toString();
        country = nn(a.getCountryName());
        province = nn(a.getAdminArea());
        // Municipalities have no sub-admin area: the city is then the locality or the province.
        city = nn(a.getLocality() != null ? a.getLocality() : a.getSubAdminArea() != null ? a.getSubAdminArea() : a.getAdminArea());
        district = nn(a.getSubLocality());
        street = nn(a.getThoroughfare());
        aoiName = nn(a.getFeatureName());
    }

    private static String nn(String s) {
        return s == null ? "" : s;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getLocationType() {
        return locationType;
    }

    void setLocationType(int type) {
        this.locationType = type;
    }

    public String getAddress() {
        return address;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getAoiName() {
        return aoiName;
    }

    @Override
    public String toString() {
        return "AMapLocation{errorCode=" + errorCode + ", errorInfo=" + errorInfo + ", lat=" + getLatitude()
                + ", lon=" + getLongitude() + ", province=" + province + ", city=" + city + "}";
    }
}

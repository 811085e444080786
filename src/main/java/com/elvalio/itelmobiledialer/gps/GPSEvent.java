package com.elvalio.itelmobiledialer.gps;

/**
 * Outcomes of GpsServiceProvider's country check, sent to GpsEventListeners.
 */
public enum GPSEvent {
    COUNTRY_DETECT_SUCCESS,
    FAILED_TO_GET_COUNTRY_INFO,
    GOOGLE_LOCATION_API_NOT_AVAILABLE,
    INVALID_LATITUDE_LONGITUDE,
    LOCATION_SERVICE_NOT_AVAILABLE,
    NOT_ALLOWED_COUNTRY_DETECTED
}

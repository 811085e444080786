package com.elvalio.itelmobiledialer.appDatabase.entities;

import java.util.Date;

/** A row of location_request_table: a number that asked for this user's location, until the expiry. */
public class LocationRequest {
    public int _id;
    public String number;
    public Date locationRequestExpireTime;
}

/*
 * Gson-mapped contact pair: the JSON keys "no" and "name" fill number and name.
 */
package app.chat;

import com.google.gson.annotations.SerializedName;

public final class ContactEntry2 {

    @SerializedName("no")
    public String number = "";

    @SerializedName("name")
    public String name = "";

}

/*
 * Holds a parsed country list and the password sent with it.
 */
package app.topup.net;

import java.util.ArrayList;

public class CountryList
{
    public String password = "";
    public ArrayList<OperatorInfo> countries = new ArrayList<>();
}

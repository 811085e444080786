/*
 * Parses one delimited access-number record into an AccessNumber holding the number, location
 * fields and an enabled flag, and prints it for debugging. parse treats colons as semicolons and
 * then chooses fields by how many parts there are. Location fields it does not fill keep the
 * localized R.string.all default.
 */
package app.accessnumber;

import androidx.paging.f1_2;

import com.cybtel.app.R;

public class AccessNumber {
  public String country = f1_2.h(R.string.all);
  public String state = f1_2.h(R.string.all);
  public String city = f1_2.h(R.string.all);
  public String number = "";
  public boolean enabled = false;

  /**
   * Four parts read as number;state;country;flag, five as number;city;state;country;flag, and
   * three as number and third-part flag only. Any other count keeps every default, including an
   * empty number. Java's split drops trailing empty parts, so "123;a;b;" counts as three.
   */
  public static AccessNumber parse(String rawString) {
    String string1 = rawString.replaceAll(":", ";");
    AccessNumber accessNumber = new AccessNumber();

    if (string1.contains(";")) {
      String[] parts = string1.split(";");

      if (parts.length == 4) {
        accessNumber.number = parts[0];
        accessNumber.state = parts[1];
        accessNumber.country = parts[2];

        try {
          int numVal = Integer.parseInt(parts[3]);
          // Any nonzero flag, such as "2" or "-1", enables the number. A non-numeric flag is
          // printed and leaves enabled false.
          accessNumber.enabled = numVal != 0;
        } catch (NumberFormatException e) {
          e.printStackTrace();
        }
      } else if (parts.length == 5) {
        accessNumber.number = parts[0];
        accessNumber.city = parts[1];
        accessNumber.state = parts[2];
        accessNumber.country = parts[3];

        try {
          int numVal = Integer.parseInt(parts[4]);
          accessNumber.enabled = numVal != 0;
        } catch (NumberFormatException e) {
          e.printStackTrace();
        }
      } else if (parts.length == 3) {
        accessNumber.number = parts[0];
        try {
          accessNumber.enabled = Integer.parseInt(parts[2]) != 0;
        } catch (NumberFormatException e) {
          e.printStackTrace();
        }
      }
    } else {
      // Input with no separator becomes the whole number, with all location fields at their
      // defaults and enabled false.
      accessNumber.number = string1;
    }

    return accessNumber;
  }

  @Override
  public String toString() {
    return "AccessNumber{" +
            "country='" + country + '\'' +
            ", state='" + state + '\'' +
            ", city='" + city + '\'' +
            ", number='" + number + '\'' +
            ", isEnable=" + enabled +
            '}';
  }
}

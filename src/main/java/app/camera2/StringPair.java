/*
 * Mutable pair of two public strings, assigned in constructor argument order.
 */
package app.camera2;

public class StringPair {

    public String first;
    public String second;

    public StringPair(String mobileNo, String name) {
        this.first = mobileNo;
        this.second = name;
    }

}

/*
 * Holds an id and display name, defaulting to 0 and an empty string.
 */
package app.topup.net;

public class OperatorInfo {
    public String name;
    public int id;

    public OperatorInfo() {
        this.name = "";
        this.id = 0;
    }

    public OperatorInfo(int id, String name) {
        this.name = name;
        this.id = id;
    }
}

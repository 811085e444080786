/*
 * Mutable holder of five public string fields, all null until assigned.
 */
package app.model;

public class StringHolder {
    public String first;
    public String second;
    public String third;
    public String fourth;
    public String fifth;
}

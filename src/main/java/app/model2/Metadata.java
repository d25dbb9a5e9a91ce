/*
 * Plain mutable holder of text fields and two integer values.
 */
package app.model2;

public class Metadata {
    public String summary;
    public int count;
    public String label;
    public String value;
    public String name;
    public String sku;
    public int code;
}

/*
 * Mutable holder for two strings, exposed both as public fields and through getters and setters
 * that do no checks.
 */
package app.model;

public class StringPair {
    public String second;
    public String first;

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setFirst(String first) {
        this.first = first;
    }
}

/*
 * Pairs a name with a count, both set by the constructor.
 */
package app.model;

public class NamedCount {
    public String name;
    public int count;

    public NamedCount(int id, String name, int count) {
        this.name = name;
        this.count = count;
    }
}

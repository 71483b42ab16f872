/*
 * Pairs an integer id with a name, both set once by the constructor.
 */
package app.model;

public class IdName {
    public int id;
    public String name;

    public IdName(int id, String name) {
        this.id = id;
        this.name = name;
    }
}

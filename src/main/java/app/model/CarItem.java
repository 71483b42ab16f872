/*
 * Holder tying a car's id and title to the id of its maker group.
 */
package app.model;

/**
 * A car of a maker group.
 */
public class CarItem {
    public int id, groupId;
    public String title;

    public CarItem(int id, String title, int groupId) {
        this.id = id;
        this.title = title;
        this.groupId = groupId;
    }
}

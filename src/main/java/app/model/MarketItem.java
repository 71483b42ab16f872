/*
 * Generic int, int, string triple. What status means depends on which of the two uses built the
 * item.
 */
package app.model;

/**
 * An id with a number and a title: a time slot (hour, 1 = free, label) or a market group (id,
 * image resource, title).
 */
public class MarketItem {
    public int id, status;
    public String title;

    public MarketItem(int id, int status, String title) {
        this.id = id;
        this.status = status;
        this.title = title;
    }
}

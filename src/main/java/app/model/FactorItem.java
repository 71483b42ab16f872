/*
 * Holder of one cart row. It ties product pid to its store uid, with the unit price and count kept
 * as ints.
 */
package app.model;

/**
 * A cart row: product pid of store uid, unit price and count.
 */
public class FactorItem {
    public int id, uid, pid, price, count;
    public String title;

    public FactorItem(int id, int uid, int pid, int price, int count, String title) {
        this.id = id;
        this.uid = uid;
        this.pid = pid;
        this.price = price;
        this.count = count;
        this.title = title;
    }
}

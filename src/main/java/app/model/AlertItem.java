/*
 * Holder of one price alert. The id and both price bounds are kept as text; only the active flag
 * is an int.
 */
package app.model;

/**
 * A price alert of the user; active 1 means on.
 */
public class AlertItem {
    public String id, brand, price1, price2, date;
    public int active;

    public AlertItem(String id, String brand, String price1, String price2, String date, int active) {
        this.id = id;
        this.brand = brand;
        this.price1 = price1;
        this.price2 = price2;
        this.date = date;
        this.active = active;
    }
}

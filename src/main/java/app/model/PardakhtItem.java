/*
 * Holder of one payment record. Every value except id, including the price and the tracking id, is
 * kept as text.
 */
package app.model;

/**
 * One payment of the user; type is the order type as text.
 */
public class PardakhtItem {
    public int id;
    public String date, trackId, price, type, title;

    public PardakhtItem(int id, String date, String trackId, String price, String type, String title) {
        this.id = id;
        this.date = date;
        this.trackId = trackId;
        this.price = price;
        this.type = type;
        this.title = title;
    }
}

/*
 * Holder of one inspection order. Only id and status are numbers; date, order, advert and price
 * are stored as text.
 */
package app.model;

/**
 * One inspection order of the user.
 */
public class KarshenasItem {
    public int id, status;
    public String date, order, advert, price;

    public KarshenasItem(int id, String date, String order, String advert, String price, int status) {
        this.id = id;
        this.date = date;
        this.order = order;
        this.advert = advert;
        this.price = price;
        this.status = status;
    }
}

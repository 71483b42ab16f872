/*
 * Holder of one price banner row. The descriptive fields are text, while price and its percent
 * change are ints, so a change can only be a whole percent.
 */
package app.model;

/**
 * One car price of the price banner; change is the percent change.
 */
public class BannerItem {
    public String model, type, year, updateTime;
    public int price, change;

    public BannerItem(String model, String type, String year, String updateTime, int price, int change) {
        this.model = model;
        this.type = type;
        this.year = year;
        this.updateTime = updateTime;
        this.price = price;
        this.change = change;
    }
}

package app.model;

/**
 * The constructor takes amount, currency, count, which is not the field order.
 */
public class PriceInfo {
    public int amount, count;
    public String currency;

    public PriceInfo(int amount, String currency, int count) {
        this.amount = amount;
        this.count = count;
        this.currency = currency;
    }



}

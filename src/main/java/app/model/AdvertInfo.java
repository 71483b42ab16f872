/*
 * Holds one advert's title, model, price and mileage as public fields with no checks.
 */
package app.model;

public class AdvertInfo {
    public int mileage;
    public String title, model, price ;

}

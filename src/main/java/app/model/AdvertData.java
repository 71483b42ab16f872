/*
 * Mutable bag of one advert's detail fields with no constructor, so every field stays 0 or null
 * until it is assigned.
 */
package app.model;

/**
 * The full details of one advert, filled field by field from the detail reply.
 */
public class AdvertData {
    public int id, adType, group, expert, chassisState;
    public String images, title, price, date, phone, brandType, model, body, kilometer, fuelType, insurance,
            colorExt, gearbox, description, plateType, city;
}

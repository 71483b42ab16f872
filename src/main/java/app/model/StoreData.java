/*
 * Mutable bag of one store's details, all text and null until assigned.
 */
package app.model;

/**
 * The details of one store.
 */
public class StoreData {
    public String name, category, manager, phone, address, location, image;
}

/*
 * Mutable bag of showroom details, all text and null until assigned.
 */
package app.model;

/**
 * The details of one showroom.
 */
public class NamayeshgahInfo {
    public String name, descript, address, phone, uname, images, location, mobile;
}

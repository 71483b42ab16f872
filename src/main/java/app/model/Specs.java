/*
 * Groups listing details such as fuel, gearbox and year as plain public strings, with no checks.
 */
package app.model;

public class Specs {
    public String fuel, gearbox, color, engine, year;
    public String name, image, address, title;
}

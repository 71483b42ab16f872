/*
 * One class serves two shapes of record. Each constructor fills only its own fields and leaves the
 * rest null or 0.
 */
package app.model;

/**
 * A car wash branch (id, title, address, phone) or one of the user's wash bookings.
 */
public class CarvashItem {
    public int id, status;
    public String title, header, rangeStart, rangeEnd;
    public String date, time, brand, name, description, dater;

    /**
     * Branch form: the address is stored in header and the phone in rangeStart, so code showing a
     * branch must read them from those fields.
     */
    public CarvashItem(int id, String title, String address, String phone, String rangeEnd) {
        this.id = id;
        this.title = title;
        this.header = address;
        this.rangeStart = phone;
        this.rangeEnd = rangeEnd;
    }

    /**
     * Booking form: header, rangeStart and rangeEnd stay null here.
     */
    public CarvashItem(int id, String title, String date, String time, String brand, String name, String description, String dater, int status) {
        this.id = id;
        this.title = title;
        this.date = date;
        this.time = time;
        this.brand = brand;
        this.name = name;
        this.description = description;
        this.dater = dater;
        this.status = status;
    }
}

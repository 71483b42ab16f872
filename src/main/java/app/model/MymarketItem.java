/*
 * Holder of one market booking. The constructor takes name, brand, date, time, descript and
 * nameuser between id and status, and stores each in the field of the same name.
 */
package app.model;

/**
 * One of the user's market bookings.
 */
public class MymarketItem {
    public int id, status;
    public String name, brand, date, time, descript, nameuser;

    public MymarketItem(int id, String name, String brand, String date, String time, String descript, String nameuser, int status) {
        this.id = id;
        this.name = name;
        this.brand = brand;
        this.date = date;
        this.time = time;
        this.descript = descript;
        this.nameuser = nameuser;
        this.status = status;
    }
}

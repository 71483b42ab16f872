/*
 * Holder of one showroom row. All fields are set once by the constructor, and images is kept as a
 * single string.
 */
package app.model;

/**
 * A showroom of the showroom list.
 */
public class ExhibitionItem {
    public int id;
    public String name, descript, uname, images, address;

    public ExhibitionItem(int id, String name, String descript, String uname, String images, String address) {
        this.id = id;
        this.name = name;
        this.descript = descript;
        this.uname = uname;
        this.images = images;
        this.address = address;
    }
}

/*
 * Serializable holder of one advert row's fields. Every value is set once by the constructor and
 * kept in a public field.
 */
package app.model;

/**
 * One advert row of a list: type 0 is a sale, 1 a request; vip 2 or 3 shows the badge; showroomId 0
 * means no showroom; exp 1 means expert-checked.
 */
public class AdvertItem implements java.io.Serializable {
    public int id, type, vip, showroomId, exp;
    public String title, kilometer, date, price, images, showroomName, city;

    /**
     * The parameter order does not follow the field declarations: vip comes after showroomName,
     * and city comes before showroomId. Callers must pass the values in exactly this sequence.
     */
    public AdvertItem(int id, int type, String title, String kilometer, String date, String price, String images,
                      String showroomName, int vip, String city, int showroomId, int exp) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.kilometer = kilometer;
        this.date = date;
        this.price = price;
        this.images = images;
        this.showroomName = showroomName;
        this.vip = vip;
        this.city = city;
        this.showroomId = showroomId;
        this.exp = exp;
    }
}

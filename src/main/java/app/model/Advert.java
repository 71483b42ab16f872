/*
 * Plain serializable holder for one store product. The constructor takes id, title, price, image,
 * groupId, which is not the order the fields are declared in.
 */
package app.model;

/**
 * A store's product; groupId is the store tab it belongs to.
 */
public class Advert implements java.io.Serializable {
    public int id, groupId;
    public String title, price, image;

    public Advert(int id, String title, String price, String image, int groupId) {
        this.id = id;
        this.title = title;
        this.price = price;
        this.image = image;
        this.groupId = groupId;
    }
}

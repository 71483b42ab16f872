/*
 * Holder of one story row. groupId ties it to its group, and every field is set once by the
 * constructor.
 */
package app.model;

/**
 * An entry of a story list.
 */
public class StoryItem {
    public int id, groupId;
    public String title, descript, image, address;

    public StoryItem(int id, String title, String descript, String image, String address, int groupId) {
        this.id = id;
        this.title = title;
        this.descript = descript;
        this.image = image;
        this.address = address;
        this.groupId = groupId;
    }
}

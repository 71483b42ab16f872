/*
 * Holder of one news entry. likes and views are text and are set only by direct assignment, never
 * by a constructor.
 */
package app.model;

/**
 * A news entry; description is the body (HTML on the detail screen), writer its source.
 */
public class NewsItem {
    public int id;
    public String images, title, date, description, writer, likes, views;

    /**
     * Leaves every field null or 0, so the entry can be filled field by field.
     */
    public NewsItem() {
    }

    public NewsItem(int id, String images, String title, String date, String description, String writer) {
        this.id = id;
        this.images = images;
        this.title = title;
        this.date = date;
        this.description = description;
        this.writer = writer;
    }
}

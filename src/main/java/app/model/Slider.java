/*
 * Holder of one slide's image name, title and int, each set once by the constructor and kept in a
 * public field.
 */
package app.model;

/**
 * A slide: image name, title (the slide's link) and an int (the slide's type).
 */
public class Slider {
    public String image, title;
    public int mileage;

    public Slider(String image, String title, int mileage) {
        this.image = image;
        this.title = title;
        this.mileage = mileage;
    }
}

/*
 * Holder of one menu row. The icon is kept as an int alongside the row's id and title.
 */
package app.model;

/**
 * A row of a navigation menu. The constructor takes id, title, icon, which is not the field order.
 */
public class NavItem {
    public int id, icon;
    public String title;

    public NavItem(int id, String title, int icon) {
        this.id = id;
        this.icon = icon;
        this.title = title;
    }



}

/*
 * Pairs an integer index with a text label, both set by the constructor.
 */
package app.model;

public class IndexedLabel {
    public int index;
    public String label;

    public IndexedLabel(int index, int storeId, String label) {
        this.index = index;
        this.label = label;
    }
}

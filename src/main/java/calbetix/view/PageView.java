/*
 * Records one page's index and whether it is selected.
 */
package calbetix.view;

public class PageView {
    protected int index;
    protected boolean selected;

    public PageView(int index, boolean selected) {
        this.index = index;
        this.selected = selected;
    }
}

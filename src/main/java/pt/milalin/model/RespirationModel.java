/*
 * Holds a spinner entry's fixed text and a selection flag that callers change through setSelected.
 * Nothing else in the class changes after construction.
 */
package pt.milalin.model;

/**
 * One entry of the respiration spinner.
 */
public class RespirationModel {
    private final String content;
    private boolean selected;

    public RespirationModel(String content, boolean selected) {
        this.content = content;
        this.selected = selected;
    }

    public String getContent() {
        return content;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

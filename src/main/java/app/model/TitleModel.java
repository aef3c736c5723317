/*
 * Holds one text value, given at construction.
 */
package app.model;

public class TitleModel {

    public String text;
    public TitleModel(String text) {
        this.text = text;
    }
}

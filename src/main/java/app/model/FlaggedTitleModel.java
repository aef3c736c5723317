/*
 * Holds a text value; the constructor stores text and ignores flag.
 */
package app.model;

public class FlaggedTitleModel {

    public FlaggedTitleModel(String text, boolean flag){
        this.text=text;
    }
    public String text;
}

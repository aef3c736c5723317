/*
 * Holds a name, which only the three-argument constructor sets; that constructor ignores its other
 * arguments.
 */
package app.album;

import java.util.Date;

public class RatioEntry {

    public String name;
    public Date createdAt;

    public RatioEntry(String color,String name,int proCreated){
        this.name=name;
    }
    public RatioEntry(){

    }



}

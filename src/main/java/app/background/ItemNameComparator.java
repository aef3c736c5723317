/*
 * Orders RatioEntry objects by their createdAt values, ascending by that field's compareTo. Any
 * other object fails the cast.
 */
package app.background;

import com.solvalor.newpiceditorrepo.ui.AlbumActivity;

import app.album.RatioEntry;

import java.util.Comparator;

public class ItemNameComparator implements Comparator {
    public ItemNameComparator(AlbumActivity albumActivity) {
    }

    @Override // java.util.Comparator
    public int compare(Object obj, Object obj2) {
        return ((RatioEntry) obj).createdAt.compareTo(((RatioEntry) obj2).createdAt);
    }
}

/*
 * Plain mutable record without behaviour. CategoryLoader sets name and id to the same string, and
 * category, categoryIndex and groupId to the same index.
 */
package model;

import android.graphics.drawable.Drawable;

/**
 * One sound of the catalogue. groupId and soundId (category and item index) make its favourite
 * key; urlIndex is its place in R.array.sounds.
 */
public class MusicItem {
    public String name, id, title;
    public int iconResId;
    public int category, categoryIndex, itemIndex, groupId, soundId, urlIndex;
    // the now-playing tile's background, set when the sound starts
    public Drawable background;
}

/*
 * Turns the fixed name table into MusicCategory objects, one per row, each holding a new MusicItem
 * for every name after the row's first. Each call builds new objects, so callers never share
 * items.
 */
package data;

import android.content.Context;

import com.nordeno.nature.soothing.sounds.R;

import model.MusicCategory;
import model.MusicItem;

import java.util.ArrayList;

/**
 * The sound catalogue. Index 0 is favourites, left empty here and filled by the favourites page;
 * 1 night, 2 ocean, 3 rain, 4 forest, 5 wind and fire, 6 others. Sounds are numbered in this
 * order, the order of R.array.sounds.
 */
public final class CategoryLoader {
    /**
     * Column 0 of each row is the category name; the rest are its sounds.
     */
    public static final String[][] CATALOGUE = {
            {"Favourites"},
            {"Night", "Crickets", "Owls"},
            {"Ocean", "Waves", "Seagulls"},
            {"Rain", "Light Rain", "Thunder"},
            {"Forest", "Birds", "Stream"},
            {"Wind and Fire", "Wind", "Campfire"},
            {"Others", "Clock", "Train"},
    };

    public static ArrayList<MusicCategory> loadCategories(Context context) {
        ArrayList<MusicCategory> categories = new ArrayList<>();
        // Not reset per category, so sounds are numbered across the whole table: Crickets 0, Owls
        // 1, Waves 2, up to Train 11.
        int urlIndex = 0;
        for (int i = 0; i < CATALOGUE.length; i++) {
            MusicCategory category = new MusicCategory();
            category.name = CATALOGUE[i][0];
            // Starting from column 1 skips the name, so the single-entry favourites row gets no
            // items.
            for (int j = 0; j + 1 < CATALOGUE[i].length; j++) {
                MusicItem item = new MusicItem();
                // the name is also the id: the now-playing strip keys its rows by name
                item.name = item.id = CATALOGUE[i][j + 1];
                item.title = category.name + ": " + item.name;
                item.iconResId = R.drawable.sound_icon;
                item.category = item.categoryIndex = item.groupId = i;
                // Restarts at 0 in every category, so Owls is item 1 of category 1, titled "Night:
                // Owls".
                item.itemIndex = item.soundId = j;
                item.urlIndex = urlIndex++;
                category.items.add(item);
            }
            categories.add(category);
        }
        return categories;
    }
}

/*
 * Mutable tab holder; items starts empty and CategoryLoader appends sounds in table order.
 */
package model;

import java.util.ArrayList;

/**
 * One tab of the main screen: its name and its sounds.
 */
public class MusicCategory {
    public String name;
    public ArrayList<MusicItem> items = new ArrayList<>();
}

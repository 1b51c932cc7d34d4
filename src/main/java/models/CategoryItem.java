/*
 * Holds a row's name and image URL, both fixed at construction; MoreItem adds a link on top.
 */
package models;

/**
 * One category row: its name and image.
 */
public class CategoryItem {

    private final String name;
    private final String imageUrl;

    public CategoryItem(String name, String imageUrl) {
        this.name = name;
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}

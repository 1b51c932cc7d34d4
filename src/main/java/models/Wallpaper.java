package models;

/**
 * One wallpaper of the bundled or remote list. Two wallpapers are the same when their ids are, so
 * a favourite read back from storage matches the one on screen.
 */
public class Wallpaper {

    private final int id;
    private final String category;
    private final String title;
    private final String image;

    public Wallpaper(int id, String category, String title, String image) {
        this.id = id;
        this.category = category;
        this.title = title;
        this.image = image;
    }

    /**
     * The name is the JSON title, not the category.
     */
    public String getName() {
        return title;
    }

    public String getImageUrl() {
        return image;
    }

    public String getCategory() {
        return category;
    }

    @Override
    public boolean equals(Object other) {
        // Only the id counts: two wallpapers with id 7 are equal even when their titles or images
        // differ.
        return other instanceof Wallpaper && ((Wallpaper) other).id == id;
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals, so hashed sets and maps also key by id.
        return id;
    }
}

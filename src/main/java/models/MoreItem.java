package models;

/**
 * One "more apps" row: its name, image and the link it opens.
 */
public class MoreItem extends CategoryItem {

    private final String url;

    public MoreItem(String name, String imageUrl, String url) {
        super(name, imageUrl);
        // Read from each "MoreApps" entry's "url" field.
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}

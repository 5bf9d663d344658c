package imageevent;

/**
 * A web page asked to save image imageUrl.
 */
public class ImageSaveEvent {
    private String tag;
    private String imageUrl;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}

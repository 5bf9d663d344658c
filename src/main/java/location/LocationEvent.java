package location;

/** Bus event carrying a location fact for a page; type 3 = the distance to a user. */
public class LocationEvent {

    private int type;
    private String distance;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}

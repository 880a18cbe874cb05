/*
 * Holds a failed load's request parameters; each is boxed, so null can mark one that was not sent.
 */
package pellevan.saykit.core;

/**
 * What a failed load was asked with: the floor and its index, the payload and the fetch id.
 */
public final class AdLoadInfo {
    public final Float floor;
    public final Integer floorIndex;
    public final String payload;
    public final Integer fid;

    public AdLoadInfo(Float floor, Integer floorIndex, String payload, Integer fid) {
        this.floor = floor;
        this.floorIndex = floorIndex;
        this.payload = payload;
        this.fid = fid;
    }
}

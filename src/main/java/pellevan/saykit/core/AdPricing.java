/*
 * Holds mutable pricing data for one ad: a type string, an integer timestamp and a CPM value, all
 * read and replaced through plain getters and setters.
 */
package pellevan.saykit.core;

public final class AdPricing {

    /**
     * The constructor does not set this field, so it reads as 0.0f until setCPM is called.
     */
    private float CPM;

    private String Type;

    private int Timestamp;

    public AdPricing(String str, int i) {
        this.Type = str;
        this.Timestamp = i;
    }

    public final float getCPM() {
        return this.CPM;
    }

    public final int getTimestamp() {
        return this.Timestamp;
    }

    public final String getType() {
        return this.Type;
    }

    public final void setCPM(float f) {
        this.CPM = f;
    }

    public final void setTimestamp(int i) {
        this.Timestamp = i;
    }

    public final void setType(String str) {
        this.Type = str;
    }
}

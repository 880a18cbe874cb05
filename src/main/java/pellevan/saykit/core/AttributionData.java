/*
 * Mutable holder for an attribution string and its token. Both start as empty strings, so the
 * getters return non-null values until a setter runs; the setters store whatever they are given,
 * null included.
 */
package pellevan.saykit.core;

public final class AttributionData {
    private String Attribution;
    private String AttributionToken;

    public AttributionData() {
        this.Attribution = "";
        this.AttributionToken = "";
    }

    public final String getAttribution() {
        return this.Attribution;
    }

    public final String getAttributionToken() {
        return this.AttributionToken;
    }

    public final void setAttribution(final String attribution) {
        this.Attribution = attribution;
    }

    public final void setAttributionToken(final String attributionToken) {
        this.AttributionToken = attributionToken;
    }
}

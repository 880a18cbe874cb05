// Stand-in for com.vungle.ads.internal.model.AdPayload of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.vungle.ads.internal.model;

public class AdPayload {
    /**
     * Never set here, so adUnit() gives null, unlike Vungle's parsed payloads.
     */
    private AdUnit adUnit;

    public AdUnit adUnit() {
        return adUnit;
    }

    public static class AdUnit {
        private String campaign;
        private TemplateSettings templateSettings;

        public String getCampaign() {
            return campaign;
        }

        public TemplateSettings getTemplateSettings() {
            return templateSettings;
        }
    }

    public static class CacheableReplacement {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class TemplateSettings {
    }
}

// Stand-in for com.explorestack.protobuf.adcom.Ad of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.explorestack.protobuf.adcom;

/**
 * Fields are never set, so getId, getDisplay, getVideo, getAdm and getBanner give null, where
 * generated protobuf getters give default values, never null.
 */
public class Ad {
    private String id;
    private final java.util.List<String> bundle = new java.util.ArrayList<>();
    private final java.util.List<String> adomain = new java.util.ArrayList<>();
    private Display display;
    private Video video;
    private final java.util.List<com.explorestack.protobuf.Any> extProto = new java.util.ArrayList<>();

    public String getId() {
        return id;
    }

    public String getBundle(int index) {
        return bundle.get(index);
    }

    public String getAdomain(int index) {
        return adomain.get(index);
    }

    public Display getDisplay() {
        return display;
    }

    public Video getVideo() {
        return video;
    }

    public java.util.List<com.explorestack.protobuf.Any> getExtProtoList() {
        return extProto;
    }

    public static class Display {
        private String adm;
        private Banner banner;

        public String getAdm() {
            return adm;
        }

        public Banner getBanner() {
            return banner;
        }

        public static class Banner {
            private final java.util.List<com.explorestack.protobuf.Any> extProto = new java.util.ArrayList<>();

            public java.util.List<com.explorestack.protobuf.Any> getExtProtoList() {
                return extProto;
            }
        }
    }

    public static class Video {
        private String adm;

        public String getAdm() {
            return adm;
        }
    }
}

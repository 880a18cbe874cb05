package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Cleans text that comes from configuration or scripts: no surrounding blanks and no control
 * characters; null becomes empty.
 */
final class TextSanitizer {
    private TextSanitizer() {
    }

    static String sanitize(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder clean = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!Character.isISOControl(c)) {
                clean.append(c);
            }
        }
        return clean.toString().trim();
    }
}

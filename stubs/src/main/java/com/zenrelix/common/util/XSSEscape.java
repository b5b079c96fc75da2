// Stands in for the platform's XSSEscape: a file path with dangerous characters and parent steps taken out.
package com.zenrelix.common.util;

public class XSSEscape {

    public static String escapePath(String path) {
        String clean = path.replaceAll("[<>\"'|?*\\x00-\\x1f]", "");
        while (clean.contains("../") || clean.contains("..\\")) {
            clean = clean.replace("../", "").replace("..\\", "");
        }
        return clean;
    }
}

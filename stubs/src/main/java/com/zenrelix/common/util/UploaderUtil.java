// Stands in for the platform's UploaderUtil: download links that carry a file token.
package com.zenrelix.common.util;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class UploaderUtil {

    public static String uploaderFile(String token) {
        return uploaderFile("/api/file/Download?encryption=", token);
    }

    public static String uploaderFile(String prefix, String token) {
        return prefix + URLEncoder.encode(token, StandardCharsets.UTF_8);
    }
}

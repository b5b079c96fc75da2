// Stands in for the platform's UploadUtil: stores a file in the local file store (fileType names its folder, see ConfigValueUtil).
package com.zenrelix.common.util.file;

import cn.hutool.core.io.FileUtil;

public class UploadUtil {

    public static void uploadFile(String fileType, String filePath, String folder, String fileName) {
        FileUtil.copy(FileUtil.file(filePath), FileUtil.file(FileUtil.file(fileType, folder), fileName), true);
    }
}

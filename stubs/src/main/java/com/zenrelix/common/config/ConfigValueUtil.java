// Stands in for the platform's ConfigValueUtil: file paths from the settings; the file store is a local folder, named by getFileType().
package com.zenrelix.common.config;

import cn.hutool.core.io.FileUtil;

import java.io.File;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class ConfigValueUtil {

    @Value("${platform.temporary-file-path:${java.io.tmpdir}/inspection/temporary}")
    private String temporaryFilePath;

    @Value("${platform.file-store-path:${java.io.tmpdir}/inspection/files}")
    private String fileStorePath;

    public String getTemporaryFilePath() {
        return FileUtil.mkdir(temporaryFilePath).getAbsolutePath() + File.separator;
    }

    public String getFileType() {
        return fileStorePath;
    }
}

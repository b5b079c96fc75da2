// Stands in for the platform's dictionary data (BASE_DICTIONARY_DATA): one value of a dictionary, known by its type id and type code.
package com.zenrelix.system.base.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

@Data
@TableName("BASE_DICTIONARY_DATA")
public class DictionaryDataEntity {
    private String id;
    private String dictionaryTypeId;
    private String dictionaryTypeCode;
    private String enCode;
    private String fullName;
}

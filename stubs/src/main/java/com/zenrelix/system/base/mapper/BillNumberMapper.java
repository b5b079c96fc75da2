// Stands in for the platform's bill-number counters (BASE_BILL_NUMBER): one counter per rule.
package com.zenrelix.system.base.mapper;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

public interface BillNumberMapper {

    @Insert("INSERT INTO BASE_BILL_NUMBER (EN_CODE, SEQ) VALUES (#{rule}, 1) ON DUPLICATE KEY UPDATE SEQ = SEQ + 1")
    int next(@Param("rule") String rule);

    @Select("SELECT SEQ FROM BASE_BILL_NUMBER WHERE EN_CODE = #{rule}")
    long current(@Param("rule") String rule);
}

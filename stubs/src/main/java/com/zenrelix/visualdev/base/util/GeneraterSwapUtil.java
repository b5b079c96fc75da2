// Stands in for the platform's GeneraterSwapUtil: bill numbers, dictionary names, switch texts and user names.
package com.zenrelix.visualdev.base.util;

import cn.hutool.core.util.StrUtil;

import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.system.base.entity.DictionaryDataEntity;
import com.zenrelix.system.base.mapper.BillNumberMapper;
import com.zenrelix.system.permission.util.BaseDataUtil;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class GeneraterSwapUtil {

    @Autowired
    private BillNumberMapper billNumberMapper;

    @Autowired
    private BaseDataUtil baseDataUtil;

    /** A new code for the rule: rule, today as yyyyMMdd, then the rule's next counter value (kept in BASE_BILL_NUMBER). */
    @Transactional(rollbackFor = Exception.class)
    public String getBillNumber(String rule, boolean flag) throws DataException {
        if (StrUtil.isBlank(rule)) {
            throw new DataException("单据规则不能为空");
        }
        billNumberMapper.next(rule);
        return rule + DateUtil.dateNow("yyyyMMdd") + String.format("%04d", billNumberMapper.current(rule));
    }

    public String getDicName(Object value, String dictionaryId) {
        return baseDataUtil.dictName(value, DictionaryDataEntity::getDictionaryTypeId, dictionaryId);
    }

    public String switchSelectValue(String value, String activeTxt, String inactiveTxt) {
        return "1".equals(value) ? activeTxt : "0".equals(value) ? inactiveTxt : value;
    }

    public String userSelectValues(String ids) {
        return baseDataUtil.userNames(ids, true);
    }

    public String userSelectValueNoAccount(String id) {
        return baseDataUtil.userNames(id, false);
    }
}

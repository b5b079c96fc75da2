// Stands in for the platform's AuthorizeService. Data permissions are not rebuilt: nobody is restricted, the query wrapper comes back unchanged.
package com.zenrelix.system.permission.service;

import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;

import org.springframework.stereotype.Service;

@Service
public class AuthorizeService {

    public Object getCondition(AuthorizeConditionModel conditionModel) {
        return conditionModel.getObj();
    }
}

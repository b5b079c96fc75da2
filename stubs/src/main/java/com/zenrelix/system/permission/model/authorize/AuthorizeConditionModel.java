// Stands in for the platform's AuthorizeConditionModel: a query wrapper to restrict by data permissions of a menu and table.
package com.zenrelix.system.permission.model.authorize;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class AuthorizeConditionModel {
    private Object obj;
    private String moduleId;
    private String tableName;
}

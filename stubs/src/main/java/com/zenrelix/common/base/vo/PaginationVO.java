// Stands in for the platform's PaginationVO: the paging of an answered list.
package com.zenrelix.common.base.vo;

import lombok.Data;

@Data
public class PaginationVO {
    private Long currentPage;
    private Long pageSize;
    private Long total;
}

// Stands in for the platform's PageListVO: one page of rows and its paging.
package com.zenrelix.common.base.vo;

import java.util.List;

import lombok.Data;

@Data
public class PageListVO<T> {
    private List<T> list;
    private PaginationVO pagination;
}

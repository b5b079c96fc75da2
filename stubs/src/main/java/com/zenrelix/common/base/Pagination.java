// Stands in for the platform's Pagination: paging and sorting of a list request.
package com.zenrelix.common.base;

import java.util.List;

import lombok.Data;

@Data
public class Pagination {
    private long currentPage = 1;
    private long pageSize = 20;
    private String sidx = "";
    private String sort = "desc";
    private long total;

    public <T> List<T> setData(List<T> data, long total) {
        this.total = total;
        return data;
    }
}

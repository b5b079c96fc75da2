/*
 * Delete flag values as stored integers, 0 for not deleted and 1 for deleted, read through
 * getDelete.
 */
package com.zenrelix.inspection.utils;

/**
 * 删除标志（0未删除 1已删除）
 */
public enum DeleteMarkEnum {
    NOT_DELETE(0),
    DELETED(1);

    private final int delete;

    DeleteMarkEnum(int delete) {
        this.delete = delete;
    }

    public int getDelete() {
        return delete;
    }
}

/*
 * Spring component whose single method is registered as a scheduled task; it logs a line and
 * delegates order creation to the injected inspection order service.
 */
package com.zenrelix.inspection.utils;

import com.zenrelix.common.annotation.JsbosTask;
import com.zenrelix.inspection.service.OsInspectionOrderService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class InspectionTask {

    Logger logger = LoggerFactory.getLogger(InspectionTask.class);

    @Autowired
    private OsInspectionOrderService osInspectionOrderService;

    /**
     * The cron fields read second 0, minute 30, hour 23, any day and month, so the task fires
     * daily at 23:30.
     */
    @JsbosTask(fullName = "自动生成巡检任务", description = "自动生成巡检任务", cron = "0 30 23 * * ?")
    public void createTomorrowOrder(){
        logger.info("定时生成第二天的巡检任务");
        osInspectionOrderService.createTomorrowOrder();
    }
}

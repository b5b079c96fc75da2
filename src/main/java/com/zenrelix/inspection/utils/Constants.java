/*
 * Holds shared static strings for inspection orders: a code, a message template name and a message
 * title.
 */
package com.zenrelix.inspection.utils;

public class Constants {
    public static String INSPECT_CODE="Inspect";
    public static String INSPECT_ORDER_MESSAGE_TEMPLATE = "InspectOrderMessage";
    public static String INSPECT_ORDER_MESSAGE_TITLE = "您有新的巡检任务";

}

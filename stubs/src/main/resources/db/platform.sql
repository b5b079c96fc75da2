-- Stands in for the platform's own tables: users, dictionaries, message templates, sent messages and bill-number counters, with a small seed.
CREATE TABLE IF NOT EXISTS BASE_USER (
    ID varchar(50) NOT NULL PRIMARY KEY,
    ACCOUNT varchar(50) NOT NULL,
    REAL_NAME varchar(50),
    IS_ADMINISTRATOR int NOT NULL DEFAULT 0
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS BASE_DICTIONARY_DATA (
    ID varchar(50) NOT NULL PRIMARY KEY,
    DICTIONARY_TYPE_ID varchar(50) NOT NULL,
    DICTIONARY_TYPE_CODE varchar(50) NOT NULL,
    EN_CODE varchar(50) NOT NULL,
    FULL_NAME varchar(100) NOT NULL,
    UNIQUE KEY UK_DICTIONARY_TYPE_ID (DICTIONARY_TYPE_ID, EN_CODE),
    UNIQUE KEY UK_DICTIONARY_TYPE_CODE (DICTIONARY_TYPE_CODE, EN_CODE)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS BASE_MESSAGE_TEMPLATE (
    ID varchar(50) NOT NULL PRIMARY KEY,
    EN_CODE varchar(50) NOT NULL,
    FULL_NAME varchar(100),
    TITLE varchar(200),
    CONTENT varchar(1000),
    ENABLED_MARK int NOT NULL DEFAULT 1
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS BASE_MESSAGE (
    ID varchar(50) NOT NULL PRIMARY KEY,
    TYPE int,
    TEMPLATE_ID varchar(50),
    TO_USER_ID varchar(50) NOT NULL,
    TITLE varchar(200),
    CONTENT varchar(1000),
    CREATOR_USER_ID varchar(50),
    CREATOR_TIME datetime
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS BASE_BILL_NUMBER (
    EN_CODE varchar(50) NOT NULL PRIMARY KEY,
    SEQ bigint NOT NULL
) DEFAULT CHARSET = utf8mb4;

INSERT IGNORE INTO BASE_USER (ID, ACCOUNT, REAL_NAME, IS_ADMINISTRATOR) VALUES
    ('admin', 'admin', '管理员', 1),
    ('zhangsan', 'zhangsan', '张三', 0),
    ('lisi', 'lisi', '李四', 0);

INSERT IGNORE INTO BASE_DICTIONARY_DATA (ID, DICTIONARY_TYPE_ID, DICTIONARY_TYPE_CODE, EN_CODE, FULL_NAME) VALUES
    ('TaskStatus-1', '453925132923089669', 'TaskStatus', 'noInspection', '未巡检'),
    ('TaskStatus-2', '453925132923089669', 'TaskStatus', 'duringInspection', '巡检中'),
    ('TaskStatus-3', '453925132923089669', 'TaskStatus', 'alreadyInspection', '已巡检'),
    ('TaskStatus-4', '453925132923089669', 'TaskStatus', 'ignoreInspection', '已忽略'),
    ('ItemStatus-1', '453582866832469189', 'ItemStatus', '10', '正常'),
    ('ItemStatus-2', '453582866832469189', 'ItemStatus', '90', '异常'),
    ('InspectionItemType-1', '449555936885896581', 'InspectionItemType', '1', '设备巡检'),
    ('InspectionItemType-2', '449555936885896581', 'InspectionItemType', '2', '环境巡检'),
    ('InspectionItemType-3', '449555936885896581', 'InspectionItemType', '3', '安全巡检'),
    ('ProjectItemDeal-1', '453925132923089670', 'ProjectItemDeal', '0', '未处理'),
    ('ProjectItemDeal-2', '453925132923089670', 'ProjectItemDeal', '1', '已处理'),
    ('ProjectItemDeal-3', '453925132923089670', 'ProjectItemDeal', '2', '已忽略'),
    ('whether-1', '453925132923089671', 'whether', '1', '是'),
    ('whether-2', '453925132923089671', 'whether', '0', '否');

INSERT IGNORE INTO BASE_MESSAGE_TEMPLATE (ID, EN_CODE, FULL_NAME, TITLE, CONTENT, ENABLED_MARK) VALUES
    ('InspectOrderMessage', 'InspectOrderMessage', '巡检工单通知', '{title}', '巡检工单“{content}”已生成，请按时巡检。', 1);

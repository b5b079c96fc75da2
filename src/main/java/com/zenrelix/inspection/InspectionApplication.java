/*
 * Starts the inspection service as a Spring Boot application, picking up components anywhere under
 * com.zenrelix and MyBatis mappers in any package named mapper below it. It also registers two
 * pagination interceptors: a MyBatis-Plus one with the MariaDB dialect and a PageHelper one with
 * the mariadb dialect.
 */
package com.zenrelix.inspection;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;
import com.github.pagehelper.PageInterceptor;

import java.util.Properties;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;

/**
 * 巡检服务启动类
 */
@SpringBootApplication(scanBasePackages = "com.zenrelix")
@MapperScan("com.zenrelix.**.mapper")
public class InspectionApplication {

    public static void main(String[] args) {
        SpringApplication.run(InspectionApplication.class, args);
    }

    /**
     * 分页插件
     */
    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        // The dialect decides how MyBatis-Plus writes the count query and the limit clause for
        // paged selects.
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.MARIADB));
        return interceptor;
    }

    /**
     * PageHelper 分页插件（报表查询）
     */
    @Bean
    public PageInterceptor pageInterceptor() {
        PageInterceptor interceptor = new PageInterceptor();
        Properties properties = new Properties();
        // Setting helperDialect fixes PageHelper to the mariadb dialect instead of detecting it
        // from the connection.
        properties.setProperty("helperDialect", "mariadb");
        interceptor.setProperties(properties);
        return interceptor;
    }
}

// Stands in for the platform's JsbosTask: marks a bean method that runs on its cron (see JsbosTaskScheduler).
package com.zenrelix.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface JsbosTask {
    String fullName();

    String description() default "";

    String cron();
}

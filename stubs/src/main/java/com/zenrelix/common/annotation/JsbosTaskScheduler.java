// Stands in for the platform's scheduler: every bean method carrying @JsbosTask runs on its cron through Spring's ScheduledTaskRegistrar.
package com.zenrelix.common.annotation;

import java.util.Set;

import org.springframework.aop.support.AopUtils;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.SmartInitializingSingleton;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.core.MethodIntrospector;
import org.springframework.core.annotation.AnnotatedElementUtils;
import org.springframework.scheduling.config.ScheduledTask;
import org.springframework.scheduling.config.ScheduledTaskHolder;
import org.springframework.scheduling.config.ScheduledTaskRegistrar;
import org.springframework.scheduling.support.ScheduledMethodRunnable;
import org.springframework.stereotype.Component;

@Component
public class JsbosTaskScheduler implements BeanPostProcessor, SmartInitializingSingleton, DisposableBean, ScheduledTaskHolder {

    private final ScheduledTaskRegistrar registrar = new ScheduledTaskRegistrar();

    @Override
    public Object postProcessAfterInitialization(Object bean, String beanName) {
        MethodIntrospector.selectMethods(AopUtils.getTargetClass(bean),
                        (MethodIntrospector.MetadataLookup<JsbosTask>) m -> AnnotatedElementUtils.findMergedAnnotation(m, JsbosTask.class))
                .forEach((method, task) -> registrar.addCronTask(
                        new ScheduledMethodRunnable(bean, AopUtils.selectInvocableMethod(method, bean.getClass())), task.cron()));
        return bean;
    }

    @Override
    public void afterSingletonsInstantiated() {
        registrar.afterPropertiesSet();
    }

    @Override
    public Set<ScheduledTask> getScheduledTasks() {
        return registrar.getScheduledTasks();
    }

    @Override
    public void destroy() {
        registrar.destroy();
    }
}

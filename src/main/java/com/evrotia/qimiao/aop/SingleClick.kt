package com.evrotia.qimiao.aop

/**
 *    desc   : 防重复点击注解 (the annotation alone; nothing weaves it here)
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class SingleClick(val value: Long = 1000)


package com.evrotia.qimiao.bus

/**
 * 事件基类: what Bus hands to its listeners.
 */
open class BusEvent

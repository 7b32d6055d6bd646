package com.evrotia.qimiao.bus;

/**
 * 数据更新事件监听器
 */

public interface IBusListener {
    /**
     * @param bus 收到的事件
     */
    void onBusEvent(BusEvent bus);

}

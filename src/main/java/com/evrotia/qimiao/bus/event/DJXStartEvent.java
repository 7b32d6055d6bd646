/*
 * Bus event whose only payload is a public flag saying whether the start succeeded.
 */
package com.evrotia.qimiao.bus.event;

import com.evrotia.qimiao.bus.BusEvent;

public class DJXStartEvent extends BusEvent {

    public boolean isSuccess;

    public DJXStartEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}

/*
 * Bus event whose only payload is a public flag saying whether the start succeeded.
 */
package com.evrotia.qimiao.bus.event;

import com.evrotia.qimiao.bus.BusEvent;

public class DPStartEvent extends BusEvent {

    public boolean isSuccess;

    public DPStartEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}

// Stand-in for the short-drama SDK (not served here): a small catalogue and a plain list player.
package com.bytedance.sdk.djx.params;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

/** The drama-draw widget: in this stand-in the same list as the drama-home widget. */
public class DJXWidgetDrawParams {
    public DJXDramaDetailConfig detailConfig;
    public IDJXDramaHomeListener listener;

    public static DJXWidgetDrawParams obtain() {
        return new DJXWidgetDrawParams();
    }

    public DJXWidgetDrawParams detailConfig(DJXDramaDetailConfig detailConfig) {
        this.detailConfig = detailConfig;
        return this;
    }

    public DJXWidgetDrawParams listener(IDJXDramaHomeListener listener) {
        this.listener = listener;
        return this;
    }
}

// Stand-in for the short-drama SDK (not served here): a small catalogue and a plain list player.
package com.bytedance.sdk.djx.interfaces.listener;

import com.bytedance.sdk.djx.model.DJXDrama;

import java.util.Map;

public abstract class IDJXDramaHomeListener {
    /** A drama in the widget was tapped; its next episode opens after this. */
    public void onItemClick(DJXDrama drama, Map<String, Object> params) {
    }
}

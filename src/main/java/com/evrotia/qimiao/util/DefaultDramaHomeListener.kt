/*
 * Logs each drama home item click after the base handling and then forwards the same drama and map
 * to the optional wrapped listener.
 */
package com.evrotia.qimiao.util

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.orhanobut.logger.Logger

class DefaultDramaHomeListener(private val listener: IDJXDramaHomeListener? = null) : IDJXDramaHomeListener() {
    override fun onItemClick(
        drama: DJXDrama?,
        map: Map<String?, Any?>?
    ) {
        super.onItemClick(drama, map)
        
        Logger.d("onItemClick: $drama, $map")
        
        // With no wrapped listener, the click is only logged and handled by the base class.
        listener?.onItemClick(drama, map)
    }
    
}

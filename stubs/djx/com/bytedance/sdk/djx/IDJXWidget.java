// Stand-in for the short-drama SDK (not served here): a small catalogue and a plain list player.
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

public interface IDJXWidget {
    Fragment getFragment();
}

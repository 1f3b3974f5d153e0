package com.torrelix.test;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own ShadowTabHost (and its TabSpec shadow) puts tab indicators into the TabHost instead of its TabWidget (an old stand-in);
 * these shadows replace them with no methods of its own, so the real TabHost runs, as on a device.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** The same for its TabSpec, whose indicator and content the real TabHost reads. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}

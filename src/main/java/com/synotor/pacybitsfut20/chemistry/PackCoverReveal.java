/*
 * Runs once the free-pack cover fade has had its time, swapping the fading drawable on the pack
 * opener's cover view for the chosen pack's large cover and making the view visible. The pack is
 * read again from the opener when this runs.
 */
package com.synotor.pacybitsfut20.chemistry;

import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.fragments.PackOpenerFragment;
import com.synotor.pacybitsfut20.util.ImageViewExtensionsKt;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

final class PackCoverReveal implements Runnable {
    public static final PackCoverReveal INSTANCE = new PackCoverReveal();

    @Override
    public final void run() {
        ImageViewExtensionsKt.setImage(MainActivity.accessor.getMainActivity().getPackOpenerFragment().getCoverView(), StringUtilsKt.getDrawableResId(PackOpenerFragment.Companion.getPack().getCover() + "_large"));
        ViewExtensionsKt.setInvisible(MainActivity.accessor.getMainActivity().getPackOpenerFragment().getCoverView(), false);
    }
}

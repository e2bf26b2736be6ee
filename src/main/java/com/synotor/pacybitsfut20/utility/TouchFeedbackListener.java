/*
 * Marker interface that adds nothing to View.OnTouchListener, letting the feedback listeners be
 * typed as one group.
 */
package com.synotor.pacybitsfut20.utility;

import android.view.View;

public interface TouchFeedbackListener extends View.OnTouchListener {
}

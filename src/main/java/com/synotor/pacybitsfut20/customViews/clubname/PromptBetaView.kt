package com.synotor.pacybitsfut20.customViews.clubname

import android.content.Context

/**
 * The newer prompt, shown the same way as PromptView.
 */
class PromptBetaView(context: Context) : PromptView(context)

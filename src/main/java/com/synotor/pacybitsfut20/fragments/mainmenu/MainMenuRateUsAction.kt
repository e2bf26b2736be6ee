/*
 * Main menu callback that opens the rate-us social link through tradeHelper; unlike its sibling
 * actions, it logs no analytics event.
 */
package com.synotor.pacybitsfut20.fragments.mainmenu

import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.chemistry.SocialLinks

object MainMenuRateUsAction : () -> Unit {
    override fun invoke() {
        rateUs()
    }
}

private fun rateUs() {
    MyApplication.tradeHelper.openLink(SocialLinks.SocialLink.rateUs)
}

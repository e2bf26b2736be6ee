/*
 * Handles a tap on one star button: it stores that button's tag value as the dialog's rating,
 * hides Not Now in favour of Cancel and Submit, and repaints the stars. All stars are reset to
 * white first, then the first N are painted red.
 */
package com.synotor.pacybitsfut20.customViews.dialogs;

import android.view.View;
import android.widget.ImageView;

import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StarButtonClick extends Lambda implements Function0 {

    final View starButton;
    final RateUsDialog rateUsDialog;

    @Override
    public Object invoke() {
        this.select();
        return Unit.INSTANCE;
    }

    public final void select() {
        ViewExtensionsKt.setInvisible(this.rateUsDialog.getNotNowButton(), true);
        ViewExtensionsKt.setInvisible(this.rateUsDialog.getCancelButton(), false);
        ViewExtensionsKt.setInvisible(this.rateUsDialog.getSubmitButton1(), false);
        // The rating comes from the button's tag, so each star button's tag must hold its star
        // count.
        int selectedRating = ViewExtensionsKt.getTagValue(this.starButton);
        this.rateUsDialog.setRating$app_release(selectedRating);
        Iterator starIterator = this.rateUsDialog.getStars().iterator();

        while(starIterator.hasNext()) {
            ImageView star = (ImageView)starIterator.next();
            star.setImageResource(R.drawable.rate_us_star_white);
        }

        // Light up every star up to the selected rating.
        int i = 0;

        // Example: a tag of 3 paints indices 0 to 2 red and leaves 3 and 4 white; a tag above 5
        // would run past the five-star list and throw.
        for(int count = selectedRating; i < count; ++i) {
            ((ImageView)this.rateUsDialog.getStars().get(i)).setImageResource(R.drawable.rate_us_star_red);
        }

    }

    StarButtonClick(View starButton, RateUsDialog rateUsDialog) {
        super(0);
        this.starButton = starButton;
        this.rateUsDialog = rateUsDialog;
    }
}

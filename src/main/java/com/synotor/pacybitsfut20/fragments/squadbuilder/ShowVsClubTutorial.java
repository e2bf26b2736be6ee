/*
 * Singleton callback that opens the tutorial dialog for the versus club screen. It chooses one of
 * four tutorial types from two stored flags, one for the versus tutorial and one for the seasons
 * tutorial, so each of those parts is added only while it is still unseen. VsClubFragment
 * schedules it with a 300 ms delay when the club tutorial has not been seen.
 */
package com.synotor.pacybitsfut20.fragments.squadbuilder;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.customViews.dialogs.TutorialDialog;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ShowVsClubTutorial extends Lambda implements Function0 {
    public static final ShowVsClubTutorial instance = new ShowVsClubTutorial();

    ShowVsClubTutorial() {
        super(0);
    }

    public final void show() {
        // Both flags false selects the combined type; only one false adds just that part; both
        // true shows the club tutorial alone. The flags are only read here, so whatever marks them
        // seen lives outside this class.
        if (!PrefsStore.instance.getBoolean(PrefKey.seenVersusTutorial) && !PrefsStore.instance.getBoolean(PrefKey.seenSeasonsTutorial)) {
            AppComponents.getDialogTutorial().show(TutorialDialog.TutorialType.vsClubAndGameplayAndSeasonsTutorial);
        } else if (!PrefsStore.instance.getBoolean(PrefKey.seenVersusTutorial)) {
            AppComponents.getDialogTutorial().show(TutorialDialog.TutorialType.vsClubAndGameplayTutorial);
        } else if (!PrefsStore.instance.getBoolean(PrefKey.seenSeasonsTutorial)) {
            AppComponents.getDialogTutorial().show(TutorialDialog.TutorialType.vsClubAndSeasonsTutorial);
        } else {
            AppComponents.getDialogTutorial().show(TutorialDialog.TutorialType.vsClubTutorial);
        }
    }

    @Override
    public Object invoke() {
        show();
        return Unit.INSTANCE;
    }
}

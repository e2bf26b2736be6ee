/*
 * Shows one saved draft squad on a pitch and lets the user slide a sub-results panel in and out.
 * The root view is inflated once and kept across view recreations. Each view getter is a Kotlin
 * lazy that finds its view in that root on first use and then caches it. onCreateView sets up the
 * action bar, hides the top and tab bars, fills the cards from the draft through updateDraftViews,
 * and after a short delay animates the field cards into place. Any options item opens the
 * drop-down, and removeDraft deletes this draft from the saved list and persists that list.
 */
package com.synotor.pacybitsfut20.fragments.draft;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.percentlayout.widget.PercentFrameLayout;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.customViews.CardSmall;
import com.synotor.pacybitsfut20.customViews.CardWithPosition;
import com.synotor.pacybitsfut20.customViews.dropDowns.DropDown;
import com.synotor.pacybitsfut20.chemistry.TeamRating;
import com.synotor.pacybitsfut20.squadhistory.SavedDraft;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.util.AppHelpers;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.ViewAnimationsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;
import com.synotor.pacybitsfut20.utility.AnimationUtils;
import com.synotor.pacybitsfut20.utility.IconTextColorTouchListener;
import com.synotor.pacybitsfut20.utility.TouchFeedbackListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class SavedDraftFragment extends Fragment {
    // Metadata of the lazily initialised properties below.
    static final KProperty[] properties = {
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SavedDraftFragment.class), "dropDown", "getDropDown$app_release()Lcom/synotor/pacybitsfut20/customViews/dropDowns/DropDown;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SavedDraftFragment.class), "linksArea", "getLinksArea()Landroid/widget/FrameLayout;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SavedDraftFragment.class), "field", "getField()Landroidx/percentlayout/widget/PercentFrameLayout;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SavedDraftFragment.class), "finishArea", "getFinishArea()Landroidx/percentlayout/widget/PercentRelativeLayout;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SavedDraftFragment.class), "cardsWithPoss", "getCardsWithPoss()Ljava/util/List;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SavedDraftFragment.class), "cards", "getCards()Ljava/util/List;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SavedDraftFragment.class), "subResButton", "getSubResButton()Landroid/view/View;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SavedDraftFragment.class), "subResButtonText", "getSubResButtonText()Landroid/widget/TextView;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SavedDraftFragment.class), "subResButtonIcon", "getSubResButtonIcon()Landroid/widget/ImageView;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SavedDraftFragment.class), "subResArea", "getSubResArea()Landroid/widget/HorizontalScrollView;"))};
    /**
     * Inflated on the first onCreateView and reused afterwards, so the lazily found views stay
     * valid; every lazy below dereferences it, so none may be read before the first onCreateView.
     */
    private View rootView;
    /**
     * Replaced by the draft's own formation in updateDraftViews; the default only stands until
     * then.
     */
    private String formation;
    /**
     * False while the sub-results area sits pushed down out of view; each toggle flips it once its
     * animations have been started.
     */
    private boolean expanded;
    /**
     * Built on first access only, through the shared DropDownDefaults function.
     */
    private final Lazy dropDown$delegate = LazyKt.lazy(DropDownDefaults.INSTANCE);
    private final Lazy linksArea$delegate;
    private final Lazy field$delegate;
    private final Lazy finishArea$delegate;
    private final Lazy cardsWithPoss$delegate;
    private final Lazy cards$delegate;
    private final Lazy subResButton$delegate;
    private final Lazy subResButtonText$delegate;
    private final Lazy subResButtonIcon$delegate;
    private final Lazy subResArea$delegate;
    /**
     * Starts as an empty SavedDraft; callers are expected to use setDraft before the view is
     * created, since updateDraftViews reads it in onCreateView.
     */
    private SavedDraft draft;
    private HashMap _$_findViewCache;

    /**
     * Slides the sub-results area and its button together by the area's height, in the direction
     * that undoes the current state, and turns the arrow icon half a turn.
     */
    private final void toggleSubResults() {
        // Taps are blocked for the 300 ms that the animations run, so a quick second tap cannot
        // start an overlapping slide and leave the panel offset by the wrong amount.
        ViewExtensionsKt.setTouchEnabled((View)this.getSubResButton(), false);

        AppHelpers.runDelayed(300L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                ViewExtensionsKt.setTouchEnabled((View)SavedDraftFragment.this.getSubResButton(), true);
                return Unit.INSTANCE;
            }
        });
        // The sign picks the direction: with a 200 px tall area, a collapsed panel moves by -200
        // (up into view) and an expanded one by +200 (back down out of sight), matching the
        // +height offset applied in setupSubResults.
        int i = this.expanded ? this.getSubResArea().getHeight() : -this.getSubResArea().getHeight();
        ViewAnimationsKt.translateBy$default((View)this.getSubResArea(), (Number)i, 300L, 0L, null, null, 28, null);
        ViewAnimationsKt.translateBy$default((View)this.getSubResButton(), (Number)i, 300L, 0L, null, null, 28, null);
        // The rotation is relative, so alternating toggles swing the icon back and forth by -180
        // degrees from wherever it currently is.
        this.getSubResButtonIcon().animate().rotationBy(-180.0F).setDuration(300L).start();
        this.expanded = !this.expanded;
    }

    public final View getRootView() {
        return this.rootView;
    }

    public SavedDraftFragment() {
        // Every lazy in this constructor looks up its view through getRootView when it is first
        // read and then keeps that view.
        this.linksArea$delegate = LazyKt.lazy(new Function0<FrameLayout>() {

            @Override
            public FrameLayout invoke() {
                View view = SavedDraftFragment.this.getRootView();
                return (FrameLayout)view.findViewById(R.id.linksArea);
            }
        });
        this.field$delegate = LazyKt.lazy(new Function0<PercentFrameLayout>() {

            @Override
            public PercentFrameLayout invoke() {
                View view = SavedDraftFragment.this.getRootView();
                return (PercentFrameLayout)view.findViewById(R.id.field);
            }
        });
        this.finishArea$delegate = LazyKt.lazy(new Function0<PercentRelativeLayout>() {

            @Override
            public PercentRelativeLayout invoke() {
                View view = SavedDraftFragment.this.getRootView();
                return (PercentRelativeLayout)view.findViewById(R.id.finishArea);
            }
        });
        this.cardsWithPoss$delegate = LazyKt.lazy(new Function0<List<CardWithPosition>>() {

            // Field cards are laid out as card1 ... card11.
            @Override
            public List<CardWithPosition> invoke() {
                // Builds the names card1 through card11, in order, for the eleven field positions.
                String[] names = new String[11];
                for (int i = 0; i < names.length; i++) {
                    names[i] = "card" + (i + 1);
                }
                List<CardWithPosition> cards = new ArrayList<>(names.length);
                for (String name : names) {
                    View view = SavedDraftFragment.this.getRootView();
                    // Each id is resolved from its name at run time, so the list order follows the
                    // names and not the layout order.
                    cards.add((CardWithPosition)view.findViewById(StringUtilsKt.getIdResourceId(name)));
                }
                return cards;
            }
        });
        this.cards$delegate = LazyKt.lazy(new Function0<List<CardSmall>>() {

            // The field cards followed by the remaining cards card12 ... card23.
            @Override
            public List<CardSmall> invoke() {
                List<CardWithPosition> cardsWithPoss = SavedDraftFragment.this.getCardsWithPoss();
                // Holds the CardSmall inside each field card, so indexes 0 to 10 here match the
                // same indexes in cardsWithPoss.
                List<CardSmall> topCards = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cardsWithPoss, 10));
                for (CardWithPosition position : cardsWithPoss) {
                    topCards.add(position.getCard());
                }

                // Names card12 through card23; together with the 11 field cards this gives 23
                // cards, which is the upper bound for the players list indexed in
                // updateDraftViews.
                String[] names = new String[12];
                for (int i = 0; i < names.length; i++) {
                    names[i] = "card" + (i + 12);
                }
                List<CardSmall> otherCards = new ArrayList<>(names.length);
                for (String name : names) {
                    View view = SavedDraftFragment.this.getRootView();
                    otherCards.add((CardSmall)view.findViewById(StringUtilsKt.getIdResourceId(name)));
                }

                // The result lists field cards first and the other cards after them;
                // updateDraftViews relies on this order to map player i to card i.
                return CollectionsKt.plus(topCards, otherCards);
            }
        });
        this.subResButton$delegate = LazyKt.lazy(new Function0<View>() {

            @Override
            public View invoke() {
                View view = SavedDraftFragment.this.getRootView();
                return view.findViewById(R.id.subResButton);
            }
        });
        this.subResButtonText$delegate = LazyKt.lazy(new Function0<TextView>() {

            @Override
            public TextView invoke() {
                View view = SavedDraftFragment.this.getRootView();
                return (TextView)view.findViewById(R.id.subResButtonText);
            }
        });
        this.subResButtonIcon$delegate = LazyKt.lazy(new Function0<ImageView>() {

            @Override
            public ImageView invoke() {
                View view = SavedDraftFragment.this.getRootView();
                return (ImageView)view.findViewById(R.id.subResButtonIcon);
            }
        });
        this.subResArea$delegate = LazyKt.lazy(new Function0<HorizontalScrollView>() {

            @Override
            public HorizontalScrollView invoke() {
                View view = SavedDraftFragment.this.getRootView();
                return (HorizontalScrollView)view.findViewById(R.id.subResArea);
            }
        });
        // Default formation until updateDraftViews copies the draft's formation.
        this.formation = "4-3-3";
        this.draft = new SavedDraft(null, null, 0L, null, 0, 0, 0, 0, null, 511, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Marks this screen as the current fragment on every view creation, including when the
        // cached root view is reused.
        MainActivity.accessor.setCurrentFragment("savedDraft");
        // The sub-results setup runs only with a fresh inflation, so the tap handler and the
        // initial offset are not applied twice to a reused root view.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_saved_draft, container, false);
            this.setupSubResults();
        }

        // Field and links start fully transparent each time; the delayed animation below works on
        // these views after updateDraftViews has placed the cards.
        this.getLinksArea().setAlpha(0.0F);
        this.getField().setAlpha(0.0F);
        ActionBar actionBar = MainActivity.accessor.getMainActivity().getSupportActionBar();
        actionBar.show();
        MainActivity.accessor.getMainActivity().showBanner();
        // The action bar is fetched a second time after showBanner before enabling the up arrow.
        actionBar = MainActivity.accessor.getMainActivity().getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        MainActivity.accessor.getTopBar().hide();
        MainActivity.accessor.getTabBar().hide();
        // Cards, formation, chemistry and rating must be set before the delayed card animation
        // runs, so this comes before runDelayed.
        this.updateDraftViews();
        // The 50 ms delay lets the freshly placed views settle before AnimationUtils moves the
        // field cards onto the pitch.
        AppHelpers.runDelayed(50L, new Function0<Unit>() {

            @Override
            public Unit invoke() {
                AnimationUtils.INSTANCE.animateCardsToField(SavedDraftFragment.this.getCardsWithPoss(), (View)SavedDraftFragment.this.getField(), (ViewGroup)SavedDraftFragment.this.getLinksArea());
                return Unit.INSTANCE;
            }
        });
        return this.rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.options, menu);
    }

    public final SavedDraft getDraft() {
        return this.draft;
    }

    public final void setDraft(SavedDraft draft) {
        this.draft = draft;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Whatever menu item was chosen, the same drop-down opens, anchored on the root view.
        this.getDropDown().show((View)this.rootView);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The kept root view is detached from its old container, because a View may have only one
        // parent and the next onCreateView returns this same view.
        ViewExtensionsKt.removeFromParent(this.rootView);
        this.clearFindViewCache();
    }

    public void clearFindViewCache() {
        // The cache is created on demand, so it may still be null here.
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    /**
     * Each getter below returns the cached value of its lazy, building it on first access.
     */
    public final DropDown getDropDown() {
        Lazy delegate = this.dropDown$delegate;
        KProperty property = properties[0];
        return (DropDown)delegate.getValue();
    }

    public final FrameLayout getLinksArea() {
        Lazy delegate = this.linksArea$delegate;
        KProperty property = properties[1];
        return (FrameLayout)delegate.getValue();
    }

    public final PercentFrameLayout getField() {
        Lazy delegate = this.field$delegate;
        KProperty property = properties[2];
        return (PercentFrameLayout)delegate.getValue();
    }

    public final PercentRelativeLayout getFinishArea() {
        Lazy delegate = this.finishArea$delegate;
        KProperty property = properties[3];
        return (PercentRelativeLayout)delegate.getValue();
    }

    public final List<CardWithPosition> getCardsWithPoss() {
        Lazy delegate = this.cardsWithPoss$delegate;
        KProperty property = properties[4];
        return (List)delegate.getValue();
    }

    public final List<CardSmall> getCards() {
        Lazy delegate = this.cards$delegate;
        KProperty property = properties[5];
        return (List)delegate.getValue();
    }

    public final View getSubResButton() {
        Lazy delegate = this.subResButton$delegate;
        KProperty property = properties[6];
        return (View)delegate.getValue();
    }

    public final TextView getSubResButtonText() {
        Lazy delegate = this.subResButtonText$delegate;
        KProperty property = properties[7];
        return (TextView)delegate.getValue();
    }

    public final ImageView getSubResButtonIcon() {
        Lazy delegate = this.subResButtonIcon$delegate;
        KProperty property = properties[8];
        return (ImageView)delegate.getValue();
    }

    public final HorizontalScrollView getSubResArea() {
        Lazy delegate = this.subResArea$delegate;
        KProperty property = properties[9];
        return (HorizontalScrollView)delegate.getValue();
    }

    public final void setupSubResults() {
        // The button's tap handler recolours its icon and text between draft_blue and white as
        // touch feedback, then toggles the sub-results panel.
        ViewExtensionsKt.setTapHandler((View)this.getSubResButton(), (TouchFeedbackListener)(new IconTextColorTouchListener(this.getSubResButtonIcon(), this.getSubResButtonText(), R.color.draft_blue, R.color.white, new Function0<Unit>() {

            @Override
            public Unit invoke() {
                SavedDraftFragment.this.toggleSubResults();
                return Unit.INSTANCE;
            }
        })));

        // Once laid out, move the sub results area out of sight and then make it visible.
        ViewExtensionsKt.runAfterLayout(this.rootView, new Function0<Unit>() {

            @Override
            public Unit invoke() {
                // A 5 ms slide by the area's own height parks it just below its laid-out place;
                // only after that does the completion callback make it visible, so it never
                // flashes in its open position. This leaves expanded false, matching the state
                // toggleSubResults expects.
                ViewAnimationsKt.translateBy$default((View)SavedDraftFragment.this.getSubResArea(), (Number)SavedDraftFragment.this.getSubResArea().getHeight(), 5L, 0L, null, new Function0<Unit>() {

                    @Override
                    public Unit invoke() {
                        ViewExtensionsKt.setInvisible((View)SavedDraftFragment.this.getSubResArea(), false);
                        return Unit.INSTANCE;
                    }
                }, 12, null);
                return Unit.INSTANCE;
            }
        });
    }

    public final void updateDraftViews() {
        // Player i goes to card i of getCards, so the players list must not be longer than the 23
        // cards.
        List<Player> list = this.draft.getPlayers();
        int size = list.size();

        for (int i = 0; i < size; ++i) {
            // Empty slots clear their card rather than keeping a player from an earlier draft
            // shown in the reused views.
            if (list.get(i).isEmpty()) {
                ((CardSmall)this.getCards().get(i)).clear();
            } else {
                ((CardSmall)this.getCards().get(i)).set(list.get(i));
            }
        }

        this.formation = this.draft.getFormation();
        // Cards are placed for the formation first; chemistry links are then refreshed for the
        // cards in their new places, and the squad rating is updated last.
        MyApplication.Companion.getClubsHelper().placeCards(this.formation, (ViewGroup)this.getField(), (ViewGroup)this.getLinksArea(), this.getCardsWithPoss());
        MyApplication.Companion.getCoinsHelper().refreshChemistry(this.getCardsWithPoss(), (ViewGroup)this.getLinksArea());
        MyApplication.Companion.getRewardsHelper().updateRatingForSquad(this.getCards(), false);

        // The finish area is hidden while any slot of the draft is empty.
        View finishArea = (View)this.getFinishArea();
        Iterable<Player> players = list;
        boolean anyEmpty = false;
        // An empty players list skips the loop, so anyEmpty stays false and the finish area is
        // shown; for 23 players with one empty slot the loop stops at that slot and the area is
        // hidden.
        if (!(players instanceof Collection) || !((Collection)players).isEmpty()) {
            Iterator<Player> iterator = players.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().isEmpty()) {
                    anyEmpty = true;
                    break;
                }
            }
        }

        // Visible only when every slot of the draft holds a player.
        ViewExtensionsKt.setInvisible(finishArea, anyEmpty);
    }

    public final void removeDraft() {
        // Every saved draft whose id equals this draft's id is removed, so duplicates with the
        // same id all go; areEqual also treats two null ids as equal.
        CollectionsKt.removeAll(MyApplication.Companion.getSaveHelper().getSavedDrafts(), new Function1<SavedDraft, Boolean>() {

            @Override
            public Boolean invoke(SavedDraft it) {
                return Intrinsics.areEqual((Object)it.getId(), (Object)SavedDraftFragment.this.getDraft().getId());
            }
        });
        // The whole updated list is written under the savedDrafts key, so the deletion survives a
        // restart before the screen switches.
        PrefsStore.instance.save(MyApplication.Companion.getSaveHelper().getSavedDrafts(), PrefKey.savedDrafts);
        // Opens the saved drafts list once the save has been requested.
        AppHelpers.openFragment$default("savedDrafts", false, 2, null);
    }
}

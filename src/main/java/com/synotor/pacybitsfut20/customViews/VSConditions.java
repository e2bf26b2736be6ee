/*
 * A panel that shows a header above a single-column list of conditions and is positioned just
 * above its parent's top edge. After inflating, the constructor sets up the list with a
 * ConditionsAdapter and makes the clickable area toggle the menu fragment's cards panel. After the
 * first layout, updateHeight sizes the list and the panel from the screen size and the number of
 * squad requirements, and only then is the panel made fully opaque.
 */
package com.synotor.pacybitsfut20.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.adapters.ConditionsAdapter;
import com.synotor.pacybitsfut20.FutData;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VSConditions extends LinearLayout {

    private final Lazy<RecyclerView> recyclerViewDelegate = LazyKt.lazy(new Function0<RecyclerView>() {
        @Override
        public RecyclerView invoke() {
            return (RecyclerView) findViewById(R.id.recyclerView);
        }
    });
    private final Lazy<View> headerAreaDelegate = LazyKt.lazy(new Function0<View>() {
        @Override
        public View invoke() {
            return findViewById(R.id.headerArea);
        }
    });
    private final Lazy<TextView> modeDelegate = LazyKt.lazy(new Function0<TextView>() {
        @Override
        public TextView invoke() {
            return (TextView) findViewById(R.id.header);
        }
    });
    private final Lazy<View> clickableAreaDelegate = LazyKt.lazy(new Function0<View>() {
        @Override
        public View invoke() {
            return findViewById(R.id.clickableArea);
        }
    });
    private final Lazy<ImageView> modeIconDelegate = LazyKt.lazy(new Function0<ImageView>() {
        @Override
        public ImageView invoke() {
            return (ImageView) findViewById(R.id.modeIcon);
        }
    });

    public VSConditions(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.vs_conditions, this);
        // Alpha is set to 1 only after updateHeight has moved the panel above the top edge.
        ViewExtensionsKt.runAfterLayout(this, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                VSConditions.this.updateHeight();
                VSConditions.this.setAlpha(1.0F);
                return Unit.INSTANCE;
            }
        });
        // A grid with a span count of 1 lays items out as a plain vertical list.
        this.getRecyclerView().setLayoutManager(new GridLayoutManager(MainActivity.accessor.getActivity(), 1));
        this.getRecyclerView().setAdapter(new ConditionsAdapter());
        ViewExtensionsKt.setOnClickAction(this.getClickableArea(), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                AppComponents.getMenuFragment().toggleCardsPanel();
                return Unit.INSTANCE;
            }
        });
    }

    // Sizes the list to one row per condition and parks the view just above the top edge
    public final void updateHeight() {
        // The header is one sixth of the panel width, which is 60% of the screen: on a 1080 px
        // wide screen the panel is 648 and the header is 108.
        double headerHeight = FutData.getScreenWidth() * 0.6D / (double)6;
        // Each requirement row is 4.5% of the screen height: 1920 px high with 4 requirements
        // gives 345.6, truncated to 345.
        int recyclerHeight = (int)(FutData.getScreenHeight() * 0.045D * AppComponents.getMenuFragment().getSquadRequirements().size());
        // With the numbers above, the total is 108 + 345 = 453.
        int totalHeight = (int)(headerHeight + recyclerHeight);
        RecyclerView recyclerView = this.getRecyclerView();
        ViewGroup.LayoutParams recyclerParams = this.getRecyclerView().getLayoutParams();
        recyclerParams.height = recyclerHeight;
        recyclerView.setLayoutParams(recyclerParams);
        // The panel's own params are replaced with a fixed 60% screen width and the computed
        // height.
        this.setLayoutParams(new PercentRelativeLayout.LayoutParams((int)(FutData.getScreenWidth() * 0.6D), totalHeight));
        // A y of minus the total height puts the panel's bottom edge at the parent's top.
        this.setY(-(float) totalHeight);
    }

    public final RecyclerView getRecyclerView() {
        return this.recyclerViewDelegate.getValue();
    }

    public final View getHeaderArea() {
        return this.headerAreaDelegate.getValue();
    }

    public final TextView getMode() {
        return this.modeDelegate.getValue();
    }

    public final View getClickableArea() {
        return this.clickableAreaDelegate.getValue();
    }

    public final ImageView getModeIcon() {
        return this.modeIconDelegate.getValue();
    }
}

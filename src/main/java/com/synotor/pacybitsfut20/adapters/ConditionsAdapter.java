/*
 * Shows the list of squad conditions for whichever mode the main activity reports as current:
 * "sbc", "vsSquadBuilder" or "draft". The item count and each holder's bind read the same list for
 * that mode, so the rows stay in step only while the mode and its list do not change between
 * layout and binding. Each row tints a bubble with the mode's colour when its condition is
 * satisfied, or gray when it is not, and shows the condition's title and icon.
 */
package com.synotor.pacybitsfut20.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.AppResources;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.ScreenUtils;
import com.synotor.pacybitsfut20.sbc.SbcCondition;
import com.synotor.pacybitsfut20.util.ImageViewExtensionsKt;
import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

/**
 * Keeps no data of its own; every row count and bind goes back to the current mode's list.
 */
public final class ConditionsAdapter extends RecyclerView.Adapter<ConditionsAdapter.ConditionHolder> {
    public static final class ConditionHolder extends RecyclerView.ViewHolder {
        

        /**
         * The three child views are looked up once in the constructor and reused each time the
         * holder is rebound.
         */
        private ImageView bubble;
        private ImageView icon;
        private TextView description;

        public void bind() {
            SbcCondition condition;
            
            // The condition is picked by adapter position from the list for the current mode. Any
            // other mode falls back to an empty placeholder condition, but getItemCount reports
            // zero rows for such a mode, so normally nothing is bound there.
            switch (MainActivity.accessor.currentMode()) {
                case "sbc": {
                    condition = MainActivity.accessor.getSbcFragment().getSbcSet().getConditions().get(getAdapterPosition());
                    break;
                }
                case "vsSquadBuilder": {
                    condition = AppComponents.getMenuFragment().getSquadRequirements().get(getAdapterPosition());
                    break;
                }
                case "draft": {
                    condition = MyApplication.Companion.getDbcHelper().getDbcData().getConditions().get(getAdapterPosition());
                    break;
                }
                default:
                    condition = new SbcCondition("", "", "", 0);
            }

            // Black stays the colour for any other mode. It is seen only when the condition is
            // satisfied.
            int bubbleColor = Color.BLACK;
            switch (MainActivity.accessor.currentMode()) {
                case "sbc": {
                    bubbleColor = IntUtilsKt.getColor(R.color.sbc_condition_bubble_green);
                    break;
                }
                case "draft": {
                    bubbleColor = IntUtilsKt.getColor(R.color.dbc_blue);
                    break;
                }
                case "vsSquadBuilder": {
                    bubbleColor = IntUtilsKt.getColor(R.color.vs_red);
                    break;
                }
            }
            // An unsatisfied condition is always gray, whatever the mode.
            bubble.setColorFilter(condition.isSatisfied() ? bubbleColor : IntUtilsKt.getColor(R.color.sbc_condition_bubble_gray));

            description.setText(condition.getTitle());

            ImageViewExtensionsKt.loadImage(icon, condition.getIconRes());
            // Only in draft mode is a satisfied condition that is not entity-based tinted black.
            // Every other case clears the filter, because a recycled holder may still carry the
            // tint from an earlier row.
            if ("draft".equals(MainActivity.accessor.currentMode()) && condition.isSatisfied() && !condition.isEntityBased()) {
                ImageViewExtensionsKt.tintImage(icon, Color.BLACK);
            } else {
                icon.clearColorFilter();
            }
        }

        public ConditionHolder(View view) {
            super(view);

            ImageView bubble = view.findViewById(AppResources.ViewIds.bubble);
            this.bubble = bubble;

            ImageView icon = view.findViewById(AppResources.ViewIds.icon);
            this.icon = icon;

            AppCompatTextView description = view.findViewById(AppResources.ViewIds.description);
            this.description = description;
        }


    }

    @Override
    public ConditionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.cell_sbc_condition, parent, false);

        // Rows are sized from the screen, not from the parent. On a 1080×1920 screen the width is
        // round(648.0) = 648 and the height is round(86.4) = 86.
        int width = (int)Math.round(ScreenUtils.getWidth() * 0.6);
        int height = (int)Math.round(ScreenUtils.getHeight() * 0.045);
        view = ViewExtensionsKt.setSize(view, width, height);

        return new ConditionHolder(view);
    }

    @Override
    public void onBindViewHolder(ConditionHolder holder, int position) {
        // The position is not passed on; bind reads getAdapterPosition itself.
        holder.bind();
    }

    @Override
    public int getItemCount() {

        // Must switch over the same modes and lists as bind, or bind could index past the end of a
        // list or show the wrong one.
        switch (MainActivity.accessor.currentMode()) {
            case "sbc": {
                return MainActivity.accessor.getSbcFragment().getSbcSet().getConditions().size();
            }
            case "vsSquadBuilder": {
                return AppComponents.getMenuFragment().getSquadRequirements().size();
            }
            case "draft": {
                return MyApplication.Companion.getDbcHelper().getDbcData().getConditions().size();
            }
            default:
                return 0;
        }
    }
}

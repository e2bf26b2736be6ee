/*
 * Shows a simulated match as a list of events, with one row for each entry in the event list held
 * on SimGameFragment's companion. The adapter reads that shared list directly for both the item
 * count and each row. A change to the list therefore needs a notify call before the RecyclerView
 * shows it. Each row has a left and a right half, and the event's side decides which half is
 * filled while the other half stays blank.
 */
package com.synotor.pacybitsfut20.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.Side;
import com.synotor.pacybitsfut20.customViews.CardSmall;
import com.synotor.pacybitsfut20.customViews.widgets.AutoResizeTextView;
import com.synotor.pacybitsfut20.fragments.sim.SimGameFragment;
import com.synotor.pacybitsfut20.tournament.simulation.MatchEvent;

public final class SimGameAdapter extends RecyclerView.Adapter<SimGameAdapter.SimGameViewHolder> {
   @Override
   public int getItemCount() {
      // The count is read live from the shared list on every call, so a newly added event shows up
      // only after the adapter is told about the insert.
      return SimGameFragment.Companion.getEvents().size();
   }

   @Override
   public SimGameAdapter.SimGameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return this.createHolder(parent, viewType);
   }

   @Override
   public void onBindViewHolder(SimGameAdapter.SimGameViewHolder holder, int position) {
      this.bindEvent(holder, position);
   }

   public void bindEvent(SimGameAdapter.SimGameViewHolder holder, int position) {
      // Position indexes the same shared list that getItemCount measured, so rows appear in the
      // list's event order.
      holder.bindEvent((MatchEvent)SimGameFragment.Companion.getEvents().get(position));
   }

   public SimGameAdapter.SimGameViewHolder createHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
      // only so the layout params from cell_sim_game are applied.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_sim_game, parent, false);
      return new SimGameAdapter.SimGameViewHolder(view);
   }

   public static final class SimGameViewHolder extends RecyclerView.ViewHolder {
      private CardSmall cardLeft;
      private CardSmall cardRight;
      private AutoResizeTextView textLeft;
      private AutoResizeTextView textRight;
      private ImageView redCardLeft;
      private ImageView redCardRight;

      public void bindEvent(MatchEvent event) {
         // Holders are recycled, so every view is reset before binding. Otherwise a goal card or
         // red-card icon from an earlier event would stay on screen. INVISIBLE keeps the layout
         // space.
         this.cardLeft.setVisibility(View.INVISIBLE);
         this.cardRight.setVisibility(View.INVISIBLE);
         this.textLeft.setText("");
         this.textRight.setText("");
         this.redCardLeft.setVisibility(View.INVISIBLE);
         this.redCardRight.setVisibility(View.INVISIBLE);
         // Any event whose side is not left is drawn in the right half.
         if (event.getSide() == Side.left) {
            // Only goals show the player's card and only red cards show the icon; any other event
            // type shows just the text line.
            if (event.getType() == MatchEvent.MatchEventType.goal) {
               this.cardLeft.set(event.getPlayer());
               this.cardLeft.setVisibility(View.VISIBLE);
            } else if (event.getType() == MatchEvent.MatchEventType.redCard) {
               this.redCardLeft.setVisibility(View.VISIBLE);
            }

            // The text is set for every event type on this side; for example, minute 45 gives a
            // line that starts with 45' and is followed by the player's name.
            this.textLeft.setText(String.valueOf(event.getMinute()) + "\' " + event.getPlayer().getName());
         } else {
            if (event.getType() == MatchEvent.MatchEventType.goal) {
               this.cardRight.set(event.getPlayer());
               this.cardRight.setVisibility(View.VISIBLE);
            } else if (event.getType() == MatchEvent.MatchEventType.redCard) {
               this.redCardRight.setVisibility(View.VISIBLE);
            }

            this.textRight.setText(String.valueOf(event.getMinute()) + "\' " + event.getPlayer().getName());
         }

      }

      /**
       * The six views are looked up once per holder, so bindEvent does no lookups while scrolling;
       * each id must exist in cell_sim_game.
       */
      public SimGameViewHolder(View view) {
         super(view);
         this.cardLeft = (CardSmall)view.findViewById(R.id.cardLeft);
         this.cardRight = (CardSmall)view.findViewById(R.id.cardRight);
         this.textLeft = (AutoResizeTextView)view.findViewById(R.id.textLeft);
         this.textRight = (AutoResizeTextView)view.findViewById(R.id.textRight);
         this.redCardLeft = (ImageView)view.findViewById(R.id.redCardLeft);
         this.redCardRight = (ImageView)view.findViewById(R.id.redCardRight);
      }
   }
}

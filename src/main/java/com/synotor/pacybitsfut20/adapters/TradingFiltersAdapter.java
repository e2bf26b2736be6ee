/*
 * Shows the players from the trading-needs dialog's filter list as a grid of small cards, and a
 * tap puts the chosen player into the first free trading slot on the squad screen. The adapter
 * starts hidden and reports zero items until setHidden(false) is called; after that it reads the
 * dialog's list live. A cell is dimmed and locked when the player cache has no count for the
 * player, when the count is not above zero, or when the player is already in the trade. A tap on
 * an unlocked cell fills a slot, sends the slot index and the player id through the multiplayer
 * manager, and hides the dialog.
 */
package com.synotor.pacybitsfut20.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.customViews.CardSmall;
import com.synotor.pacybitsfut20.customViews.TradingCard;
import com.synotor.pacybitsfut20.display.Screen;
import com.synotor.pacybitsfut20.b.h.multiplayer.MultiplayerManager;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TradingFiltersAdapter extends RecyclerView.Adapter<TradingFiltersAdapter.FiltersViewHolder> {
   /**
    * When this is true the grid reports no items; setHidden does not refresh the view, so a notify
    * call must follow any change.
    */
   private boolean hidden;
   /**
    * Cell width in pixels, fixed at construction from the screen size; createHolder derives the
    * cell height from it.
    */
   private final int cellSize;

   @Override
   public int getItemCount() {
      int count;
      if (this.hidden) {
         count = 0;
      } else {
         count = AppComponents.getDialogTradingNeeds().getFiltersPlayers().size();
      }

      return count;
   }

   @Override
   public FiltersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return this.createHolder(parent, viewType);
   }

   @Override
   public void onBindViewHolder(FiltersViewHolder holder, int position) {
      this.bindPlayer(holder, position);
   }

   public void bindPlayer(FiltersViewHolder holder, int position) {
      holder.bindPlayer((Player)AppComponents.getDialogTradingNeeds().getFiltersPlayers().get(position));
   }

   public final void setHidden(boolean value) {
      this.hidden = value;
   }

   /**
    * Rebinds the cell at position after its player left the trade, so it can be picked again.
    * TradingCard passes -1 when no cell shows that player, and then nothing changes.
    */
   public final void removePlayerAt(int position) {
      if (position != -1) {
         this.notifyItemChanged(position);
      }
   }

   public FiltersViewHolder createHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_trading_needs_filters, parent, false);
      // Cells are 1.125 times as tall as they are wide; for example, a cellSize of 200 gives a 200
      // by 225 cell.
      view = ViewExtensionsKt.setSize(view, this.cellSize, this.cellSize * 1.125D);
      return new FiltersViewHolder(view);
   }


   public final boolean getHidden() {
      return this.hidden;
   }

   public TradingFiltersAdapter() {
      this.hidden = true;
      // four cells per row
      double size = MainActivity.Companion.getMainActivity().getResources().getBoolean(R.bool.isTablet) ? Screen.getHeight() * 0.78 * 0.5994 : Screen.getWidth() * 0.9;
      // On a phone 1080 pixels wide, 1080 * 0.9 = 972 and 972 / 4 = 243-pixel cells, truncated to
      // an int; tablets size the grid from the screen height instead, and MainActivity must
      // already exist when this runs.
      this.cellSize = (int)(size / (double)4);
   }

   public final class FiltersViewHolder extends RecyclerView.ViewHolder {
      /**
       * Set while the cell cannot be picked, and also at the start of every tap, so further taps
       * do nothing until the cell is bound again.
       */
      private boolean locked;
      private View itemView;
      private final CardSmall card;
      private final View duplicateBox;
      private final TextView duplicateText;

      static void onCardClicked(FiltersViewHolder holder, Player player) {
         holder.addPlayerToTrade(player);
      }

      private final void addPlayerToTrade(Player player) {
         if (!this.locked) {
            this.locked = true;
            // If the trade is confirmed or locked, the tap only closes the dialog and fills no
            // slot.
            if (!AppComponents.getSquadFragment().isConfirmed() && !AppComponents.getSquadFragment().isTradeLocked()) {
               if (!player.getCanBeAddedToTrade()) {
                  // An untradable player gets a toast while the dialog stays open, and the cell
                  // stays locked until it is rebound.
                  MainActivity.Companion.showToast("You can't add this card to trade.", Toast.LENGTH_SHORT);
                  return;
               }

               // first trading slot that holds no player yet
               TradingCard draggedCard = null;
               int draggedCardIndex;
               Iterator iterator = ((Iterable)AppComponents.getSquadFragment().getCardsLeft()).iterator();
               while (iterator.hasNext()) {
                  TradingCard candidate = (TradingCard)iterator.next();
                  if (candidate.getCard().getPlayer().isEmpty()) {
                     draggedCard = candidate;
                     break;
                  }
               }

               // If every slot is filled, slot 0 is used and its player is overwritten. Otherwise
               // the index comes from the free slot's view tag rather than its list position, so
               // those tags must match the order of getCardsLeft.
               if (draggedCard != null) {
                  draggedCardIndex = ViewExtensionsKt.getTagValue((View)draggedCard);
               } else {
                  draggedCardIndex = 0;
               }

               ((TradingCard) AppComponents.getSquadFragment().getCardsLeft().get(draggedCardIndex)).set(player);
               // Tells the other side which slot was filled: the key is the prefix plus the slot
               // index, for example tradingPickedOutline2, and the value is the player id.
               MyApplication.Companion.getMultiplayerManager().sendMessage("tradingPickedOutline" + draggedCardIndex, this.card.getPlayer().getId());
               AppComponents.getDialogTradingNeeds().hide();
            } else {
               AppComponents.getDialogTradingNeeds().hide();
            }
         }

      }

      public final CardSmall getCard() {
         return this.card;
      }

      public final void bindPlayer(Player player) {
         // Badge, alpha and lock are reset first because a recycled holder may still carry the
         // state of another player.
         this.card.set(player);
         ViewExtensionsKt.setInvisible(this.duplicateBox, true);
         this.itemView.setAlpha(1.0F);
         // The alpha is copied into the cell_alpha tag each time it changes, so the view and the
         // tag agree after every bind.
         this.itemView.setTag(R.id.cell_alpha, 1.0F);
         this.locked = false;
         Object o;
         // A player with no entry in the id counts is dimmed to 0.3 and locked.
         if (PlayerCache.Companion.getIdCounts().get(this.card.getPlayer().getId()) == null) {
            this.locked = true;
            this.itemView.setAlpha(0.3F);
            this.itemView.setTag(R.id.cell_alpha, 0.3F);
         } else {
            o = PlayerCache.Companion.getIdCounts().get(this.card.getPlayer().getId());

            // The cell stays usable only if the count is above zero and the player is not already
            // in the trade. For example, a count of 2 for a player not in the trade shows a badge
            // reading 2, while a count of 0 or a traded player dims and locks the cell.
            if (((Number)o).intValue() > 0 && !AppComponents.getSquadFragment().getTradeCardIds().contains(player.getId())) {
               if (PlayerCache.Companion.getIdCounts().get(this.card.getPlayer().getId()) != null) {
                  o = PlayerCache.Companion.getIdCounts().get(player.getId());

                  if (((Number)o).intValue() > 0) {
                     ViewExtensionsKt.setInvisible(this.duplicateBox, false);
                     this.duplicateText.setText(String.valueOf(PlayerCache.Companion.getIdCounts().get(this.card.getPlayer().getId())));
                  }
               }
            } else {
               this.locked = true;
               this.itemView.setAlpha(0.3F);
               this.itemView.setTag(R.id.cell_alpha, 0.3F);
            }
         }

         // Locked cells stop taking clicks, and addPlayerToTrade also checks the lock itself.
         this.itemView.setClickable(!this.locked);
      }

      public FiltersViewHolder(View view) {
         super(view);
         this.itemView = view;
         this.card = (CardSmall)this.itemView.findViewById(R.id.card);
         this.duplicateBox = this.itemView.findViewById(R.id.duplicateBox);
         this.duplicateText = (TextView)this.itemView.findViewById(R.id.duplicateTextView);

         // The click passes the card's current player, so it always acts on the player most
         // recently bound to this holder.
         ViewExtensionsKt.setOnClickAction(this.itemView, new Function0<Unit>() {
            public Unit invoke() {
               click();
               return Unit.INSTANCE;
            }

            public final void click() {
               FiltersViewHolder.onCardClicked(FiltersViewHolder.this, FiltersViewHolder.this.getCard().getPlayer());
            }
         });
      }
   }
}

/*
 * Runs as a zero-argument Kotlin function: invoke calls load, which walks every card type name
 * from the application's collections helper and keeps each one that is absent from
 * excludedCardTypes and has 10 or more cards. It then writes the kept names into the shared
 * reference, which the caller reads after the call.
 */
package com.synotor.pacybitsfut20.dbcleaderboard;

import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.util.ListUtilsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

// Collects the card types that are not excluded and have at least 10 cards
final class CardListLoader extends Lambda implements Function0 {
   /**
    * Shared with the caller; load replaces its element rather than adding to the list already
    * there.
    */
   final Ref.ObjectRef<ArrayList<String>> colors;
   final List<String> excludedCardTypes;

   CardListLoader(Ref.ObjectRef<ArrayList<String>> colors, List<String> excludedCardTypes) {
      super(0);
      this.colors = colors;
      this.excludedCardTypes = excludedCardTypes;
   }

   @Override
   public Object invoke() {
      this.load();
      return Unit.INSTANCE;
   }

   public final void load() {
      Iterable cardNames = (Iterable) MyApplication.Companion.getCollectionsHelper().getCardNames();
      Collection<String> filtered = new ArrayList<>();
      for (Object element : cardNames) {
         String cardName = (String) element;
         if (!this.excludedCardTypes.contains(cardName)) {
            ArrayList cards = (ArrayList) MyApplication.Companion.getCollectionsHelper().getCardsByName().get(cardName);
            // Exactly 10 cards qualifies; 9 does not.
            if (cards.size() >= 10) {
               filtered.add(cardName);
            }
         }
      }

      this.colors.element = (ArrayList<String>) ListUtilsKt.toArrayList((List) filtered);
   }
}

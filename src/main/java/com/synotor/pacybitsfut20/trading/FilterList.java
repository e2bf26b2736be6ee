/*
 * Supplies the fixed catalogue of trading channels as one ordered list, rebuilt from scratch on
 * every call to getFilters on the shared singleton. Entries fall into four groups: level,
 * collection, card type and special. A separator entry sits between each pair of neighbouring
 * groups, so the list holds 22 entries, 3 of them separators. Each real entry pairs a primary
 * requirement type and threshold with a rating requirement and ends with an integer. No state is
 * kept between calls.
 */
package com.synotor.pacybitsfut20.trading;

import java.util.ArrayList;
import java.util.List;

public final class FilterList {
  /**
   * This is the only instance, since the private constructor below blocks any other, so callers
   * reach getFilters through this field.
   */
  public static final FilterList INSTANCE = new FilterList();

  private FilterList() {
  }

  /**
   * Returns a new mutable ArrayList with new channel objects on each call, so a caller that sorts
   * or removes entries leaves later calls unaffected. The order of the adds below is the order
   * returned.
   */
  public final List<TradingChannel> getFilters() {
    List<TradingChannel> list = new ArrayList<TradingChannel>();
    // The arguments are, in order: category, id, label, description, hex colour, primary
    // requirement type and its threshold, rating requirement type and its value, and a trailing
    // integer. The rating is a float widened to double. Since 4.0f and 4.5f are exact in binary,
    // the Double holds exactly 4.0 or 4.5.
    list.add(new TradingChannel(TradingChannel.TradingCategory.level, TradingChannel.TradingChannelId.level5, ">5 LEVEL", "Players with Level 5 or higher.", "#D9CC5B", TradingChannel.RequirementType.level, 5, TradingChannel.RequirementType.rating, Double.valueOf((double) 4.0f), 8));
    list.add(new TradingChannel(TradingChannel.TradingCategory.level, TradingChannel.TradingChannelId.level10, ">10 LEVEL", "Players with Level 10 or higher.", "#D8C300", TradingChannel.RequirementType.level, 10, TradingChannel.RequirementType.rating, Double.valueOf((double) 4.0f), 9));
    list.add(new TradingChannel(TradingChannel.TradingCategory.level, TradingChannel.TradingChannelId.level20, ">20 LEVEL", "Players with Level 20 or higher.", "#B3A200", TradingChannel.RequirementType.level, 20, TradingChannel.RequirementType.rating, Double.valueOf((double) 4.0f), 10));
    list.add(new TradingChannel(TradingChannel.TradingCategory.level, TradingChannel.TradingChannelId.level30, ">25 LEVEL", "Players with Level 25 or higher.", "#857700", TradingChannel.RequirementType.level, 25, TradingChannel.RequirementType.rating, Double.valueOf((double) 4.0f), 11));
    // Separator entries use the one-argument constructor with only the SEPARATOR id, so they pass
    // no category, label, requirement or rating.
    list.add(new TradingChannel(TradingChannel.TradingChannelId.SEPARATOR));
    // Collection thresholds use the collectionPercent requirement type, and their trailing
    // integers 8 to 11 repeat those of the level group above.
    list.add(new TradingChannel(TradingChannel.TradingCategory.collection, TradingChannel.TradingChannelId.collection50, ">50% COLLECTION", "Players with more than 50% Collection.", "#7897FF", TradingChannel.RequirementType.collectionPercent, 50, TradingChannel.RequirementType.rating, Double.valueOf((double) 4.0f), 8));
    list.add(new TradingChannel(TradingChannel.TradingCategory.collection, TradingChannel.TradingChannelId.collection80, ">80% COLLECTION", "Players with more than 80% Collection.", "#4F74ED", TradingChannel.RequirementType.collectionPercent, 80, TradingChannel.RequirementType.rating, Double.valueOf((double) 4.0f), 9));
    list.add(new TradingChannel(TradingChannel.TradingCategory.collection, TradingChannel.TradingChannelId.collection90, ">90% COLLECTION", "Players with more than 90% Collection.", "#2249C4", TradingChannel.RequirementType.collectionPercent, 90, TradingChannel.RequirementType.rating, Double.valueOf((double) 4.0f), 10));
    list.add(new TradingChannel(TradingChannel.TradingCategory.collection, TradingChannel.TradingChannelId.collection95, ">95% COLLECTION", "Players with more than 95% Collection.", "#002394", TradingChannel.RequirementType.collectionPercent, 95, TradingChannel.RequirementType.rating, Double.valueOf((double) 4.0f), 11));
    list.add(new TradingChannel(TradingChannel.TradingChannelId.SEPARATOR));
    // Each card-type channel has its own dupes requirement type. The threshold is 10 for bronze,
    // silver and UCL, 1 for icons, TOTW, FUT Champs and SynoTor cards, and 5 for special cards,
    // all with rating 4.5. Their trailing integers run from 0 to 7 in list order.
    list.add(new TradingChannel(TradingChannel.TradingCategory.cardType, TradingChannel.TradingChannelId.bronze, "BRONZE", "Buy and sell Bronze cards.", "#A5855B", TradingChannel.RequirementType.bronzeDupes, 10, TradingChannel.RequirementType.rating, Double.valueOf((double) 4.5f), 0));
    list.add(new TradingChannel(TradingChannel.TradingCategory.cardType, TradingChannel.TradingChannelId.silver, "SILVER", "Buy and sell Silver cards.", "#939598", TradingChannel.RequirementType.silverDupes, 10, TradingChannel.RequirementType.rating, Double.valueOf((double) 4.5f), 1));
    list.add(new TradingChannel(TradingChannel.TradingCategory.cardType, TradingChannel.TradingChannelId.ucl, "UCL", "Buy and sell all kinds of UCL cards.", "#0616B5", TradingChannel.RequirementType.uclDupes, 10, TradingChannel.RequirementType.rating, Double.valueOf((double) 4.5f), 2));
    list.add(new TradingChannel(TradingChannel.TradingCategory.cardType, TradingChannel.TradingChannelId.icons, "ICONS", "Buy and sell Icons.", "#C0B88D", TradingChannel.RequirementType.iconDupes, 1, TradingChannel.RequirementType.rating, Double.valueOf((double) 4.5f), 3));
    list.add(new TradingChannel(TradingChannel.TradingCategory.cardType, TradingChannel.TradingChannelId.totw, "TOTW", "Buy and sell TOTW cards.", "#CCBF83", TradingChannel.RequirementType.totwDupes, 1, TradingChannel.RequirementType.rating, Double.valueOf((double) 4.5f), 4));
    list.add(new TradingChannel(TradingChannel.TradingCategory.cardType, TradingChannel.TradingChannelId.futChamps, "FUT CHAMPS", "Buy and sell FUT Champs cards.", "#92100C", TradingChannel.RequirementType.futChampsDupes, 1, TradingChannel.RequirementType.rating, Double.valueOf((double) 4.5f), 5));
    list.add(new TradingChannel(TradingChannel.TradingCategory.cardType, TradingChannel.TradingChannelId.synotorCards, "SYNOTOR CARDS", "Trade SynoTor Icons and All-Star Nominees.", "#FE260A", TradingChannel.RequirementType.synotorDupes, 1, TradingChannel.RequirementType.rating, Double.valueOf((double) 4.5f), 6));
    list.add(new TradingChannel(TradingChannel.TradingCategory.cardType, TradingChannel.TradingChannelId.specialCards, "SPECIAL CARDS", "Buy and sell any kinds of Special cards.", "#FA475B", TradingChannel.RequirementType.specialDupes, 5, TradingChannel.RequirementType.rating, Double.valueOf((double) 4.5f), 7));
    list.add(new TradingChannel(TradingChannel.TradingChannelId.SEPARATOR));
    // This is the only entry whose rating is passed as a plain double, and its 3.0 is the lowest
    // rating value in the list.
    list.add(new TradingChannel(TradingChannel.TradingCategory.special, TradingChannel.TradingChannelId.noCoins, "NO COINS", "Only trade cards for cards.", "#0ADBD8", TradingChannel.RequirementType.dupes, 1, TradingChannel.RequirementType.rating, Double.valueOf(3.0d), 12));
    // Its dupes threshold of 100 is the largest primary threshold in the list.
    list.add(new TradingChannel(TradingChannel.TradingCategory.special, TradingChannel.TradingChannelId.noBegging, "NO BEGGING", "Your name and message are hidden.", "#50F7C8", TradingChannel.RequirementType.dupes, 100, TradingChannel.RequirementType.rating, Double.valueOf((double) 4.0f), 13));
    list.add(new TradingChannel(TradingChannel.TradingCategory.special, TradingChannel.TradingChannelId.latestPlayers, "LATEST CARDS", "Only buy and sell Latest Cards.", "#7897FF", TradingChannel.RequirementType.latestDupes, 1, TradingChannel.RequirementType.rating, Double.valueOf((double) 4.5f), 14));
    // No separator follows the special group because it is the last one added.
    return list;
  }
}

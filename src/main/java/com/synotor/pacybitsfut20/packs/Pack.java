/*
 * Models a purchasable card pack: its id, display text, cover key, prices, offer state, ordering
 * and the PackGenerator holding its guaranteed cards and odds. Prices sit in PackedCoefficients
 * holders, so each price read goes through evaluate and each write through generate, not through a
 * plain int field. A pack is built by the full-field constructor, by the flattened constructor
 * that copy also uses, by the no-argument constructor, or from a JSON-style map that also derives
 * the generator, name and description. updateFromMap later refreshes the counters and offer fields
 * of an existing pack from a similar map.
 */
package com.synotor.pacybitsfut20.packs;

import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.utility.PackedCoefficients;
import com.synotor.pacybitsfut20.util.ObjectConversionsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * All fields are private, so they change only through this class's constructors, setters,
 * setNumOpened and updateFromMap.
 */
public final class Pack {
    /**
     * The four price holders: an int is stored with generate and read back with evaluate; the
     * defaulting constructors build a fresh holder for each price.
     */
    private PackedCoefficients price;
    private PackedCoefficients tokenPrice;
    private PackedCoefficients originalPrice;
    /**
     * A salePrice of -1 means no sale: the map constructor and the flattened defaults use it, and
     * hasOffer treats any other value as an offer.
     */
    private PackedCoefficients salePrice;
    private String id;
    private String name;
    private String description;
    private String cover;
    /**
     * Holds the guaranteed-card list and PackOdds for this pack; the map constructor builds it,
     * other constructors take it as given.
     */
    private PackGenerator logic;
    /**
     * expireAt and numAvailable both default to 0; a nonzero value in either makes hasOffer true.
     */
    private int expireAt;
    private int numAvailable;
    /**
     * Every constructor except the full-field one leaves numOpened at 0; only setNumOpened and
     * updateFromMap change it later.
     */
    private int numOpened;
    private String type;
    private String attribute;
    private int orderPriority;
    private boolean rewarded;

    /**
     * Stores each argument as given after throwing on a null reference argument; the ints and
     * boolean are not range-checked, and holders are kept by reference, so callers passing one
     * shared holder share its price.
     */
    public Pack(PackedCoefficients priceHolder, PackedCoefficients tokenPriceHolder, PackedCoefficients originalPriceHolder, PackedCoefficients salePriceHolder, String id, String name, String description, String cover, PackGenerator logic, int expireAt, int numAvailable, int numOpened, String customType, String customAttribute, int orderPriority, boolean rewarded) {
        super();
        Intrinsics.checkParameterIsNotNull(priceHolder, "_holder1");
        Intrinsics.checkParameterIsNotNull(tokenPriceHolder, "_holder2");
        Intrinsics.checkParameterIsNotNull(originalPriceHolder, "_holder3");
        Intrinsics.checkParameterIsNotNull(salePriceHolder, "_holder4");
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(description, "description");
        Intrinsics.checkParameterIsNotNull(cover, "cover");
        Intrinsics.checkParameterIsNotNull(logic, "logic");
        Intrinsics.checkParameterIsNotNull(customType, "customType");
        Intrinsics.checkParameterIsNotNull(customAttribute, "customAttribute");
        this.price = priceHolder;
        this.tokenPrice = tokenPriceHolder;
        this.originalPrice = originalPriceHolder;
        this.salePrice = salePriceHolder;
        this.id = id;
        this.name = name;
        this.description = description;
        this.cover = cover;
        this.logic = logic;
        this.expireAt = expireAt;
        this.numAvailable = numAvailable;
        this.numOpened = numOpened;
        this.type = customType;
        this.attribute = customAttribute;
        this.orderPriority = orderPriority;
        this.rewarded = rewarded;
    }

    // Each set bit of defaultsMask replaces the matching argument with its default value.
    public Pack(PackedCoefficients priceHolder, PackedCoefficients tokenPriceHolder, PackedCoefficients originalPriceHolder, PackedCoefficients salePriceHolder, String id, String name, String description, String cover, PackGenerator logic, int expireAt, int numAvailable, int numOpened, String customType, String customAttribute, int orderPriority, boolean rewarded, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit values 1, 2, 4 and up match the arguments in order from the first, so a mask of 16
        // alone defaults only id to an empty string. The holders and PackGenerator are built with
        // their own all-default masks, giving each defaulted pack new objects.
        this((defaultsMask & 1) != 0 ? new PackedCoefficients(0.0F, 0.0F, 0.0F, 0, 0, 0, 63, (DefaultConstructorMarker)null) : priceHolder,
                (defaultsMask & 2) != 0 ? new PackedCoefficients(0.0F, 0.0F, 0.0F, 0, 0, 0, 63, (DefaultConstructorMarker)null) : tokenPriceHolder,
                (defaultsMask & 4) != 0 ? new PackedCoefficients(0.0F, 0.0F, 0.0F, 0, 0, 0, 63, (DefaultConstructorMarker)null) : originalPriceHolder,
                (defaultsMask & 8) != 0 ? new PackedCoefficients(0.0F, 0.0F, 0.0F, 0, 0, 0, 63, (DefaultConstructorMarker)null) : salePriceHolder,
                (defaultsMask & 16) != 0 ? "" : id,
                (defaultsMask & 32) != 0 ? "" : name,
                (defaultsMask & 64) != 0 ? "" : description,
                (defaultsMask & 128) != 0 ? "" : cover,
                (defaultsMask & 256) != 0 ? new PackGenerator((List)null, (PackGenerator.PackOdds)null, 3, (DefaultConstructorMarker)null) : logic,
                (defaultsMask & 512) != 0 ? 0 : expireAt,
                (defaultsMask & 1024) != 0 ? 0 : numAvailable,
                (defaultsMask & 2048) != 0 ? 0 : numOpened,
                (defaultsMask & 4096) != 0 ? "" : customType,
                (defaultsMask & 8192) != 0 ? "" : customAttribute,
                (defaultsMask & 16384) != 0 ? 0 : orderPriority,
                (defaultsMask & '耀') != 0 ? false : rewarded);
    }

    /**
     * Recomputed from the holder on each call through evaluate rather than read from a cached int.
     */
    public final int getPrice() {
        return this.price.evaluate();
    }

    /**
     * Writes into the existing holder instead of replacing it, so any other reference to that
     * holder sees the new price.
     */
    public final void setPrice(int value) {
        this.price.generate(value);
    }

    public final int getTokenPrice() {
        return this.tokenPrice.evaluate();
    }

    /**
     * Maps with no tokenPrice supply -1 here, both in the map constructor and in updateFromMap.
     */
    public final void setTokenPrice(int value) {
        this.tokenPrice.generate(value);
    }

    public final int getOriginalPrice() {
        return this.originalPrice.evaluate();
    }

    public final void setOriginalPrice(int value) {
        this.originalPrice.generate(value);
    }

    /**
     * Returns -1 when the pack is not on sale, which is what hasOffer tests for.
     */
    public final int getSalePrice() {
        return this.salePrice.evaluate();
    }

    public final void setSalePrice(int value) {
        this.salePrice.generate(value);
    }

    /**
     * Exact, case-sensitive match of id against five fixed ids; the set is rebuilt on every call.
     */
    public final boolean isGoldCategory() {
        return SetsKt.setOf(new String[]{"gold", "premium_gold", "rare", "81+", "gold_elite"}).contains(this.id);
    }

    /**
     * Any one of the three conditions is enough. A map-built pack has salePrice -1, so with
     * expireAt 0 and numAvailable 0 this is false, while numAvailable 5 alone makes it true.
     */
    public final boolean hasOffer() {
        boolean result;
        if (this.getSalePrice() != -1 || this.expireAt != 0 || this.numAvailable != 0) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Rebuilds through the flattened constructor, so prices pass as ints into new holders, but the
     * same PackGenerator instance is passed on and shared. numOpened is not an argument, so the
     * copy starts at 0, and originalPrice stays at a default holder.
     */
    public final Pack copy() {
        return new Pack(this.id, this.name, this.description, this.cover, this.getPrice(), this.getTokenPrice(), this.logic, this.getSalePrice(), this.expireAt, this.numAvailable, this.type, this.attribute, this.orderPriority, this.rewarded);
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getCover() {
        return this.cover;
    }

    public final PackGenerator getLogic() {
        return this.logic;
    }

    public final int getExpireAt() {
        return this.expireAt;
    }

    public final int getNumAvailable() {
        return this.numAvailable;
    }

    public final int getNumOpened() {
        return this.numOpened;
    }

    public final String getType() {
        return this.type;
    }

    public final String getAttribute() {
        return this.attribute;
    }

    public final int getOrderPriority() {
        return this.orderPriority;
    }

    public final boolean isRewarded() {
        return this.rewarded;
    }

    public Pack(String id, String name, String description, String cover, int price, int tokenPrice, PackGenerator logic, int salePrice, int expireAt, int numAvailable, String customType, String customAttribute, int orderPriority, boolean rewarded) {
        // Starts from an all-default pack (mask 65535; the rewarded argument is false either way)
        // and then overwrites fields, so originalPrice and numOpened keep their defaults. The null
        // checks run after the defaults are built.
        this((PackedCoefficients)null, (PackedCoefficients)null, (PackedCoefficients)null, (PackedCoefficients)null, (String)null, (String)null, (String)null, (String)null, (PackGenerator)null, 0, 0, 0, (String)null, (String)null, 0, false, 65535, (DefaultConstructorMarker)null);
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(description, "description");
        Intrinsics.checkParameterIsNotNull(cover, "cover");
        Intrinsics.checkParameterIsNotNull(logic, "logic");
        Intrinsics.checkParameterIsNotNull(customType, "customType");
        Intrinsics.checkParameterIsNotNull(customAttribute, "customAttribute");
        this.id = id;
        this.name = name;
        this.description = description;
        this.cover = cover;
        // The setters must run after the delegating call, because only it creates the holders they
        // write into.
        this.setPrice(price);
        this.setTokenPrice(tokenPrice);
        this.logic = logic;
        this.setSalePrice(salePrice);
        this.expireAt = expireAt;
        this.numAvailable = numAvailable;
        this.type = customType;
        this.attribute = customAttribute;
        this.orderPriority = orderPriority;
        this.rewarded = rewarded;
    }

    // Each set bit of defaultsMask replaces the matching argument with its default value.
    public Pack(String id, String name, String description, String cover, int price, int tokenPrice, PackGenerator logic, int salePrice, int expireAt, int numAvailable, String customType, String customAttribute, int orderPriority, boolean rewarded, int defaultsMask, DefaultConstructorMarker marker) {
        // Only the last seven arguments can default: bit 128 is salePrice, the eighth argument,
        // and each higher bit up to 8192 for rewarded is the next one. A defaulted salePrice is
        // -1, no sale.
        this(id, name, description, cover, price, tokenPrice, logic,
                (defaultsMask & 128) != 0 ? -1 : salePrice,
                (defaultsMask & 256) != 0 ? 0 : expireAt,
                (defaultsMask & 512) != 0 ? 0 : numAvailable,
                (defaultsMask & 1024) != 0 ? "" : customType,
                (defaultsMask & 2048) != 0 ? "" : customAttribute,
                (defaultsMask & 4096) != 0 ? 0 : orderPriority,
                (defaultsMask & 8192) != 0 ? false : rewarded);
    }

    public final void setNumOpened(int numOpened) {
        this.numOpened = numOpened;
    }

    /**
     * Overwrites seven fields from the map; id, name, description, cover, type, attribute, logic,
     * price and originalPrice are left untouched.
     */
    public final void updateFromMap(HashMap<String, Object> info) {
        Intrinsics.checkParameterIsNotNull(info, "info");
        this.numOpened = ObjectConversionsKt.getInt(info.get("numOpened"));
        this.expireAt = ObjectConversionsKt.getInt(info.get("expireAt"));
        this.numAvailable = ObjectConversionsKt.getInt(info.get("numAvailable"));
        this.setSalePrice(ObjectConversionsKt.getInt(info.get("salePrice")));
        // A missing or null tokenPrice becomes -1 before conversion; the other keys have no
        // fallback and go straight to getInt.
        this.setTokenPrice(ObjectConversionsKt.getInt(info.get("tokenPrice") != null ? info.get("tokenPrice") : -1));
        this.orderPriority = ObjectConversionsKt.getInt(info.get("orderPriority"));
        // Only a Boolean true counts; a missing key, false, or the string "true" all set rewarded
        // to false.
        this.rewarded = Intrinsics.areEqual(info.get("isRewarded"), true);
    }

    public Pack() {
        // Every field takes its default: empty strings, zero counters, rewarded false and fresh
        // default holders and generator.
        this((PackedCoefficients)null, (PackedCoefficients)null, (PackedCoefficients)null, (PackedCoefficients)null, (String)null, (String)null, (String)null, (String)null, (PackGenerator)null, 0, 0, 0, (String)null, (String)null, 0, false, 65535, (DefaultConstructorMarker)null);
    }

    public Pack(HashMap<String, Object> json) {
        // Starts from all defaults, reads every input from the map, picks odds, name, description
        // and cover by pack type, and only then assigns the fields.
        this((PackedCoefficients)null, (PackedCoefficients)null, (PackedCoefficients)null, (PackedCoefficients)null, (String)null, (String)null, (String)null, (String)null, (PackGenerator)null, 0, 0, 0, (String)null, (String)null, 0, false, 65535, (DefaultConstructorMarker)null);
        Intrinsics.checkParameterIsNotNull(json, "json");
        // String.valueOf turns a missing id into the text "null" instead of failing; type and
        // attribute are read the same way.
        String packId = String.valueOf(json.get("id"));
        int packExpireAt = ObjectConversionsKt.getInt(json.get("expireAt"));
        int packNumAvailable = ObjectConversionsKt.getInt(json.get("numAvailable"));
        int packPrice = ObjectConversionsKt.getInt(json.get("price"));
        Object tokenPriceValue = json.get("tokenPrice");
        // A missing tokenPrice becomes -1, as in updateFromMap.
        int packTokenPrice = ObjectConversionsKt.getInt(tokenPriceValue == null ? Integer.valueOf(-1) : tokenPriceValue);
        String packType = String.valueOf(json.get("type"));
        String packAttribute = String.valueOf(json.get("attribute"));
        int value = ObjectConversionsKt.getInt(json.get("value"));
        // A missing ratingOdds becomes "null", which has no comma and so parses to an empty list.
        String ratingOdds = String.valueOf(json.get("ratingOdds"));
        int specialProb;
        // Defaults to 25 only when absent; an explicit 0 is kept and, for color packs, selects the
        // guaranteed-special branch.
        if (json.get("specialProb") == null) {
            specialProb = 25;
        } else {
            specialProb = ObjectConversionsKt.getInt(json.get("specialProb"));
        }

        String standardRatingOdds;
        if (json.get("standardRatingOdds") == null) {
            // The empty string parses to an empty list, so the built-in standard table below is
            // used.
            standardRatingOdds = "";
        } else {
            standardRatingOdds = String.valueOf(json.get("standardRatingOdds"));
        }

        String packName;
        // A given name gains a suffix, e.g. "Winter" becomes "Winter PACK". A name given as
        // "CUSTOM" yields "CUSTOM PACK" and is then treated like a missing one.
        if (json.get("name") == null) {
            packName = "CUSTOM PACK";
        } else {
            packName = json.get("name") + " PACK";
        }

        Object packableOnlyValue = json.get("packableOnly");
        // Only a real Boolean is accepted; any other type, such as the string "true", gives false.
        Boolean packableOnlyFlag = (Boolean)(!(packableOnlyValue instanceof Boolean) ? null : packableOnlyValue);
        boolean packableOnly;
        if (packableOnlyFlag != null) {
            packableOnly = packableOnlyFlag;
        } else {
            packableOnly = false;
        }

        int packOrderPriority = ObjectConversionsKt.getInt(json.get("orderPriority"));
        Object rewardedValue = json.get("isRewarded");
        Boolean rewardedFlag = (Boolean)(!(rewardedValue instanceof Boolean) ? null : rewardedValue);
        // Same rule as packableOnly: only a Boolean true sets rewarded.
        boolean packRewarded = rewardedFlag != null ? rewardedFlag.booleanValue() : false;

        new ArrayList<>();
        // Empty guarantees and a default PackOdds; a pack of unknown type keeps these.
        ArrayList<PackGenerator.GuaranteedCard> guaranteed = new ArrayList<>();
        PackGenerator.PackOdds odds = new PackGenerator.PackOdds((List)null, (List)null, 3, (DefaultConstructorMarker)null);
        // Six contiguous bands from 93-99 down to 0-81, together covering 0 to 99, with larger
        // third arguments for higher bands; every branch uses this table for gold_special.
        List<PackGenerator.RatingOdds> goldSpecialOdds = CollectionsKt.listOf(new PackGenerator.RatingOdds[]{
                new PackGenerator.RatingOdds(93, 99, (Number)60),
                new PackGenerator.RatingOdds(90, 92, (Number)35),
                new PackGenerator.RatingOdds(87, 89, (Number)15),
                new PackGenerator.RatingOdds(84, 86, (Number)7),
                new PackGenerator.RatingOdds(82, 83, (Number)3),
                new PackGenerator.RatingOdds(0, 81, (Number)1)});
        CollectionsKt.listOf(new PackGenerator.RatingOdds[]{
                new PackGenerator.RatingOdds(93, 99, (Number)800),
                new PackGenerator.RatingOdds(90, 92, (Number)150),
                new PackGenerator.RatingOdds(88, 89, (Number)120),
                new PackGenerator.RatingOdds(87, 87, (Number)60),
                new PackGenerator.RatingOdds(85, 86, (Number)40),
                new PackGenerator.RatingOdds(84, 84, (Number)12),
                new PackGenerator.RatingOdds(81, 83, (Number)3),
                new PackGenerator.RatingOdds(0, 80, (Number)1)});
        List<PackGenerator.RatingOdds> standardOdds;
        // A custom standard table wins whenever it parses to at least one entry.
        if (this.parseRatingOdds(standardRatingOdds).isEmpty()) {
            // The built-in table's lowest band starts at 79, so the descriptions below then say
            // "79+".
            standardOdds = CollectionsKt.listOf(new PackGenerator.RatingOdds[]{
                    new PackGenerator.RatingOdds(93, 99, (Number)800),
                    new PackGenerator.RatingOdds(90, 92, (Number)140),
                    new PackGenerator.RatingOdds(89, 89, (Number)120),
                    new PackGenerator.RatingOdds(88, 88, (Number)60),
                    new PackGenerator.RatingOdds(87, 87, (Number)30),
                    new PackGenerator.RatingOdds(86, 86, (Number)20),
                    new PackGenerator.RatingOdds(85, 85, (Number)5),
                    new PackGenerator.RatingOdds(84, 84, (Number)2),
                    new PackGenerator.RatingOdds(79, 83, (Number)1)});
        } else {
            standardOdds = this.parseRatingOdds(standardRatingOdds);
        }

        // May be empty, as when ratingOdds is missing; it is passed on unchanged.
        ArrayList<PackGenerator.RatingOdds> cardRatingOdds = this.parseRatingOdds(ratingOdds);
        String packDescription;
        String packCover;
        // Exact, case-sensitive match on type; anything other than "color" or "rating" falls to
        // the error branch.
        if (packType.equals("color")) {
            // Replaced only when no name was given, or it was "CUSTOM", using the attribute's
            // display name.
            if (Intrinsics.areEqual(packName, "CUSTOM PACK")) {
                packName = MyApplication.Companion.getMiscHelper().attributeDisplayName(packAttribute) + " PACK";
            }

            // A negative value means guaranteed cards: value -2 passes a count of 2. Here only
            // gold_special gets a weighted slot, with weight specialProb.
            if (value < 0) {
                guaranteed = CollectionsKt.arrayListOf(new PackGenerator.GuaranteedCard[]{new PackGenerator.GuaranteedCard(packAttribute, cardRatingOdds, -value, packableOnly)});
                List<PackGenerator.CardTypeOdds> cardTypeOdds = CollectionsKt.listOf(new PackGenerator.CardTypeOdds("gold_special", (Number)specialProb, goldSpecialOdds, false, 8, (DefaultConstructorMarker)null));
                odds = new PackGenerator.PackOdds(cardTypeOdds, standardOdds);
                // last() needs a non-empty standardOdds. A standardRatingOdds that parses to an
                // empty list falls back to the built-in table, so standardOdds is never empty.
                packDescription = "At least 1 " + MyApplication.Companion.getMiscHelper().attributeDisplayName(packAttribute) + " card! Improved overall pack luck and higher odds of Specials. All standard gold cards are " + ((PackGenerator.RatingOdds)CollectionsKt.last(standardOdds)).getMinRating() + "+.";
                // Each color branch picks its own cover key, so the cover tells which of the three
                // rules built the pack.
                packCover = "pack_cover_custom_guaranteed";
            } else if (specialProb == 0) {
                guaranteed = CollectionsKt.arrayListOf(new PackGenerator.GuaranteedCard[]{new PackGenerator.GuaranteedCard("gold_special", goldSpecialOdds, 1, false, 8, (DefaultConstructorMarker)null)});
                List<PackGenerator.CardTypeOdds> cardTypeOdds = CollectionsKt.listOf(new PackGenerator.CardTypeOdds[]{
                        new PackGenerator.CardTypeOdds(packAttribute, (Number)value, cardRatingOdds, packableOnly),
                        new PackGenerator.CardTypeOdds("gold_special", (Number)30, goldSpecialOdds, false, 8, (DefaultConstructorMarker)null)});
                odds = new PackGenerator.PackOdds(cardTypeOdds, standardOdds);
                packDescription = "Guaranteed SPECIAL card and increased chances of packing " + MyApplication.Companion.getMiscHelper().attributeDisplayName(packAttribute) + " cards. All standard gold cards are " + ((PackGenerator.RatingOdds)CollectionsKt.last(standardOdds)).getMinRating() + "+.";
                packCover = "pack_cover_custom_special";
            } else {
                // No guarantee; e.g. value 10 and specialProb 25 give the attribute weight 10 and
                // gold_special weight 25.
                guaranteed = new ArrayList<>();
                List<PackGenerator.CardTypeOdds> cardTypeOdds = CollectionsKt.listOf(new PackGenerator.CardTypeOdds[]{
                        new PackGenerator.CardTypeOdds(packAttribute, (Number)value, cardRatingOdds, packableOnly),
                        new PackGenerator.CardTypeOdds("gold_special", (Number)specialProb, goldSpecialOdds, false, 8, (DefaultConstructorMarker)null)});
                odds = new PackGenerator.PackOdds(cardTypeOdds, standardOdds);
                packDescription = "Increased chances of packing " + MyApplication.Companion.getMiscHelper().attributeDisplayName(packAttribute) + " cards! Improved overall pack luck and higher odds of Specials. All standard gold cards are " + ((PackGenerator.RatingOdds)CollectionsKt.last(standardOdds)).getMinRating() + "+.";
                packCover = "pack_cover_custom";
            }
        } else if (packType.equals("rating")) {
            if (Intrinsics.areEqual(packName, "CUSTOM PACK")) {
                packName = packAttribute + "+ PACK";
            }

            // Guarantees value rare_gold cards drawn with cardRatingOdds; ucl_standard gets weight
            // 1 with the same odds.
            guaranteed = CollectionsKt.arrayListOf(new PackGenerator.GuaranteedCard[]{new PackGenerator.GuaranteedCard("rare_gold", cardRatingOdds, value, false, 8, (DefaultConstructorMarker)null)});
            List<PackGenerator.CardTypeOdds> cardTypeOdds = CollectionsKt.listOf(new PackGenerator.CardTypeOdds[]{
                    new PackGenerator.CardTypeOdds("gold_special", (Number)specialProb, goldSpecialOdds, false, 8, (DefaultConstructorMarker)null),
                    new PackGenerator.CardTypeOdds("ucl_standard", (Number)1, cardRatingOdds, false, 8, (DefaultConstructorMarker)null)});
            odds = new PackGenerator.PackOdds(cardTypeOdds, standardOdds);
            // value 3 with attribute "86" reads "At least 3 86+ cards!..."; value 9 or more
            // switches to "All standard cards are 86+!".
            packDescription = value < 9
                    ? "At least " + value + " " + packAttribute + "+ cards! Improved overall pack luck and higher odds of Specials. All other standard cards are " + ((PackGenerator.RatingOdds)CollectionsKt.last(standardOdds)).getMinRating() + "+."
                    : "All standard cards are " + packAttribute + "+! Plus, improved overall pack luck and higher odds of Specials.";
            packCover = "pack_cover_custom_rating";
        } else {
            // The error branch still yields a usable pack with empty guarantees and default odds.
            packDescription = "Oops, something went wrong with this Pack. Please contact us";
            packCover = "pack_cover";
        }

        this.id = packId;
        this.name = packName;
        this.description = packDescription;
        this.cover = packCover;
        // Prices go into the holders the delegating call created.
        this.setPrice(packPrice);
        this.setTokenPrice(packTokenPrice);
        this.logic = new PackGenerator(guaranteed, odds);
        // Map-built packs never start on sale; only setSalePrice or updateFromMap changes this,
        // and numOpened and originalPrice keep their defaults.
        this.setSalePrice(-1);
        this.expireAt = packExpireAt;
        this.numAvailable = packNumAvailable;
        this.type = packType;
        this.attribute = packAttribute;
        this.orderPriority = packOrderPriority;
        this.rewarded = packRewarded;
    }

    // Parses "minRating,weight,minRating,weight,..."; each entry's max rating is one below the previous entry's min.
    private final ArrayList<PackGenerator.RatingOdds> parseRatingOdds(String odds) {
        ArrayList<PackGenerator.RatingOdds> result = new ArrayList<>();
        // Plain split on every comma, with no limit: "85,10,80,5" gives four parts, and an empty
        // string gives one empty part.
        List<String> parts = StringsKt.split(odds, new String[]{","}, false, 0);
        // Integer division drops an odd trailing value, so "85,10,80" yields a single pair and
        // "85" yields none.
        int pairCount = parts.size() / 2;
        if (pairCount < 1) {
            return result;
        } else {
            // The first entry always reaches up to 99.
            result.add(new PackGenerator.RatingOdds(ObjectConversionsKt.getInt(parts.get(0)), 99, (Number)ObjectConversionsKt.getInt(parts.get(1))));
            if (pairCount < 2) {
                return result;
            } else {
                int index = 1;

                while(index < pairCount) {
                    // Entry i takes its min from part 2i and weight from part 2i+1, and its max is
                    // one below the previous min. For "85,10,80,5", entry 1 is (80, 84, 5). The
                    // mins are used in the given order without checks.
                    result.add(new PackGenerator.RatingOdds(ObjectConversionsKt.getInt(parts.get(index * 2)), ObjectConversionsKt.getInt(parts.get(index * 2 - 2)) - 1, (Number)ObjectConversionsKt.getInt(parts.get(index * 2 + 1))));
                    ++index;
                }

                return result;
            }
        }
    }
}

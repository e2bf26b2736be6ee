/*
 * Applies a fixed, ordered series of one-off corrections to Player rows in the Realm. In the same
 * write transaction it then applies a large batch of image URL updates. Each correction block is
 * gated by two integers read through PrefsStore: the data update number that must be present, and
 * the realm update number that records which blocks already ran. The highest block number run in a
 * call is kept in a local and written back only after the commit, as is the flag for the image
 * batch. The singleton's two boolean fields tell the image batch whether it runs inside migrate,
 * so it can defer its own flag write.
 */
package com.synotor.pacybitsfut20.migrations;

import com.synotor.pacybitsfut20.FutData;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;

import io.realm.RealmQuery;

/**
 * Holds no Player data itself. Its only state is the two flags below, which let migrate and
 * updatePremierLeagueFaces agree on when the image-batch flag is persisted. The constructor is
 * private, so callers reach it through the static instance.
 */
public final class PlayerDataMigrator {

    /**
     * Single shared instance, created when the class is initialised. Both methods therefore see
     * the same migrating and facesApplied values, whoever calls them.
     */
    public static final PlayerDataMigrator instance = new PlayerDataMigrator();

    /**
     * True only while migrate is inside its call to updatePremierLeagueFaces, and the try/finally
     * in migrate puts it back to false even when that call throws. While it is true,
     * updatePremierLeagueFaces records success in facesApplied instead of writing the preference.
     */
    private boolean migrating;
    /**
     * Set by updatePremierLeagueFaces when it finished its image list during migrate, and read by
     * migrate after committing to decide whether to persist updatedPremierLeagueFaces. Cleared at
     * the start of every migrate call, so a value left from an earlier call never causes a write.
     */
    private boolean facesApplied;

    /**
     * Private so that the static instance is the only object, which makes the two flag fields the
     * only copy of this state.
     */
    private PlayerDataMigrator() {
    }

    /**
     * Runs every eligible correction block in ascending order, then the nation fix, then the image
     * batch, and finally commits and records progress. Below, each block is called by the number
     * it assigns to stamp. Each block is gated by two preferences: latestUpdateNumber must reach
     * the block's threshold, and realmUpdateNumber must still be below the block's own number.
     * realmUpdateNumber is not changed until after the commit, so within one call every block is
     * tested against the same stored value, and several blocks can run together.
     */
    public final void migrate() {
        // Opened before any lookup so that every setter below, including those reached through
        // updatePremierLeagueFaces, changes rows inside this one transaction. Realm rejects
        // changes to managed objects made outside a write transaction.
        FutData.INSTANCE.getRealm().beginTransaction();
        // Holds the number of the last block that ran in this call, or 0 if none did. Blocks
        // assign it in ascending order, so it ends at the highest block run. A block numbered k
        // runs only when the stored realmUpdateNumber is below k, so any non-zero result is
        // greater than the stored value.
        int stamp = 0;
        // Each block runs once: when the data update it needs is present and the stored realm update number is still below the block's number.
        if (PrefsStore.PrefsAccessor.getInt$default(PrefsStore.instance, PrefKey.latestUpdateNumber, 0, 2, null) >= 2 && PrefsStore.PrefsAccessor.getInt$default(PrefsStore.instance, PrefKey.realmUpdateNumber, 0, 2, null) < 1) {
            // Block 1 needs data update 2 and a stored number below 1. Each change starts a fresh
            // query on the Player class and takes the first row whose id field equals the string.
            // findFirst yields null when no such row exists, and the null check then skips the
            // setter, so a missing player leaves the rest of the block and its stamp unaffected.
            RealmQuery query = FutData.INSTANCE.getRealm().where(Player.class);
            // equalTo compares the whole id string, so an id that differs by any character,
            // including extra trailing digits, selects a different row or none.
            Player player = (Player)query.equalTo("id", "id50496507").findFirst();
            if (player != null) {
                // Changes the managed object directly; there is no separate save step, and the new
                // value becomes durable only when migrate commits its transaction.
                player.setPlayerSpecialImgUrl("https://i.imgur.com/W05X3Tv.png");
            }

            // Stamped even when the player was not found, so a missing row does not make the block
            // run again. Example: stored realmUpdateNumber 0 and latestUpdateNumber 5 run only
            // this block, because the next one needs 6, and stamp ends at 1, which is written
            // after the commit.
            stamp = 1;
        }

        // Block 2 needs data update 6 and a stored number below 2. With stored 1 and latest 6,
        // block 1 is skipped because 1 < 1 fails, and this block runs, ending with stamp 2. With
        // stored 0 and latest 6, both blocks run in order and stamp also ends at 2.
        if (PrefsStore.PrefsAccessor.getInt$default(PrefsStore.instance, PrefKey.latestUpdateNumber, 0, 2, null) >= 6 && PrefsStore.PrefsAccessor.getInt$default(PrefsStore.instance, PrefKey.realmUpdateNumber, 0, 2, null) < 2) {
            RealmQuery query = FutData.INSTANCE.getRealm().where(Player.class);
            Player player = (Player)query.equalTo("id", "id50520215").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/aeKoivA.png");
            }

            // The same id is looked up again for each field change. The repeat lookup returns the
            // same row as the one before it, so the two setters for id158023 end up on one player,
            // just as one lookup with both setters would.
            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id158023").findFirst();
            if (player != null) {
                player.setVsControl(91);
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id158023").findFirst();
            if (player != null) {
                player.setAssetId(334416);
            }

            // A different id string from the previous two lookups. It receives the same vsControl
            // and assetId values as id158023, through two lookups of its own.
            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id158023111").findFirst();
            if (player != null) {
                player.setVsControl(91);
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id158023111").findFirst();
            if (player != null) {
                player.setAssetId(334416);
            }

            // Set after all five lookups, regardless of how many of them found a row.
            stamp = 2;
        }

        // Runs when the stored number is 0, 1 or 2 and at least data update 9 is present. Earlier
        // eligible blocks will already have run in this call.
        if (PrefsStore.PrefsAccessor.getInt$default(PrefsStore.instance, PrefKey.latestUpdateNumber, 0, 2, null) >= 9 && PrefsStore.PrefsAccessor.getInt$default(PrefsStore.instance, PrefKey.realmUpdateNumber, 0, 2, null) < 3) {
            // Block 3 needs data update 9 and changes only baseId on one player.
            RealmQuery query = FutData.INSTANCE.getRealm().where(Player.class);
            Player player = (Player)query.equalTo("id", "id-8").findFirst();
            if (player != null) {
                player.setBaseId(228702);
            }

            // After this line stamp is 3, whether or not the earlier blocks ran in this call.
            // Example: stored 2 and latest 9 skip blocks 1 and 2, because 2 < 1 and 2 < 2 both
            // fail, and leave stamp at 3.
            stamp = 3;
        }

        // Block 4 needs data update 11 and a stored number below 4, and changes leagueId on one
        // player.
        if (PrefsStore.PrefsAccessor.getInt$default(PrefsStore.instance, PrefKey.latestUpdateNumber, 0, 2, null) >= 11 && PrefsStore.PrefsAccessor.getInt$default(PrefsStore.instance, PrefKey.realmUpdateNumber, 0, 2, null) < 4) {
            RealmQuery query = FutData.INSTANCE.getRealm().where(Player.class);
            Player player = (Player)query.equalTo("id", "id50583001").findFirst();
            if (player != null) {
                player.setLeagueId(2172);
            }

            stamp = 4;
        }

        // Block 5 needs data update 18 and a stored number below 5. Four lookups set image URLs,
        // and the last one sets the color string on id84110149. Block 7 then sets that same
        // player's image URL.
        if (PrefsStore.PrefsAccessor.getInt$default(PrefsStore.instance, PrefKey.latestUpdateNumber, 0, 2, null) >= 18 && PrefsStore.PrefsAccessor.getInt$default(PrefsStore.instance, PrefKey.realmUpdateNumber, 0, 2, null) < 5) {
            RealmQuery query = FutData.INSTANCE.getRealm().where(Player.class);
            Player player = (Player)query.equalTo("id", "id50566891").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/ZY3qVvB.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50563941").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/JRn0hTW.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67325273").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/kyxdlUf.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50540478").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/JcGJx0U.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id84110149").findFirst();
            if (player != null) {
                // Only the color field of this row is written here; its image URL is left for
                // block 7, which looks the id up again.
                player.setColor("laliga_potm");
            }

            // No block assigns 6, so stamp goes from 5 straight to 7 when both blocks run. A
            // device whose stored number is already 5 or 6 skips this block and still runs the
            // next one, which tests the stored value against 7.
            stamp = 5;
        }

        // Block 7 has the same data threshold of 18 as block 5 but tests realmUpdateNumber against
        // 7. With stored 5 and latest 18, the test above fails (5 < 5) and this one passes (5 <
        // 7), so only this block runs and stamp becomes 7. With stored 0 and latest 18, blocks 1
        // to 5 and this one all run, also ending at 7.
        if (PrefsStore.PrefsAccessor.getInt$default(PrefsStore.instance, PrefKey.latestUpdateNumber, 0, 2, null) >= 18 && PrefsStore.PrefsAccessor.getInt$default(PrefsStore.instance, PrefKey.realmUpdateNumber, 0, 2, null) < 7) {
            RealmQuery query = FutData.INSTANCE.getRealm().where(Player.class);
            Player player = (Player)query.equalTo("id", "id84110149").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/sJcequ4.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id100827536").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/aB5doiT.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67308168").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/jng3RyF.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50558703").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/e3AL8lR.png");
            }

            // This player's image URL is replaced twice more by updatePremierLeagueFaces, which
            // runs after all the blocks. When both run in one call, the last assignment in that
            // pass is the value committed.
            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67307648").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/9gamc38.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50474402").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/LR34NIf.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50565981").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/ctRJWNu.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50546755").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/sDeI2Hq.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50535389").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/8NBWTtR.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50523918").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/JFFuLI1.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50553282").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/u9Kt7td.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50537050").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/dUSujlq.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50571891").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/dqUVo34.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50509959").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/YvL3IS1.png");
            }

            stamp = 7;
        }

        // Block 8 needs data update 23. Its first three lookups give three players the same color
        // string, which block 14 later replaces; the last two lookups set image URLs.
        if (PrefsStore.PrefsAccessor.getInt$default(PrefsStore.instance, PrefKey.latestUpdateNumber, 0, 2, null) >= 23 && PrefsStore.PrefsAccessor.getInt$default(PrefsStore.instance, PrefKey.realmUpdateNumber, 0, 2, null) < 8) {
            RealmQuery query = FutData.INSTANCE.getRealm().where(Player.class);
            Player player = (Player)query.equalTo("id", "id67271699").findFirst();
            if (player != null) {
                // When blocks 8 and 14 both run in one call, this value is overwritten before the
                // commit, so only the block-14 color is stored.
                player.setColor("europa_sbc");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67345496").findFirst();
            if (player != null) {
                player.setColor("europa_sbc");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67325330").findFirst();
            if (player != null) {
                player.setColor("europa_sbc");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id84090565").findFirst();
            if (player != null) {
                // updatePremierLeagueFaces also sets this id's URL. When that pass runs in the
                // same call, its URL replaces this one before the commit.
                player.setPlayerSpecialImgUrl("https://i.imgur.com/oBMv5mK.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50544993").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/jw5Pbef.png");
            }

            stamp = 8;
        }

        // Block 9 needs data update 26 and sets rating 87 on the two players whose images block 8
        // set. Block 11 assigns the same rating again, together with vsDefense, vsControl,
        // vsAttack and assetId. If both run in one call, the block-11 values remain.
        if (PrefsStore.PrefsAccessor.getInt$default(PrefsStore.instance, PrefKey.latestUpdateNumber, 0, 2, null) >= 26 && PrefsStore.PrefsAccessor.getInt$default(PrefsStore.instance, PrefKey.realmUpdateNumber, 0, 2, null) < 9) {
            RealmQuery query = FutData.INSTANCE.getRealm().where(Player.class);
            Player player = (Player)query.equalTo("id", "id84090565").findFirst();
            if (player != null) {
                player.setRating(87);
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50544993").findFirst();
            if (player != null) {
                player.setRating(87);
            }

            stamp = 9;
        }

        // Block 10 is the largest and needs data update 37. It sets image URLs, then legendClubId
        // on ten players, then five separate fields of id167974286, then more image URLs.
        // updatePremierLeagueFaces gives many of these image ids new URLs again.
        if (PrefsStore.PrefsAccessor.getInt$default(PrefsStore.instance, PrefKey.latestUpdateNumber, 0, 2, null) >= 37 && PrefsStore.PrefsAccessor.getInt$default(PrefsStore.instance, PrefKey.realmUpdateNumber, 0, 2, null) < 10) {
            RealmQuery query = FutData.INSTANCE.getRealm().where(Player.class);
            Player player = (Player)query.equalTo("id", "id84076540").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/JuF2lPR.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id100877252").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/fRB2qmD.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id84087497").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/27eBGkd.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67312127").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/NLzkIQg.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id167974286").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/cnZ0VNt.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id100816375").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/zsw6GFO.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id84101670").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/wCM1rWM.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id134449009").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/ZH1tvBM.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50494912").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/gdWFtVr.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67320164").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/ZVcCD5J.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id100879210").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/WYd3M1v.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            // Several players share a legendClubId value: 47 is used three times and 241 twice.
            // Each lookup is independent, so a missing row affects only its own assignment.
            player = (Player)query.equalTo("id", "id28130").findFirst();
            if (player != null) {
                player.setLegendClubId(241);
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id166906").findFirst();
            if (player != null) {
                player.setLegendClubId(47);
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id241").findFirst();
            if (player != null) {
                player.setLegendClubId(11);
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id238388").findFirst();
            if (player != null) {
                player.setLegendClubId(1);
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id1256").findFirst();
            if (player != null) {
                player.setLegendClubId(47);
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id167680").findFirst();
            if (player != null) {
                player.setLegendClubId(241);
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id13128").findFirst();
            if (player != null) {
                player.setLegendClubId(47);
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id214098").findFirst();
            if (player != null) {
                player.setLegendClubId(245);
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id7512").findFirst();
            if (player != null) {
                player.setLegendClubId(50);
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id243029").findFirst();
            if (player != null) {
                player.setLegendClubId(18);
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            // Five consecutive lookups of id167974286 each change one field. If the row exists,
            // all five find it; if it does not, all five are skipped together. Its image URL was
            // set earlier in this block and is set again by updatePremierLeagueFaces.
            player = (Player)query.equalTo("id", "id167974286").findFirst();
            if (player != null) {
                player.setRating(93);
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id167974286").findFirst();
            if (player != null) {
                player.setVsDefense(54);
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id167974286").findFirst();
            if (player != null) {
                player.setVsControl(84);
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id167974286").findFirst();
            if (player != null) {
                player.setVsAttack(92);
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id167974286").findFirst();
            if (player != null) {
                player.setAssetId(408663);
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            // Six of the eight ids from here to the end of the block also appear in
            // updatePremierLeagueFaces; the two exceptions are id134452971 and id134446430. The
            // pass's URL wins whenever it runs in the same call.
            player = (Player)query.equalTo("id", "id84098911").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/qDXiiQi.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id167965145").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/7Up9ySj.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id134433642").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/KutnTFv.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id168003441").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/pjhpcQz.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id134452971").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/fFfIKNm.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id134446430").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/y1FoG8o.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id369302128").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/8GrieSN.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id117656779").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/BhcgzUV.png");
            }

            stamp = 10;
        }

        // Block 11 needs data update 38. After four image URLs, it rewrites the two players
        // already touched by blocks 8 and 9, this time with one lookup each followed by five
        // setters.
        if (PrefsStore.PrefsAccessor.getInt$default(PrefsStore.instance, PrefKey.latestUpdateNumber, 0, 2, null) >= 38 && PrefsStore.PrefsAccessor.getInt$default(PrefsStore.instance, PrefKey.realmUpdateNumber, 0, 2, null) < 11) {
            RealmQuery query = FutData.INSTANCE.getRealm().where(Player.class);
            Player player = (Player)query.equalTo("id", "id50543871").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/r3cL6Ep.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50555729").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/m4Vdqr8.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50564517").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/buyT83C.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50538238").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/hz9hm1K.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            // One lookup serves all five setters, unlike the repeated lookups in earlier blocks.
            // The effect is the same, because each earlier repeat found the same row. The rating
            // matches what block 9 already set, so on a device that ran block 9 that field does
            // not change.
            player = (Player)query.equalTo("id", "id84090565").findFirst();
            if (player != null) {
                player.setRating(87);
                player.setVsDefense(40);
                player.setVsControl(84);
                player.setVsAttack(85);
                player.setAssetId(278031);
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50544993").findFirst();
            if (player != null) {
                player.setRating(87);
                player.setVsDefense(35);
                player.setVsControl(83);
                player.setVsAttack(85);
                player.setAssetId(239356);
            }

            stamp = 11;
        }

        // Block 12 needs data update 43 and sets nationId on one player.
        if (PrefsStore.PrefsAccessor.getInt$default(PrefsStore.instance, PrefKey.latestUpdateNumber, 0, 2, null) >= 43 && PrefsStore.PrefsAccessor.getInt$default(PrefsStore.instance, PrefKey.realmUpdateNumber, 0, 2, null) < 12) {
            RealmQuery query = FutData.INSTANCE.getRealm().where(Player.class);
            Player player = (Player)query.equalTo("id", "id50550365").findFirst();
            if (player != null) {
                player.setNationId(125);
            }

            stamp = 12;
        }

        // Block 13 needs data update 45 and sets four image URLs. updatePremierLeagueFaces sets
        // the last of these, for id50533643, again.
        if (PrefsStore.PrefsAccessor.getInt$default(PrefsStore.instance, PrefKey.latestUpdateNumber, 0, 2, null) >= 45 && PrefsStore.PrefsAccessor.getInt$default(PrefsStore.instance, PrefKey.realmUpdateNumber, 0, 2, null) < 13) {
            RealmQuery query = FutData.INSTANCE.getRealm().where(Player.class);
            Player player = (Player)query.equalTo("id", "id50564586").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/4DJ8JIr.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id84120986").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/mXuFvHK.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50514143").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/0OPi2Ci.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50533643").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/MSkYYA4.png");
            }

            stamp = 13;
        }

        // Block 14 is the last and highest, and needs data update 57. Once the stored number
        // reaches 14, every test of the form stored < k fails, no block runs and stamp stays 0.
        // Its last three lookups give the players colored in block 8 a new color string.
        if (PrefsStore.PrefsAccessor.getInt$default(PrefsStore.instance, PrefKey.latestUpdateNumber, 0, 2, null) >= 57 && PrefsStore.PrefsAccessor.getInt$default(PrefsStore.instance, PrefKey.realmUpdateNumber, 0, 2, null) < 14) {
            RealmQuery query = FutData.INSTANCE.getRealm().where(Player.class);
            Player player = (Player)query.equalTo("id", "id50544534").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/PLssRBn.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67323861").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/lvrCpWn.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            // If block 8 ran in an earlier call, these rows already hold the block-8 color and are
            // changed here. If both run in one call, the block-8 write is overwritten before the
            // commit and only this value is stored.
            player = (Player)query.equalTo("id", "id67271699").findFirst();
            if (player != null) {
                player.setColor("ucl_rttf");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67345496").findFirst();
            if (player != null) {
                player.setColor("ucl_rttf");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67325330").findFirst();
            if (player != null) {
                player.setColor("ucl_rttf");
            }

            // 14 is the highest value stamp can take.
            stamp = 14;
        }

        // Runs on every launch: moves this player off nation 21 if it is still set
        RealmQuery query = FutData.INSTANCE.getRealm().where(Player.class);
        // The nation test makes this step repeatable without effect. After the first change the
        // row no longer has nationId 21, so later calls find the row but change nothing. A row
        // with any other nationId is left untouched.
        Player player = (Player)query.equalTo("id", "id-a2").findFirst();
        if (player != null) {
            // leagueId and clubId are keyed only on nationId. A row still at nation 21 gets all
            // three fields overwritten, whatever its league and club currently hold.
            if (player.getNationId() == 21) {
                player.setNationId(27);
                player.setLeagueId(31);
                player.setClubId(44);
            }
        }

        // Cleared before the image pass so that only this call's outcome decides the flag write
        // after the commit. A true value left over from a previous call would otherwise persist
        // the flag without the pass having run.
        this.facesApplied = false;
        // Tells updatePremierLeagueFaces to record completion in facesApplied instead of writing
        // the preference itself, so the flag is stored only after the commit below.
        this.migrating = true;
        try {
            // Runs inside the transaction opened at the start of migrate, so its image changes are
            // committed together with the correction blocks. If it throws, the exception leaves
            // migrate after the finally runs, and the commit and both preference writes are
            // skipped.
            this.updatePremierLeagueFaces();
        } finally {
            // Restores false so that a later direct call to updatePremierLeagueFaces writes its
            // flag itself, and so the field is false even when the pass threw.
            this.migrating = false;
        }
        // Every Realm change made in this call, including those from the face pass, becomes
        // persistent together here. The realmUpdateNumber and updatedPremierLeagueFaces writes
        // follow the commit, through PrefsStore rather than the Realm.
        FutData.INSTANCE.getRealm().commitTransaction();
        // Skipped when no block ran, which leaves the stored number unchanged. When written, the
        // value is the highest block number run and exceeds the old stored value, so the next call
        // skips every block up to it. Example: stored 0 and latest 40 run every block from 1 to 11
        // and store 11. A later call with latest 45 then runs only blocks 12 and 13 and stores 13.
        if (stamp > 0) {
            PrefsStore.instance.putValue(stamp, PrefKey.realmUpdateNumber);
        }
        // True only when the image pass ran its list during this call. Like the stamp, it is
        // written after the commit, so the flag is persisted only after the changes it stands for.
        if (this.facesApplied) {
            PrefsStore.instance.putValue(true, PrefKey.updatedPremierLeagueFaces);
        }
    }

    /**
     * Sets image URLs on a long fixed list of players, running the list only while the
     * updatedPremierLeagueFaces preference is false and setting that preference afterwards. It
     * opens no transaction of its own. From migrate it runs inside that method's transaction; a
     * direct caller must already have a write transaction open on the Realm, because the setters
     * change managed rows. The migrating field decides where completion is recorded.
     */
    public final void updatePremierLeagueFaces() {
        // Gated on data update 55 and the boolean preference, not on realmUpdateNumber, so it is
        // independent of the numbered blocks. With latest 55 and the flag false, it runs even when
        // every block was applied in earlier calls. With latest 54, it does nothing whatever the
        // flag holds.
        if (PrefsStore.PrefsAccessor.getInt$default(PrefsStore.instance, PrefKey.latestUpdateNumber, 0, 2, null) >= 55 && !PrefsStore.instance.getBoolean(PrefKey.updatedPremierLeagueFaces)) {
            // Each entry follows the same lookup-then-set shape as the blocks in migrate. A
            // missing row skips only its own URL, and the list still counts as applied.
            RealmQuery query = FutData.INSTANCE.getRealm().where(Player.class);
            Player player = (Player)query.equalTo("id", "id100844587").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/2kmTT1t.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id100851673").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/TB20fmI.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id100851863").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/22i4vJH.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id100856281").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/GLvElEH.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id100865238").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/XRNVeSx.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id100865948").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/lLTgGys.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id100866672").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/cZ1Nxqs.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            // An id with extra trailing digits, like this one next to id100866672, is a separate
            // string matched exactly by equalTo. Each gets its own lookup and its own URL, and
            // finding one row says nothing about the other.
            player = (Player)query.equalTo("id", "id100866672020").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/q8sKrIm.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id100868134").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/72gNa8s.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id100868134020").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/aqpZajm.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id100869813").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/Q8cdnem.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id100872018").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/kKSRjRo.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id100872126").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/fDdbdKc.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id100872627").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/CzcdXXw.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id100872627020").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/U9QmhE0.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id100872795").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/bDy1sh9.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id100874413").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/FICwx0D.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id100879563").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/shUNpTS.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id100883993").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/bUGV8mM.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id100895400").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/IZSXxs1.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id117621803").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/Qzqx3Qr.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id117633497").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/FKhWhOa.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id117640616").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/p6silfn.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id117643164").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/0hNOOsD.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id117644997").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/oJs1Hcs.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id117644997020").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/VcfCxBl.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id117649234").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/nXYG2JY.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id117649234020").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/DiTRpzZ.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id117652710").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/vNtffM4.png");
            }

            // id117656779 also had its URL set in block 10. This pass runs after the blocks in
            // migrate, so this assignment is the one committed when both run in one call.
            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id117656779").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/7vkPtmY.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id117671793").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/8ObcaWV.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id134370807").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/A1Gian0.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id134410713").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/9mjrwwn.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id134410713020").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/TS6b38M.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id134417832").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/JCIczvz.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id134419670").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/r71QLgI.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id134419854").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/bTsKsKs.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id134421104").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/P1yEXYb.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id134426450").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/J6wmKIP.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id134427059").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/0Q7QM4u.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id134428845").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/VJJVv0c.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id134431684").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/fJzt4Is.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            // id134433642 was also set earlier, in block 10, and this later assignment replaces it
            // when both run together.
            player = (Player)query.equalTo("id", "id134433642").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/ezPD69b.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id134438425").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/rOmcSpv.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id134449080").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/Sc6SJI4.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id151197070").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/yvduftU.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id151199429").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/1Uz6oXw.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id151199429020").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/sqsc9EQ.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id151203666").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/4o2avL9.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id167925239").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/B4zHU3a.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id167965145").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/RqMjO3q.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id167975536").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/6nWX7Gp.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id168003441").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/Ls8Hl0B.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id184758098").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/siaYJdD.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id184780657").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/hWbdA06.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id200104030").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/mnGGkUZ.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id208722030").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/w7HXhVw.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id232119030303").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/HEqgO0t.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id369302128").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/kLWNwLv.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50508283").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/kefzKL7.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50509653").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/gnQUyJ2.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50509736").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/rj21LOr.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50511592").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/2Z439fS.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50515075").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/F8HsFxP.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50517070").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/VtQq5NV.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50522010").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/FXWCxiG.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50524728").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/BHxSZJg.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50531563").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/kQV8wxP.png");
            }

            // An id with this longer trailing group is likewise distinct from both the bare id and
            // any id with a shorter trailing group, and is looked up on its own.
            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50531563020202").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/OACVbBd.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50534125").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/ciwqlvO.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50534343").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/7QZiQIM.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50535489").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/XoeiLPi.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50536486").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/SOtXvuT.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50537173").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/QjT843g.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50539069").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/HTvIWHA.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50539247").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/tHP110Z.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50539783").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/Ayh39gK.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50539783020202").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/EcNUhzC.png");
            }

            // id50540478 appears twice in this list, here and near the end. Both assignments run
            // in order within the pass, so the later URL is the one that remains.
            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50540478").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/MKvBXyh.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50540568").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/b7Av1Nj.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50541695").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/nDnfIsM.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50541891").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/0v6i3s1.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50542948").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/lg5u1b0.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50543798").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/AjQQ7HD.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50546595").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/sDaDStE.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50548041").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/ZXO2E3C.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50552055").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/EmzShWw.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50552171").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/LXrePcy.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50552171020202").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/Xsu002f.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50552345").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/BVkqO0i.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50552345020202").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/9PVyLol.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50555607").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/eQgXiFn.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50558139").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/q28Ujty.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50558438").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/UkNlRzG.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50561632").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/9B1xtnY.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50563325").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/AvXSSbW.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50564404").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/NIk7uFY.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50567001").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/FavnUfa.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50568258").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/figiBTc.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50568869").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/9OVbDCB.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50571708").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/8LNZbmE.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50583214").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/czUPpVQ.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67247276").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/QurtcaR.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67261943").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/BagHnDn.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67276812").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/RzPOjVs.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67277406").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/llzPdEc.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67281735").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/Geql8PK.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67289267").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/Nlhltp8.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67292258").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/f5zKYmP.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67292575").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/fLiLbqp.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67295054").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/zXLKveE.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67297241").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/6wN4Xu9.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67299324").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/zHcBj0p.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67301230").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/QR7o6CC.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67301502").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/ItiGi9j.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67301502020202").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/tTOrGTZ.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67301849").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/XfvS47Y.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67301849020202").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/asxX74p.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67302212").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/ZuC9W3P.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67306717").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/j2hQMDF.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67306717020202").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/A9ZqrZQ.png");
            }

            // id67307648 is set here, again near the end of this list, and once more earlier in
            // block 7. The last assignment of this pass is the one kept.
            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67307648").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/1M81SI5.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67308968").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/nxaWJqu.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67310806").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/0ABRIfF.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67313349").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/RMZ9RCP.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67313393").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/sUAFnTU.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67313748").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/iahbURd.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67314362").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/M0jgBTR.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67317586").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/zqxUlMC.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67317586020202").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/aesT0PA.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67318195").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/OS0t039.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67318363").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/c9bZXrD.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67319121").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/6g6THZ5.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67319981").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/AuFLO2y.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67321082").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/gleJeWx.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67321695").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/eIVzeQt.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67324778").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/IZ5Wa8f.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67325131").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/VbXR6rd.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67325131020").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/Nemgrpf.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67327531").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/957sDqV.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67329515").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/73X51GA.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67329657").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/qMZV5C0.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67331356").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/oBK9TSJ.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67333964").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/OmD646z.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67334974").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/qUbKL0u.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67338744").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/W1qoioZ.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67338744020").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/IQ6Nypq.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67340145").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/I8Pq88g.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67340145020202").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/8eU8ecP.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67340541").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/CNBXnx2.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67341928").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/ComMMZl.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67342374").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/cuAnq2o.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67349604").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/EVdcWem.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67355011").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/HtcusjF.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id84039159").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/nNTpwN0.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id84054028").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/0QG1J5s.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id84054028020").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/SuDBwxI.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id84058951").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/CXoHs3C.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id84069791").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/DdKfGDL.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id84070512").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/G4GSXB3.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id84070512020").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/LNoA4vs.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id84074647").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/WMuzrw3.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id84086184").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/pigM13x.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id84086538").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/ZXY2Sx1.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id84088022").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/kTQIOyH.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id84088732").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/mg3Elgn.png");
            }

            // id84090565 also got an image in block 8 and stats in blocks 9 and 11. Only the URL
            // field is touched here, so those stats stay as they were.
            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id84090565").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/LZxx3p9.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id84094215").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/oQRHBTp.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id84094215020").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/EhNfrnA.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id84095411").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/EtoZ6m8.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id84096323").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/G1RtAAJ.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id84096323020").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/zpTKceM.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id84098911").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/FYVkrHl.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id84100036").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/RECEXBK.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id84101994").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/wrmEGJI.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id84104747").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/BO2c0Mj.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id84106603").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/xGAkilG.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id84113876").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/I2GHymU.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id84116746").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/LAvoQA3.png");
            }

            // Every id from here to the end of the list also had a URL set in one of the numbered
            // blocks of migrate. This first one is also the second assignment for id50540478
            // within this pass, so it overrides the URL set earlier in the list.
            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50540478").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/khgoDIu.png");
            }

            // Second assignment for id67307648 within the pass, replacing both the earlier one in
            // this list and the one from block 7.
            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67307648").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/RNioS5y.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id84076540").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/tNb8E6a.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50533643").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/qDoDsab.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id100877252").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/wk49Gvs.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67312127").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/63hZZ6f.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id84101670").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/PJUqiJ0.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id100816375").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/iCoJi86.png");
            }

            // id50496507 received a URL in block 1. When block 1 and this pass run in the same
            // call, this value is the one committed.
            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50496507").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/GmvwSnH.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id100879210").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/bvhEhzJ.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50494912").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/PriA43G.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id50520215").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/TXe3hHV.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id67320164").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/BarZMJ3.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id134449009").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/fvgQRnB.png");
            }

            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id84087497").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/N1Yk0pl.png");
            }

            // Final entry. This id also had rating, vsDefense, vsControl, vsAttack and assetId
            // changed in block 10, and this pass touches none of those fields.
            query = FutData.INSTANCE.getRealm().where(Player.class);
            player = (Player)query.equalTo("id", "id167974286").findFirst();
            if (player != null) {
                player.setPlayerSpecialImgUrl("https://i.imgur.com/d2siHYa.png");
            }

            // The flag is set once the whole list has been applied. Players whose rows were
            // missing are not retried, because the flag is already true. Under migrate the flag
            // is written after its commit.
            if (this.migrating) {
                // Read by migrate after its commit; nothing else in this class reads it.
                this.facesApplied = true;
            } else {
                // Direct call: the preference is written at once. A second direct call, or the
                // pass inside the next migrate, then finds the flag true and skips the whole list.
                PrefsStore.instance.putValue(true, PrefKey.updatedPremierLeagueFaces);
            }
        }

    }
}

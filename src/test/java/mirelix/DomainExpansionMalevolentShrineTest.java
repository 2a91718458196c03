/*
 * Checks the mod end to end. A @BeforeAll runs ShrineExample.start once, so every test shares the
 * registered item, and each test then builds its own fresh world. Helpers place players at 0.5,
 * 64, 0.5 holding one item, add entities with health, and summon a shrine by using the item and
 * taking the world's last entity. The shrine's saved data exposes its hidden state: tests read the
 * owner UUID and TicksAlive from it, and write TicksAlive back to jump to the end of its life.
 * Blocks, sounds, particles and entities are read directly from class_1937's plain collections.
 */
package mirelix;

import static mirelix.DomainExpansionMalevolentShrine.DomainExpansionMalevolentShrine_ENTITY_TYPE;
import static mirelix.DomainExpansionMalevolentShrine.MOD_ID;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import mirelix.entity.DomainExpansionMalevolentShrineEntity;
import mirelix.example.ShrineExample;
import mirelix.item.DomainExpansionMalevolentShrineItem;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DomainExpansionMalevolentShrineTest {
    private static class_1792 item;

    @BeforeAll
    static void startTheEntrypointsThatFabricModJsonNames() throws Exception {
        ShrineExample.start();
        item = class_7923.field_41178.method_29107(class_5321.method_29179(class_7924.field_41197, class_2960.method_60655(MOD_ID, "mirelix")));
    }

    @Test
    void startRegistersTheItemTheShrineTheCombatEntryAndTheRenderer() {
        assertInstanceOf(DomainExpansionMalevolentShrineItem.class, item);
        // A max count of 1, so the item doesn't stack.
        assertEquals(1, item.method_7882());
        assertSame(DomainExpansionMalevolentShrine_ENTITY_TYPE, class_7923.field_41177.method_29107(
                class_5321.method_29179(class_7924.field_41266, class_2960.method_60655(MOD_ID, "mirelix"))));
        List<class_1792> combat = new ArrayList<>();
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).listeners.forEach(listener -> listener.modifyEntries(combat::add));
        // Exactly one entry: the mod adds only this item to group field_40202.
        assertEquals(List.of(item), combat);
        assertInstanceOf(class_6344.class, EntityRendererRegistry.get(DomainExpansionMalevolentShrine_ENTITY_TYPE).create(new class_5617.class_5618()));
    }

    @Test
    void usingTheItemSummonsTheShrineBehindThePlayerAndCoolsDown() {
        class_3218 world = new class_3218();
        class_1657 player = player(world, 90);
        assertEquals(class_1269.field_5812, use(world, player));
        // Index 1, because the player helper spawned the player first and use appended the shrine
        // after it.
        DomainExpansionMalevolentShrineEntity shrine = (DomainExpansionMalevolentShrineEntity) world.entities.get(1);
        // Yaw 90 from 0.5, 64, 0.5 puts the shrine at 3.5, 64, 0.5, three blocks along positive x
        // at the player's height.
        assertEquals(3.5, shrine.method_23317(), 1e-9);
        assertEquals(64.0, shrine.method_23318(), 1e-9);
        assertEquals(0.5, shrine.method_23321(), 1e-9);
        assertEquals(player.method_5667(), owner(shrine));
        class_1799 stack = player.method_5998(class_1268.field_5808);
        // Ticks 1 to 1199 count the cooldown down 1199 times and it still holds; the 1200th clears
        // it. class_1796 counts down from the value it was given and drops the entry at zero, so
        // the item set exactly 1200 ticks, which is 20 * 60.
        for (int tick = 1; tick < 20 * 60; tick++) player.method_7357().method_7903();
        assertTrue(player.method_7357().method_7904(stack));
        player.method_7357().method_7903();
        assertFalse(player.method_7357().method_7904(stack));
        // Using the item plays exactly one sound, field_14792.
        assertEquals(List.of(class_3417.field_14792), world.sounds);
        // Without the field_7477 flag the one-item stack is spent.
        assertEquals(0, stack.method_7947());
    }

    @Test
    void usingTheItemKeepsTheStackInCreativeFailsWhileCoolingAndSpawnsNothingOnTheClient() {
        class_3218 world = new class_3218();
        class_1657 player = player(world, 0);
        // field_7477 is the ability flag that the test name calls creative.
        player.method_31549().field_7477 = true;
        use(world, player);
        assertEquals(1, player.method_5998(class_1268.field_5808).method_7947());
        // A second use while cooling gives field_5814 (FAIL) and spawns nothing, so the world
        // still holds only the player and the first shrine.
        assertEquals(class_1269.field_5814, use(world, player));
        assertEquals(2, world.entities.size());

        class_1937 client = new class_1937(true);
        class_1657 clientPlayer = player(client, 0);
        // The same use in a world whose client flag is set adds no entity at all.
        use(client, clientPlayer);
        assertEquals(List.of(clientPlayer), client.entities);
    }

    @Test
    void tooltipShowsFourTranslatedColouredLinesAndTheItemGlints() throws Exception {
        List<class_2561> lines = new ArrayList<>();
        class_1799 stack = new class_1799(item, 1);
        item.method_67187(stack, null, null, lines::add, null);
        String key = "item." + MOD_ID + ".mirelix.tooltip";
        // Four keys: the base item.<mod id>.mirelix.tooltip, then detail1 to detail3 under it.
        assertEquals(List.of(key, key + ".detail1", key + ".detail2", key + ".detail3"), lines.stream().map(class_2561::key).toList());
        // One formatting per line, named red, gray, gray and dark_red by class_124.
        assertEquals(List.of(List.of(class_124.field_1061), List.of(class_124.field_1080), List.of(class_124.field_1080), List.of(class_124.field_1079)),
                lines.stream().map(class_2561::formatting).toList());
        JsonObject lang = ShrineExample.read("/assets/" + MOD_ID + "/lang/en_us.json", JsonObject.class);
        // Each tooltip key must exist in en_us.json; the key itself is the failure message.
        lines.forEach(line -> assertTrue(lang.has(line.key()), line.key()));
        // The item's own name key, item.<mod id>.mirelix from method_7876, must be translated too.
        assertTrue(lang.has(item.method_7876()));
        // The item overrides the glint method, which the base class_1792 leaves false.
        assertTrue(item.method_7886(stack));
    }

    @Test
    void firstTickBuildsTheShrineAndAnnouncesItToPlayersInRange() {
        class_3218 world = new class_3218();
        class_1657 owner = player(world, 0);
        class_1657 distant = player(world, 0);
        // Moved to z 200, about 199.5 blocks from the owner, so outside the announcement's reach.
        distant.method_5814(0.5, 64, 200);
        DomainExpansionMalevolentShrineEntity shrine = summon(world, owner);
        shrine.method_5773();
        // center is the shrine's position floored to whole blocks, and the checks below read
        // offsets from it.
        class_2338 center = shrine.method_24515();
        // One sample from each part: field_9975 under center, a four-high field_10037 column at 3,
        // -3, a field_10130 facing field_11039 at -4, 3, 0, a two-part field_10159 at 0, 0, -1 and
        // 0, 1, -1, and field_10056 at 4, -1, 4.
        assertEquals(class_2246.field_9975.method_9564(), world.method_8320(center.method_10069(-3, -1, 2)));
        for (int y = 0; y < 4; y++) assertEquals(class_2246.field_10037.method_9564(), world.method_8320(center.method_10069(3, y, -3)));
        assertEquals(class_2246.field_10130.method_9564().method_11657(class_2741.field_12481, class_2350.field_11039), world.method_8320(center.method_10069(-4, 3, 0)));
        class_2680 altar = class_2246.field_10159.method_9564().method_11657(class_2741.field_12481, class_2350.field_11043);
        assertEquals(altar.method_11657(class_2510.field_11572, class_2760.field_12617), world.method_8320(center.method_10069(0, 0, -1)));
        assertEquals(altar.method_11657(class_2510.field_11572, class_2760.field_12619), world.method_8320(center.method_10069(0, 1, -1)));
        assertEquals(class_2246.field_10056.method_9564(), world.method_8320(center.method_10069(4, -1, 4)));
        // Only the owner gets the announcement, as a single literal line.
        assertEquals(List.of("Domain Expansion: Malevolent Shrine"), owner.messages.stream().map(class_2561::literal).toList());
        assertEquals(List.of(), distant.messages);
        assertTrue(world.sounds.contains(class_3417.field_14671));
    }

    @Test
    void clearingGrowsOutFromTheShrineAtMostOneHundredBlocksAPassAndSparesBedrockAndTheShrine() {
        class_3218 world = new class_3218();
        DomainExpansionMalevolentShrineEntity shrine = summon(world, player(world, 0));
        class_2338 center = shrine.method_24515();
        // The structure is built first, so the ball below only collects positions the structure
        // left as air and never contains the shrine's own blocks.
        shrine.method_5773();
        List<class_2338> ball = new ArrayList<>();
        for (int x = -8; x <= 8; x++) for (int y = -8; y <= 8; y++) for (int z = -8; z <= 8; z++) {
            // The ball has radius 8 around center: squared distance up to 64, air positions only.
            if (x * x + y * y + z * z <= 64 && world.method_8320(center.method_10069(x, y, z)).method_26215()) ball.add(center.method_10069(x, y, z));
        }
        ball.forEach(pos -> world.method_8501(pos, class_2246.field_10056.method_9564()));
        // The first position in loop order, -8, 0, 0 from center if that one is air, becomes the
        // bedrock position that clearing must spare; far, 50 blocks out, must survive as beyond
        // reach.
        class_2338 bedrock = ball.remove(0), far = center.method_10069(-50, 0, 0);
        world.method_8501(bedrock, class_2246.field_9987.method_9564());
        world.method_8501(far, class_2246.field_10056.method_9564());
        List<Integer> removed = new ArrayList<>();
        // Thirty passes of two ticks each, 60 ticks in all.
        for (int pass = 0; pass < 30; pass++) {
            int before = world.blocks.size();
            shrine.method_5773();
            shrine.method_5773();
            removed.add(before - world.blocks.size());
            // shellLeft is the distance of the nearest ball block still standing, rounded up, or
            // 1e9 once none are left.
            double shellLeft = Math.ceil(Math.sqrt(ball.stream().filter(pos -> !world.method_8320(pos).method_26215()).mapToDouble(center::method_10262).min().orElse(1e9)));
            // Every cleared position, its distance rounded up, must lie within shellLeft, so
            // clearing never skips a shell that still has blocks. Example: a nearest survivor at
            // 5.4 gives 6, and a cleared block at 6.2 rounds to 7 and fails.
            ball.stream().filter(pos -> world.method_8320(pos).method_26215()).forEach(pos -> assertTrue(Math.ceil(Math.sqrt(center.method_10262(pos))) <= shellLeft));
        }
        // The largest removal in any pass is exactly 100, so clearing reaches that cap at least
        // once and never exceeds it per two ticks.
        assertEquals(100, removed.stream().max(Integer::compare).orElseThrow());
        // After 60 ticks every ball position is air.
        ball.forEach(pos -> assertTrue(world.method_8320(pos).method_26215(), pos::toString));
        assertTrue(world.method_8320(bedrock).method_27852(class_2246.field_9987));
        assertTrue(world.method_8320(far).method_27852(class_2246.field_10056));
        // The structure's own block under center is still there.
        assertEquals(class_2246.field_9975.method_9564(), world.method_8320(center.method_10069(0, -1, 0)));
    }

    @Test
    void livingThingsInRangeLoseOneHealthEverySecondButTheOwnerSneakingAndDistantOnes() {
        class_3218 world = new class_3218();
        class_1657 owner = player(world, 0);
        // living puts each entity at x, 64, x, so near is about 13.4 blocks from the owner and
        // distant about 140.7.
        class_1309 near = living(world, 10, false), sneaking = living(world, -10, true), distant = living(world, 100, false);
        DomainExpansionMalevolentShrineEntity shrine = summon(world, owner);
        shrine.method_5773();
        // The first tick, which also builds the structure, already takes one health.
        assertEquals(19.0f, near.method_6032());
        for (int tick = 2; tick <= 20; tick++) shrine.method_5773();
        // Ticks 2 to 20 take nothing more, and tick 21 takes the next point, so hits land on ticks
        // 1, 21, 41 and so on.
        assertEquals(19.0f, near.method_6032());
        shrine.method_5773();
        assertEquals(18.0f, near.method_6032());
        // The owner, the sneaking entity and the distant one all keep 20.
        assertEquals(List.of(20.0f, 20.0f, 20.0f), List.of(owner.method_6032(), sneaking.method_6032(), distant.method_6032()));
    }

    @Test
    void atTheEndOfItsLifeTheShrineTakesItsBlocksAndLeaves() {
        class_3218 world = new class_3218();
        DomainExpansionMalevolentShrineEntity shrine = summon(world, player(world, 0));
        shrine.method_5773();
        // Saving, setting TicksAlive to 399 and loading jumps the shrine to its last tick, so the
        // next tick removes it.
        class_2487 nbt = shrine.method_5647(new class_2487());
        nbt.method_10569("TicksAlive", 399);
        shrine.method_5651(nbt);
        shrine.method_5773();
        // The test world held only the structure, so an empty map means every block the shrine
        // placed is gone.
        assertEquals(Map.of(), world.blocks);
        // value() is needed because class_1937 records the value of the holder passed to
        // method_60511.
        assertTrue(world.sounds.contains(class_3417.field_15152.value()));
        assertFalse(world.entities.contains(shrine));
    }

    @Test
    void onTheClientATickSpawnsParticlesAndChangesNoBlock() {
        class_1937 client = new class_1937(true);
        DomainExpansionMalevolentShrine_ENTITY_TYPE.method_5883(client).method_5773();
        assertFalse(client.particles.isEmpty());
        assertEquals(Map.of(), client.blocks);
    }

    @Test
    void ticksAliveOwnerAndBuiltStateComeBackThroughNbt() {
        class_3218 world = new class_3218();
        class_1657 owner = player(world, 0);
        DomainExpansionMalevolentShrineEntity shrine = summon(world, owner);
        shrine.method_5773();
        DomainExpansionMalevolentShrineEntity loaded = DomainExpansionMalevolentShrine_ENTITY_TYPE.method_5883(world);
        // A fresh shrine loads the first one's saved data and then saves it again, so every
        // checked field must survive a full round trip.
        loaded.method_5651(shrine.method_5647(new class_2487()));
        class_2487 saved = loaded.method_5647(new class_2487());
        assertEquals(1, saved.method_10550("TicksAlive").orElseThrow());
        assertEquals(owner.method_5667(), owner(loaded));
        assertTrue(saved.method_10577("StructureBuilt").orElseThrow());
    }

    @Test
    void theShrineRefusesDamage() {
        class_3218 world = new class_3218();
        // Any damage is refused, even 10 with a null source.
        assertFalse(DomainExpansionMalevolentShrine_ENTITY_TYPE.method_5883(world).method_64397(world, null, 10.0f));
    }

    /**
     * Every player starts at 0.5, 64, 0.5 with the given yaw and one item in hand field_5808, and
     * joins world before anything else the test spawns.
     */
    private static class_1657 player(class_1937 world, float yaw) {
        class_1657 player = new class_1657(world);
        player.method_5814(0.5, 64, 0.5);
        player.method_36456(yaw);
        player.method_6122(class_1268.field_5808, new class_1799(item, 1));
        world.method_8649(player);
        return player;
    }

    private static class_1309 living(class_1937 world, double x, boolean sneaking) {
        class_1309 entity = new class_1309(null, world);
        entity.method_5814(x, 64, x);
        entity.method_5660(sneaking);
        world.method_8649(entity);
        return entity;
    }

    private static class_1269 use(class_1937 world, class_1657 player) {
        return item.method_7836(world, player, class_1268.field_5808);
    }

    /**
     * Takes the world's last entity as the shrine, so it only works after a use that spawns one;
     * the parameter type limits it to class_3218 worlds.
     */
    private static DomainExpansionMalevolentShrineEntity summon(class_3218 world, class_1657 owner) {
        use(world, owner);
        return (DomainExpansionMalevolentShrineEntity) world.entities.get(world.entities.size() - 1);
    }

    /**
     * Rebuilds the owner UUID from the two halves the shrine saves; if either half is missing,
     * orElseThrow fails the test.
     */
    private static UUID owner(DomainExpansionMalevolentShrineEntity shrine) {
        class_2487 nbt = shrine.method_5647(new class_2487());
        return new UUID(nbt.method_10537("OwnerMost").orElseThrow(), nbt.method_10537("OwnerLeast").orElseThrow());
    }
}

/*
 * Runs the mod outside the game. start reads fabric.mod.json from the classpath, constructs each
 * main entrypoint class it names and starts it, then does the same for each client one. main then
 * acts as the host: it collects what the mod adds to item group field_40202 and prints the
 * translated tooltip. Next it fills a fresh world with a yaw-90 player, three entities with health
 * and a few blocks, uses the item twice and ticks every entity until the shrine has removed
 * itself. read loads any JSON resource with Gson, for start and for the language lookups.
 */
package mirelix.example;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mirelix.DomainExpansionMalevolentShrine;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.*;

/** Does the host's part: starts the mod as Fabric Loader would, then drives it as the game would. */
public class ShrineExample {
    public static void main(String[] args) throws Exception {
        start();
        List<class_1792> combat = new ArrayList<>();
        // Each registered listener is called with combat::add as its entries, so combat ends up
        // holding every item the mod adds to group field_40202.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).listeners.forEach(listener -> listener.modifyEntries(combat::add));
        class_1792 item = class_7923.field_41178.method_29107(class_5321.method_29179(class_7924.field_41197,
                class_2960.method_60655(DomainExpansionMalevolentShrine.MOD_ID, "mirelix")));
        System.out.println("Combat tab holds the item: " + combat.contains(item) + " (" + combat.size() + " entries)");

        // Maps translation keys to text; a key the file lacks prints as null rather than failing.
        Map<?, ?> lang = read("/assets/" + DomainExpansionMalevolentShrine.MOD_ID + "/lang/en_us.json", Map.class);
        class_1799 stack = new class_1799(item, 1);
        System.out.println("Tooltip of " + lang.get(item.method_7876()) + ", glint " + item.method_7886(stack) + ":");
        // Context, display component and type are all passed as null, so the item's tooltip code
        // must not use them; each line prints its formatting list and then its translated text.
        item.method_67187(stack, null, null, line -> System.out.println("  " + line.formatting() + " " + lang.get(line.key())), null);

        class_3218 world = new class_3218();
        class_1657 player = new class_1657(world);
        player.method_5814(0.5, 64, 0.5);
        // For this pose the test expects the shrine at 3.5, 64, 0.5, which is three blocks along x
        // from the player.
        player.method_36456(90);
        player.method_6122(class_1268.field_5808, stack);
        world.method_8649(player);
        world.method_8501(new class_2338(20, 63, 0), class_2246.field_9987.method_9564());
        for (int x = 20; x < 25; x++) world.method_8501(new class_2338(x, 64, 0), class_2246.field_10056.method_9564());
        // near stands about 13.4 blocks from the player and far about 199.5; sneaking is only 10.5
        // away but sneaks, so the health line at the end shows whom the shrine spared.
        class_1309 near = living(world, 10, 64, 10, false), sneaking = living(world, -10, 64, 0, true), far = living(world, 200, 64, 0, false);

        System.out.println("Use: " + item.method_7836(world, player, class_1268.field_5808));
        // use appends the shrine after every entity added above, so it is the list's last element.
        class_1297 shrine = world.entities.get(world.entities.size() - 1);
        System.out.printf("Shrine at %.1f %.1f %.1f; cooling down %s; stack count %d%n", shrine.method_23317(), shrine.method_23318(),
                shrine.method_23321(), player.method_7357().method_7904(stack), stack.method_7947());
        // The cooldown from the first use is still set here, so this prints how the item answers a
        // repeat use.
        System.out.println("Use again: " + item.method_7836(world, player, class_1268.field_5808));

        int blocksBefore = world.blocks.size(), ticks = 0;
        while (world.entities.contains(shrine)) {
            // Ticking a copy lets the shrine remove itself through method_31472 without breaking
            // iteration over world.entities.
            for (class_1297 entity : new ArrayList<>(world.entities)) entity.method_5773();
            // The test shows the whole structure appears on the shrine's first tick, so the size
            // change after tick 1 is its block count.
            if (++ticks == 1) System.out.println("Shrine built: " + (world.blocks.size() - blocksBefore) + " blocks");
        }
        // Going by the test, the first tick gives TicksAlive 1 and one tick from 399 ends the
        // shrine, so this prints 400.
        System.out.println("Shrine gone after " + ticks + " ticks");
        System.out.println("Player was told: " + player.messages.stream().map(class_2561::literal).toList());
        System.out.println("Sounds: " + world.sounds.stream().map(class_3414::id).toList());
        world.blocks.forEach((pos, state) -> System.out.println("Block left: " + state.block() + " at " + pos));
        System.out.printf("Health: near %.0f, sneaking %.0f, beyond range %.0f, owner %.0f%n",
                near.method_6032(), sneaking.method_6032(), far.method_6032(), player.method_6032());

        class_1937 client = new class_1937(true);
        // A shrine made straight from the entity type, with no owner, is ticked once in a client
        // world; the test expects particles and no block changes.
        DomainExpansionMalevolentShrine.DomainExpansionMalevolentShrine_ENTITY_TYPE.method_5883(client).method_5773();
        System.out.println("Client tick: " + client.particles.size() + " particles, " + client.blocks.size() + " blocks");
        // Calls the factory the mod registered with a fresh context; the test expects it to build
        // a class_6344.
        Object renderer = EntityRendererRegistry.get(DomainExpansionMalevolentShrine.DomainExpansionMalevolentShrine_ENTITY_TYPE)
                .create(new class_5617.class_5618());
        System.out.println("Renderer: " + renderer.getClass().getSimpleName());
    }

    /**
     * Creates an entity with health and no entity type at the given spot, then adds it to world.
     */
    private static class_1309 living(class_1937 world, double x, double y, double z, boolean sneaking) {
        class_1309 entity = new class_1309(null, world);
        entity.method_5814(x, y, z);
        entity.method_5660(sneaking);
        world.method_8649(entity);
        return entity;
    }

    /** Creates each entrypoint that fabric.mod.json names and starts it, as Fabric Loader does. */
    public static void start() throws Exception {
        // Every main entrypoint starts before any client one. Both arrays must be present: Gson's
        // getAsJsonArray gives null for a missing member, and the loop would then throw.
        JsonObject entrypoints = read("/fabric.mod.json", JsonObject.class).getAsJsonObject("entrypoints");
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
    }

    /**
     * Parses a classpath resource, given as an absolute path with a leading slash, into type. A
     * missing resource makes getResourceAsStream return null, and the reader constructor then
     * throws.
     */
    public static <T> T read(String resource, Class<T> type) throws Exception {
        try (Reader in = new InputStreamReader(ShrineExample.class.getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, type);
        }
    }
}

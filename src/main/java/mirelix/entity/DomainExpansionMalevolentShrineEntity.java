package mirelix.entity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2510;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2760;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7924;
import net.minecraft.class_8111;

/**
 * Custom entity for Domain Expansion Malevolent Shrine
 * Builds a shrine, then clears blocks and damages entities within a 120-block radius
 */
public class DomainExpansionMalevolentShrineEntity extends class_1297 {

    // Maximum lifetime in ticks (20 seconds = 400 ticks)
    private static final int MAX_LIFETIME = 400;

    // Radius of effect in blocks
    private static final int RADIUS = 120;

    // Damage dealt to each entity per second
    private static final float DAMAGE_PER_SECOND = 1.0f;

    // Counter for ticks alive
    private int ticksAlive = 0;

    // Owner of the entity
    private UUID ownerUuid;

    // Blocks belonging to the shrine structure, and whether it has been built
    private Set<class_2338> shrineBlocks = new HashSet<>();
    /**
     * Both this flag and shrineBlocks are saved, so a reloaded entity skips the rebuild but still
     * protects and later removes the same blocks.
     */
    private boolean structureBuilt = false;
    /**
     * This starts at 0 and is not saved, so damage lands on the first server tick and again on the
     * first tick after a load.
     */
    private int damageCooldown = 0;

    // Radius cleared so far; the clearing grows outward from the shrine
    private int clearRadius = 0;

    public DomainExpansionMalevolentShrineEntity(class_1299<?> type, class_1937 world) {
        super(type, world);
        this.field_5960 = true;
    }

    /**
     * Set the owner of this entity
     */
    public void setOwner(class_1657 owner) {
        // Only the UUID is kept. A null owner means no player is exempted as owner.
        this.ownerUuid = owner.method_5667();
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // No data to track
    }

    @Override
    public void method_5773() {
        // The client only draws particles. All counters advance on the server alone.
        super.method_5773();

        // Client-side visual effects
        if (this.method_37908().field_9236) {
            spawnParticles();
        } else {
            // Server-side logic
            ticksAlive++;

            // Build the shrine structure when entity spawns (first tick)
            if (!structureBuilt) {
                // The build runs before the first clear so shrineBlocks is filled before
                // deleteBlocksInRadius checks it. ticksAlive is already 1 here, so the first clear
                // comes on tick 2.
                buildShrineStructure();
                structureBuilt = true;
                announceDomainExpansion();
            }

            // Delete blocks in radius
            if (ticksAlive % 2 == 0) { // Run every 2 ticks instead of every tick
                // At most 100 blocks are cleared per call and there are 200 calls in 400 ticks, so
                // a lifetime clears at most 20,000 blocks. In fully solid ground that is about a
                // sphere of radius 17 (4/3·π·17³ ≈ 20,580), far short of RADIUS.
                deleteBlocksInRadius();
            }

            // Deal damage to entities in radius every second
            damageCooldown--;
            // Damage fires on ticks 1, 21, 41 … 381, which is 20 hits of DAMAGE_PER_SECOND in a
            // full lifetime.
            if (damageCooldown <= 0) {
                damageEntitiesInRadius();
                damageCooldown = 20; // 20 ticks = 1 second
            }

            // Despawn after max lifetime
            if (ticksAlive >= MAX_LIFETIME) {
                // This runs on tick 400. Every recorded shrine position is set to field_10124
                // before method_31472.
                removeShrineStructure();
                this.method_31472();
            }
        }
    }

    /**
     * Build the Malevolent Shrine structure on server-side
     */
    private void buildShrineStructure() {
        // The structure is laid out around this block position as it stands on the first server
        // tick.
        class_2338 center = this.method_24515();
        class_1937 world = this.method_37908();

        // Structure dimensions
        int baseSize = 7;  // 7x7 base
        int height = 4; // 4 blocks tall
        // With baseSize 7, halfSize is 3. The floor spans -3..3, pillars stand at (±3, ±3), and
        // the roof ring and pavement ring sit at distance 4.
        int halfSize = baseSize / 2;

        // Build base floor (7x7)
        int baseY = center.method_10264();
        // The floor is one block below the center, at the level the entity stands on.
        for (int x = -halfSize; x <= halfSize; x++) {
            for (int z = -halfSize; z <= halfSize; z++) {
                class_2338 floorPos = new class_2338(
                        center.method_10263() + x,
                        baseY - 1,
                        center.method_10260() + z
                );
                world.method_8501(floorPos, class_2246.field_9975.method_9564());
                // Positions go into a set, so any placements that overlap after a size change are
                // stored once.
                shrineBlocks.add(floorPos);
            }
        }

        // Build four corner pillars
        int[] cornerOffsets = {-halfSize, halfSize};
        for (int x : cornerOffsets) {
            for (int z : cornerOffsets) {
                // Pillars rise 4 blocks, from baseY to baseY + 3, which is the roof level.
                for (int y = 0; y <= height - 1; y++) {
                    class_2338 logPos = new class_2338(
                            center.method_10263() + x,
                            baseY + y,
                            center.method_10260() + z
                    );
                    world.method_8501(logPos, class_2246.field_10037.method_9564());
                    shrineBlocks.add(logPos);
                }
            }
        }

        // Fill walls between the pillars
        // North and South walls
        for (int x = -halfSize + 1; x <= halfSize - 1; x++) {
            // Walls fill only y 1..2 between the pillars. The row at baseY and the row at roof
            // level are left as they were.
            for (int y = 1; y <= height - 2; y++) {
                class_2338 northPos = new class_2338(center.method_10263() + x, baseY + y, center.method_10260() - halfSize);
                class_2338 southPos = new class_2338(center.method_10263() + x, baseY + y, center.method_10260() + halfSize);
                world.method_8501(northPos, class_2246.field_9991.method_9564());
                world.method_8501(southPos, class_2246.field_9991.method_9564());
                shrineBlocks.add(northPos);
                shrineBlocks.add(southPos);
            }
        }

        // East and West walls
        for (int z = -halfSize + 1; z <= halfSize - 1; z++) {
            for (int y = 1; y <= height - 2; y++) {
                class_2338 westPos = new class_2338(center.method_10263() - halfSize, baseY + y, center.method_10260() + z);
                class_2338 eastPos = new class_2338(center.method_10263() + halfSize, baseY + y, center.method_10260() + z);
                world.method_8501(westPos, class_2246.field_9991.method_9564());
                world.method_8501(eastPos, class_2246.field_9991.method_9564());
                shrineBlocks.add(westPos);
                shrineBlocks.add(eastPos);
            }
        }

        // Build roof with stairs
        int roofY = baseY + height - 1;
        // The roof ring lies one block outside the walls. A 9×9 square minus the inner 7×7 gives
        // 32 positions.
        int roofSize = halfSize + 1; // Roof extends 1 block beyond walls

        // Build the roof perimeter with stairs
        for (int x = -roofSize; x <= roofSize; x++) {
            for (int z = -roofSize; z <= roofSize; z++) {
                if (Math.abs(x) == roofSize || Math.abs(z) == roofSize) {
                    class_2338 roofPos = new class_2338(
                            center.method_10263() + x,
                            roofY,
                            center.method_10260() + z
                    );

                    // Determine stair direction based on position
                    class_2350 direction;
                    // Side pieces face outward by the sign of the offset. Corners match both
                    // tests, so they fall to the else branch.
                    if (Math.abs(x) == roofSize && Math.abs(z) != roofSize) {
                        direction = x < 0 ? class_2350.field_11039 : class_2350.field_11034;
                    } else if (Math.abs(z) == roofSize && Math.abs(x) != roofSize) {
                        direction = z < 0 ? class_2350.field_11043 : class_2350.field_11035;
                    } else {
                        // Corner pieces - default to NORTH
                        direction = class_2350.field_11043;
                    }

                    // Place the stairs with the chosen facing
                    class_2680 stairState = class_2246.field_10130.method_9564()
                            .method_11657(class_2741.field_12481, direction);
                    world.method_8501(roofPos, stairState);
                    shrineBlocks.add(roofPos);
                }
            }
        }

        // Fill the interior of the roof one level above the perimeter
        for (int x = -roofSize + 1; x <= roofSize - 1; x++) {
            // The interior is the 7×7 square inside the ring, 49 blocks, one level up.
            for (int z = -roofSize + 1; z <= roofSize - 1; z++) {
                class_2338 interiorPos = new class_2338(
                        center.method_10263() + x,
                        roofY + 1,
                        center.method_10260() + z
                );
                world.method_8501(interiorPos, class_2246.field_10623.method_9564());
                shrineBlocks.add(interiorPos);
            }
        }

        // ===== PLACE BLOCK PAIRS AROUND THE CENTER =====

        // NORTH of the center, facing north - lower block
        class_2338 northBasePos = center.method_10069(0, 0, -1);
        // Each pair sits one block from the center with a front block two out, all inside the
        // walls at ±3. The center column itself is not written.
        class_2680 northLowerState = class_2246.field_10159.method_9564()
                .method_11657(class_2741.field_12481, class_2350.field_11043)
                .method_11657(class_2510.field_11572, class_2760.field_12617);
        world.method_8501(northBasePos, northLowerState);
        shrineBlocks.add(northBasePos);

        // Upper block
        class_2338 northUpperPos = northBasePos.method_10086(1);
        class_2680 northUpperState = class_2246.field_10159.method_9564()
                .method_11657(class_2741.field_12481, class_2350.field_11043)
                .method_11657(class_2510.field_11572, class_2760.field_12619);
        world.method_8501(northUpperPos, northUpperState);
        shrineBlocks.add(northUpperPos);

        // Block in front
        class_2338 northFrontPos = northBasePos.method_10079(class_2350.field_11043, 1);
        world.method_8501(northFrontPos, class_2246.field_10092.method_9564());
        shrineBlocks.add(northFrontPos);

        // SOUTH of the center, facing south - lower block
        class_2338 southBasePos = center.method_10069(0, 0, 1);
        class_2680 southLowerState = class_2246.field_10159.method_9564()
                .method_11657(class_2741.field_12481, class_2350.field_11035)
                .method_11657(class_2510.field_11572, class_2760.field_12617);
        world.method_8501(southBasePos, southLowerState);
        shrineBlocks.add(southBasePos);

        // Upper block
        class_2338 southUpperPos = southBasePos.method_10086(1);
        class_2680 southUpperState = class_2246.field_10159.method_9564()
                .method_11657(class_2741.field_12481, class_2350.field_11035)
                .method_11657(class_2510.field_11572, class_2760.field_12619);
        world.method_8501(southUpperPos, southUpperState);
        shrineBlocks.add(southUpperPos);

        // Block in front
        class_2338 southFrontPos = southBasePos.method_10079(class_2350.field_11035, 1);
        world.method_8501(southFrontPos, class_2246.field_10092.method_9564());
        shrineBlocks.add(southFrontPos);

        // WEST of the center, facing west - lower block
        class_2338 westBasePos = center.method_10069(-1, 0, 0);
        class_2680 westLowerState = class_2246.field_10159.method_9564()
                .method_11657(class_2741.field_12481, class_2350.field_11039)
                .method_11657(class_2510.field_11572, class_2760.field_12617);
        world.method_8501(westBasePos, westLowerState);
        shrineBlocks.add(westBasePos);

        // Upper block
        class_2338 westUpperPos = westBasePos.method_10086(1);
        class_2680 westUpperState = class_2246.field_10159.method_9564()
                .method_11657(class_2741.field_12481, class_2350.field_11039)
                .method_11657(class_2510.field_11572, class_2760.field_12619);
        world.method_8501(westUpperPos, westUpperState);
        shrineBlocks.add(westUpperPos);

        // Block in front
        class_2338 westFrontPos = westBasePos.method_10079(class_2350.field_11039, 1);
        world.method_8501(westFrontPos, class_2246.field_10092.method_9564());
        shrineBlocks.add(westFrontPos);

        // EAST of the center, facing east - lower block
        class_2338 eastBasePos = center.method_10069(1, 0, 0);
        class_2680 eastLowerState = class_2246.field_10159.method_9564()
                .method_11657(class_2741.field_12481, class_2350.field_11034)
                .method_11657(class_2510.field_11572, class_2760.field_12617);
        world.method_8501(eastBasePos, eastLowerState);
        shrineBlocks.add(eastBasePos);

        // Upper block
        class_2338 eastUpperPos = eastBasePos.method_10086(1);
        class_2680 eastUpperState = class_2246.field_10159.method_9564()
                .method_11657(class_2741.field_12481, class_2350.field_11034)
                .method_11657(class_2510.field_11572, class_2760.field_12619);
        world.method_8501(eastUpperPos, eastUpperState);
        shrineBlocks.add(eastUpperPos);

        // Block in front
        class_2338 eastFrontPos = eastBasePos.method_10079(class_2350.field_11034, 1);
        world.method_8501(eastFrontPos, class_2246.field_10092.method_9564());
        shrineBlocks.add(eastFrontPos);

        // Pavement - add a ring around the perimeter at floor level
        int pavementSize = halfSize + 1;
        for (int x = -pavementSize; x <= pavementSize; x++) {
            for (int z = -pavementSize; z <= pavementSize; z++) {
                // Only place pavement on the outer edge (perimeter)
                if (Math.abs(x) == pavementSize || Math.abs(z) == pavementSize) {
                    class_2338 pavementPos = new class_2338(
                            center.method_10263() + x,
                            baseY - 1,  // Same level as floor
                            center.method_10260() + z
                    );
                    world.method_8501(pavementPos, class_2246.field_10056.method_9564());
                    shrineBlocks.add(pavementPos);
                }
            }
        }
    }

    /**
     * Delete blocks in radius and replace with air
     * Uses sphere detection for accurate effect
     */
    private void deleteBlocksInRadius() {
        class_2338 center = this.method_24515();
        class_1937 world = this.method_37908();

        // Limit the number of blocks deleted per call
        int blocksPerCall = 100;
        int deleted = 0;

        // Scan the cube around the center, keeping only positions inside the sphere cleared so far
        for (int x = -clearRadius; x <= clearRadius && deleted < blocksPerCall; x++) {
            for (int z = -clearRadius; z <= clearRadius && deleted < blocksPerCall; z++) {
                for (int y = -clearRadius; y <= clearRadius && deleted < blocksPerCall; y++) {
                    class_2338 pos = center.method_10069(x, y, z);

                    // Check if within sphere (distance <= radius)
                    if (center.method_10262(pos) <= clearRadius * clearRadius) {
                        // Don't delete the shrine structure itself
                        if (shrineBlocks.contains(pos)) {
                            continue;
                        }

                        // Don't delete bedrock or air
                        if (world.method_8320(pos).method_27852(class_2246.field_9987) || world.method_8320(pos).method_26215()) {
                            // Skipped positions don't count toward the 100. A call that finds
                            // nothing left to remove ends below the limit, and the radius grows.
                            continue;
                        }

                        // Replace with air
                        world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
                        deleted++;
                    }
                }
            }
        }

        // Grow outward once everything inside the current radius is cleared
        if (deleted < blocksPerCall && clearRadius < RADIUS) {
            // The radius grows by at most 1 per call, and only on a call that removed fewer than
            // 100 blocks. It stops at RADIUS. After that, calls keep rescanning the full sphere.
            clearRadius++;
        }
    }

    /**
     * Damage entities in radius
     * Only applies every second (20 ticks)
     */
    private void damageEntitiesInRadius() {
        class_1937 world = this.method_37908();

        // The pattern binding supplies serverWorld, which the damage source and method_64397 need.
        if (!(world instanceof class_3218 serverWorld)) {
            return;
        }

        class_2338 center = this.method_24515();

        // Create bounding box for the radius
        class_238 boundingBox = new class_238(center).method_1014(RADIUS);

        // Get all entities in range
        List<class_1297> entities = world.method_8333(
                this,
                boundingBox,
                entity -> entity instanceof class_1309 && entity.method_5858(this) <= (RADIUS * RADIUS)
        );

        // Create the damage source
        class_1282 damageSource = new class_1282(
                serverWorld.method_30349().method_30530(class_7924.field_42534)
                        .method_46747(class_8111.field_42349)
        );

        // Apply damage to each entity
        for (class_1297 entity : entities) {
            // The type is checked again only to bind livingEntity. The filter already guarantees
            // it.
            if (entity instanceof class_1309 livingEntity) {
                // Skip if entity is sneaking (crouching)
                if (livingEntity.method_5715()) {
                    continue;
                }

                // Skip the owner
                if (entity instanceof class_1657 player) {
                    // With ownerUuid null, equals returns false, so the player is not skipped
                    // here.
                    if (player.method_5667().equals(ownerUuid)) {
                        continue;
                    }
                }

                // Apply damage
                livingEntity.method_64397(serverWorld, damageSource, DAMAGE_PER_SECOND);
            }
        }
    }

    /**
     * Spawn visual particle effects around the entity
     */
    private void spawnParticles() {
        class_1937 world = this.method_37908();

        // Spawn particle effects around the entity
        for (int i = 0; i < 5; i++) {
            // Offsets span ±30 horizontally (0.5 · 120 · 0.5) and 0..10 upward, 5 per client tick.
            // That covers a 60×60 area, well inside RADIUS.
            double offsetX = (world.field_9229.method_43058() - 0.5) * RADIUS * 0.5;
            double offsetY = world.field_9229.method_43058() * 10;
            double offsetZ = (world.field_9229.method_43058() - 0.5) * RADIUS * 0.5;

            world.method_8406(
                    class_2398.field_22246,
                    this.method_23317() + offsetX,
                    this.method_23318() + offsetY,
                    this.method_23321() + offsetZ,
                    0.0, 0.0, 0.0
            );
        }
    }

    private void announceDomainExpansion() {
        class_1937 world = this.method_37908();

        // The message goes to every player in the ±120 cube, not the sphere used for damage. This
        // reaches corners up to 120√3 ≈ 208 blocks away.
        if (world instanceof class_3218 serverWorld) {
            // Get all players within the radius
            List<class_1657> nearbyPlayers = world.method_8390(
                    class_1657.class,
                    new class_238(this.method_24515()).method_1014(RADIUS),
                    player -> true
            );

            // Send message to all nearby players
            for (class_1657 player : nearbyPlayers) {
                player.method_7353(
                        class_2561.method_43470("Domain Expansion: Malevolent Shrine").method_27695(class_124.field_1079, class_124.field_1067),
                        true
                );
            }

            // Play a sound for all nearby players
            world.method_43128(
                    null, // null player source = plays to all players in range
                    this.method_23317(),
                    this.method_23318(),
                    this.method_23321(),
                    class_3417.field_14671,
                    class_3419.field_15251,
                    2f, // Volume (affects range)
                    0.5f // Pitch (lower pitch = deeper sound)
            );
        }
    }

    /**
     * Remove the shrine structure when entity despawns
     */
    private void removeShrineStructure() {
        class_1937 world = this.method_37908();

        // Remove all shrine structure blocks
        for (class_2338 pos : shrineBlocks) {
            // Every recorded position is overwritten, whatever stands there now.
            world.method_8501(pos, class_2246.field_10124.method_9564());
        }

        // Play a closing sound for all nearby players
        world.method_60511(
                null, // null player source = plays to all players in range
                this.method_23317(),
                this.method_23318(),
                this.method_23321(),
                class_3417.field_15152,
                class_3419.field_15245,
                1f, // Volume (affects range)
                1f // Pitch (1.0 = normal pitch)
        );
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        // A missing value reads as 0, which restarts the full 400-tick lifetime.
        this.ticksAlive = nbt.method_10550("TicksAlive").orElse(0);

        // The owner is restored only when both halves exist. Otherwise it stays null.
        if (nbt.method_10545("OwnerMost") && nbt.method_10545("OwnerLeast")) {
            this.ownerUuid = new UUID(
                    nbt.method_10537("OwnerMost").orElse(0L),
                    nbt.method_10537("OwnerLeast").orElse(0L)
            );
        }

        this.structureBuilt = nbt.method_10577("StructureBuilt").orElse(false);
        // Positions are decoded with method_10092, the inverse of the method_10063 packing in
        // method_5652. They are added to the existing set.
        nbt.method_10565("ShrineBlocks").ifPresent(blocks -> Arrays.stream(blocks).forEach(pos -> shrineBlocks.add(class_2338.method_10092(pos))));
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        // clearRadius and damageCooldown are not written. After a load, clearing restarts from
        // radius 0, and damage fires on the first tick.
        nbt.method_10569("TicksAlive", this.ticksAlive);

        if (this.ownerUuid != null) {
            nbt.method_10544("OwnerMost", this.ownerUuid.getMostSignificantBits());
            nbt.method_10544("OwnerLeast", this.ownerUuid.getLeastSignificantBits());
        }

        nbt.method_10556("StructureBuilt", structureBuilt);
        nbt.method_10564("ShrineBlocks", shrineBlocks.stream().mapToLong(class_2338::method_10063).toArray());
    }

    /**
     * Returning false here means hits on this entity do nothing.
     */
    @Override
    public boolean method_64397(class_3218 serverWorld, class_1282 damageSource, float amount) {
        // Make this entity invulnerable
        return false;
    }
}

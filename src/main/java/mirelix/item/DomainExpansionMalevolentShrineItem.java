/*
 * Defines a usable item. When used off cooldown on the server, it spawns a shrine entity owned by
 * the user three blocks behind them, starts a 1200-tick cooldown on the stack, plays a sound, and
 * consumes one item outside creative mode. The cooldown check runs first, so a repeat use during
 * the cooldown returns early. The item also returns true from a per-stack hook and adds four
 * colored, translated tooltip lines.
 */
package mirelix.item;

import mirelix.DomainExpansionMalevolentShrine;
import mirelix.entity.DomainExpansionMalevolentShrineEntity;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class DomainExpansionMalevolentShrineItem extends class_1792 {

	public DomainExpansionMalevolentShrineItem(class_1792.class_1793 settings) {
		super(settings);
	}

	@Override
	public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		class_1799 itemStack = user.method_5998(hand);

		// Check if the player is on cooldown
		if (user.method_7357().method_7904(itemStack)) {
			// This early return leaves the stack and world untouched, so uses during the cooldown
			// do nothing.
			return class_1269.field_5814;
		}

		// Spawning, cooldown, sound and consumption run only when the client flag is false, so
		// they happen once on the server, while the client still returns the success result.
		if (!world.field_9236) {
			// Spawn the shrine entity at a fixed distance behind the player
			DomainExpansionMalevolentShrineEntity shrine = new DomainExpansionMalevolentShrineEntity(DomainExpansionMalevolentShrine.DomainExpansionMalevolentShrine_ENTITY_TYPE, world);
			double yaw = Math.toRadians(user.method_36454());
			// Yaw is in degrees, and (-sin, cos) is the horizontal facing vector. For example, yaw
			// 0 gives (0, 1), so the shrine lands at z minus 3.
			double forwardX = -Math.sin(yaw);
			double forwardZ = Math.cos(yaw);
			double spawnX = user.method_23317() - forwardX * 3.0;
			double spawnY = user.method_23318();
			double spawnZ = user.method_23321() - forwardZ * 3.0;
			shrine.method_5814(spawnX, spawnY, spawnZ);
			shrine.setOwner(user);
			world.method_8649(shrine);

			// Apply 60-second cooldown
			user.method_7357().method_62835(itemStack, 20 * 60);

			// Play summon sound
			world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14792, class_3419.field_15248, 1.0f, 0.8f);

			// Consume the item (non-creative)
			if (!user.method_31549().field_7477) {
				itemStack.method_7934(1);
			}
		}

		return class_1269.field_5812;
	}

	@Override
	public boolean method_7886(class_1799 stack) {
		// Returns true for every stack, whatever its data.
		return true;
	}

	@Override
	public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
		// Lines are added in order: a header, two details and a closing line, each with its own
		// formatting color.
		textConsumer.accept(class_2561.method_43471("item.domain-expansion-malevolent-shrine-hifqdwy3.mirelix.tooltip").method_27692(class_124.field_1061));
		textConsumer.accept(class_2561.method_43471("item.domain-expansion-malevolent-shrine-hifqdwy3.mirelix.tooltip.detail1").method_27692(class_124.field_1080));
		textConsumer.accept(class_2561.method_43471("item.domain-expansion-malevolent-shrine-hifqdwy3.mirelix.tooltip.detail2").method_27692(class_124.field_1080));
		textConsumer.accept(class_2561.method_43471("item.domain-expansion-malevolent-shrine-hifqdwy3.mirelix.tooltip.detail3").method_27692(class_124.field_1079));
	}
}

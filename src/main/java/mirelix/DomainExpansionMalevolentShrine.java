package mirelix;

import mirelix.entity.DomainExpansionMalevolentShrineEntity;
import mirelix.item.DomainExpansionMalevolentShrineItem;

import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DomainExpansionMalevolentShrine implements ModInitializer {
	/**
	 * The entity type and the item both use this namespace with the path "mirelix". Their keys sit
	 * in different registries (field_41266 and field_41197), so they don't clash.
	 */
	public static final String MOD_ID = "domain-expansion-malevolent-shrine-hifqdwy3";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	// Item declaration
	public static class_1792 DomainExpansionMalevolentShrine_ITEM;

	// Entity type key and registration
	public static final class_5321<class_1299<?>> DomainExpansionMalevolentShrine_ENTITY_TYPE_KEY = class_5321.method_29179(
			class_7924.field_41266,
			class_2960.method_60655(MOD_ID, "mirelix")
	);

	/**
	 * This is registered in a static initializer, so the type exists as soon as this class loads.
	 * The client initializer reads this field, which forces the registration before its renderer
	 * is bound.
	 */
	public static final class_1299<DomainExpansionMalevolentShrineEntity> DomainExpansionMalevolentShrine_ENTITY_TYPE =
			class_2378.method_39197(
					class_7923.field_41177,
					DomainExpansionMalevolentShrine_ENTITY_TYPE_KEY,
					FabricEntityTypeBuilder.create(class_1311.field_17715, DomainExpansionMalevolentShrineEntity::new)
							.dimensions(class_4048.method_18385(1.0f, 1.0f))
							.trackRangeBlocks(128)
							.trackedUpdateRate(10)
							.build(DomainExpansionMalevolentShrine_ENTITY_TYPE_KEY)
			);

	@Override
	public void onInitialize() {
		LOGGER.info("Initializing Domain Expansion Malevolent Shrine Mod!");

		// Item registration
		class_2960 itemId = class_2960.method_60655(MOD_ID, "mirelix");
		// The key is set on these settings and set again inside registerItem. Both calls use the
		// same key.
		class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, itemId);

		// Register the custom item
		DomainExpansionMalevolentShrine_ITEM = registerItem(
				itemKey,
				DomainExpansionMalevolentShrineItem::new,
				new class_1792.class_1793().method_63686(itemKey).method_7889(1)
		);

		// Add the item to a creative tab
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202)
				.register(entries -> entries.method_45421(DomainExpansionMalevolentShrine_ITEM));// entity already registered via static initializer
	}

	/**
	 * Helper method to register a custom item.
	 * @param key The registry key for the item
	 * @param itemFactory A function that creates the item from settings
	 * @param settings The item settings
	 * @param <T> The item type
	 * @return The registered item
	 */
	private static <T extends class_1792> T registerItem(class_5321<class_1792> key, Function<class_1792.class_1793, T> itemFactory, class_1792.class_1793 settings) {
		// Create the item instance
		T item = itemFactory.apply(settings.method_63686(key));

		// Register the item in the Item Registry
		class_2378.method_39197(class_7923.field_41178, key, item);
		// Returning the registered instance keeps the static field and the registry entry the same
		// object.
		return item;
	}
}

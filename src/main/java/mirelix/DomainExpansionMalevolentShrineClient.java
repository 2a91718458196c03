/*
 * Attaches a client-side renderer factory to the shrine entity type registered by the main class,
 * then logs that client setup finished.
 */
package mirelix;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_6344;

@Environment(EnvType.CLIENT)
public class DomainExpansionMalevolentShrineClient implements ClientModInitializer {
    /**
     * Reading the static entity type field loads the main class first, so the type is already
     * registered when the renderer is attached.
     */
    @Override
    public void onInitializeClient() {
        // Register the entity renderer for the Domain Expansion Malevolent Shrine entity
        EntityRendererRegistry.register(DomainExpansionMalevolentShrine.DomainExpansionMalevolentShrine_ENTITY_TYPE,
                (context) -> new class_6344<>(context));

        DomainExpansionMalevolentShrine.LOGGER.info("Domain Expansion Malevolent Shrine Mod Client Initializer loaded.");
    }
}

/*
 * Mod entry point: on initialization it logs a startup message and calls ModStructures.register,
 * which loads that class so its static registrations run.
 */
package net.elrono.structure;

import net.fabricmc.api.ModInitializer;
import net.elrono.structure.worldgen.ModStructures;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ElronoStructureMod implements ModInitializer {

    public static final String MOD_ID = "elrono";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Elrono Structure initializing (Heaven Guardian + treasure chest)");
        ModStructures.register();
    }
}

/*
 * Builds the Forge config spec and its Common value holders in one static step, so SPEC and COMMON
 * are both ready once the class loads.
 */
package com.yourname.yourmod;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Registered by YourMod as the COMMON config.
 */
public class PapyrusConfig {

    public static final Common COMMON;
    public static final ForgeConfigSpec SPEC;

    static {
        // Common has to define its entries on the builder before build() runs, or SPEC would not
        // contain them.
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        COMMON = new Common(builder);
        SPEC = builder.build();
    }

    public static class Common {

        public final ForgeConfigSpec.BooleanValue ENABLE_PAPYRUS_FALL_UP;
        // 1 in N each second
        public final ForgeConfigSpec.IntValue FALL_UP_CHANCE;
        public final ForgeConfigSpec.IntValue LEVITATION_SECONDS;
        public final ForgeConfigSpec.IntValue LEVITATION_AMPLIFIER;

        public Common(ForgeConfigSpec.Builder builder) {
            ENABLE_PAPYRUS_FALL_UP = builder.define("enablePapyrusFallUp", true);
            // The floor of 1 means the N in the one-in-N roll is never zero.
            FALL_UP_CHANCE = builder.defineInRange("fallUpChance", 100, 1, Integer.MAX_VALUE);
            LEVITATION_SECONDS = builder.defineInRange("levitationSeconds", 3, 1, Integer.MAX_VALUE);
            LEVITATION_AMPLIFIER = builder.defineInRange("levitationAmplifier", 0, 0, Integer.MAX_VALUE);
        }
    }
}

/*
 * Empty common config spec; the builder defines no entries before building.
 */
package com.dallavan.gearboxed;

import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {

    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec SPEC = BUILDER.build();
}

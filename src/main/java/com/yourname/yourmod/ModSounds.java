/*
 * Declares the mod's sound events through a Forge DeferredRegister: each field queues a supplier,
 * and register(bus) attaches the register to an event bus so the SoundEvents are created when
 * Forge runs sound registration. Other code reaches a sound through its RegistryObject, as
 * PapClientEvents does with BONETROUSLE.get() when the music key is pressed. get() only works
 * after registration has run.
 */
package com.yourname.yourmod;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {

    /**
     * Namespace for every sound id below; the same "yourmod" literal is typed separately in the
     * EventBusSubscriber annotations of MettatonTriviaCommand and PapClientEvents.
     */
    public static final String MODID = "yourmod";

    /**
     * Holds the queued entries; none of them is created unless register(bus) is called.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(
                    ForgeRegistries.SOUND_EVENTS,
                    MODID
            );

    /**
     * Each entry follows one pattern: the registry name and the ResourceLocation path are the same
     * string, so the full id is "yourmod:" plus that name, as in yourmod:megalovania. The supplier
     * runs later, at registration, not when this field is initialized.
     */
    public static final RegistryObject<SoundEvent> MEGALOVANIA =
            SOUNDS.register("megalovania", () ->
                    SoundEvent.m_262824_(
                            new ResourceLocation(MODID, "megalovania")
                    )
            );
    /**
     * Every id here must stay lowercase, since ResourceLocation rejects upper-case path
     * characters.
     */
    public static final RegistryObject<SoundEvent> BONESHOT =
    SOUNDS.register("boneshot", () ->
            SoundEvent.m_262824_(
                    new ResourceLocation(MODID, "boneshot")
            )
);

public static final RegistryObject<SoundEvent> GASTER_BLASTER =
        SOUNDS.register("gaster_blaster", () ->
                SoundEvent.m_262824_(
                        new ResourceLocation(MODID, "gaster_blaster")
                )
        );

    public static final RegistryObject<SoundEvent> BONETROUSLE =
            SOUNDS.register("bonetrousle", () ->
                    SoundEvent.m_262824_(
                            new ResourceLocation(MODID, "bonetrousle")
                    )
            );

            /**
             * The Sans track ids have no underscores ("sansphase1") while the field names have
             * them; Java code uses the field, and anything that names the sound by string must use
             * the id form.
             */
            public static final RegistryObject<SoundEvent> SANS_PHASE1 = SOUNDS.register("sansphase1", () -> SoundEvent.m_262824_(
            new ResourceLocation(MODID, "sansphase1")
    ));

    public static final RegistryObject<SoundEvent> SANS_PHASE2_INTRO = SOUNDS.register("sansphase2intro", () -> SoundEvent.m_262824_(
            new ResourceLocation(MODID, "sansphase2intro")
    ));

    public static final RegistryObject<SoundEvent> SANS_PHASE2 = SOUNDS.register("sansphase2", () -> SoundEvent.m_262824_(
            new ResourceLocation(MODID, "sansphase2")
    ));

    public static final RegistryObject<SoundEvent> SANS_PHASE3 = SOUNDS.register("sansphase3", () -> SoundEvent.m_262824_(
            new ResourceLocation(MODID, "sansphase3")
    ));

    /**
     * The disbelief tracks split phases 1 and 2 into intro, loop and end pieces, phase 3 into an
     * intro and three parts, and leave phase 4 as one; each piece is a separate event with its own
     * id.
     */
    public static final RegistryObject<SoundEvent> DISBELIEF_PHASE_1_LOOP =
            SOUNDS.register("disbelief_phase_1_loop", () ->
                    SoundEvent.m_262824_(
                            new ResourceLocation(MODID, "disbelief_phase_1_loop")
                    )
            );

    public static final RegistryObject<SoundEvent> DISBELIEF_PHASE_1_INTRO =
            SOUNDS.register("disbelief_phase_1_intro", () ->
                    SoundEvent.m_262824_(
                            new ResourceLocation(MODID, "disbelief_phase_1_intro")
                    )
            );

    public static final RegistryObject<SoundEvent> DISBELIEF_PHASE_1_END =
            SOUNDS.register("disbelief_phase_1_end", () ->
                    SoundEvent.m_262824_(
                            new ResourceLocation(MODID, "disbelief_phase_1_end")
                    )
            );

    public static final RegistryObject<SoundEvent> DISBELIEF_PHASE_2_INTRO =
            SOUNDS.register("disbelief_phase_2_intro", () ->
                    SoundEvent.m_262824_(
                            new ResourceLocation(MODID, "disbelief_phase_2_intro")
                    )
            );

    public static final RegistryObject<SoundEvent> DISBELIEF_PHASE_2_LOOP =
            SOUNDS.register("disbelief_phase_2_loop", () ->
                    SoundEvent.m_262824_(
                            new ResourceLocation(MODID, "disbelief_phase_2_loop")
                    )
            );

    public static final RegistryObject<SoundEvent> DISBELIEF_PHASE_2_END =
            SOUNDS.register("disbelief_phase_2_end", () ->
                    SoundEvent.m_262824_(
                            new ResourceLocation(MODID, "disbelief_phase_2_end")
                    )
            );

    public static final RegistryObject<SoundEvent> DISBELIEF_PHASE_3_INTRO =
            SOUNDS.register("disbelief_phase_3_intro", () ->
                    SoundEvent.m_262824_(
                            new ResourceLocation(MODID, "disbelief_phase_3_intro")
                    )
            );

    public static final RegistryObject<SoundEvent> DISBELIEF_PHASE_3_FIRST_PART =
            SOUNDS.register("disbelief_phase_3_first_part", () ->
                    SoundEvent.m_262824_(
                            new ResourceLocation(MODID, "disbelief_phase_3_first_part")
                    )
            );

    public static final RegistryObject<SoundEvent> DISBELIEF_PHASE_3_SECOND_PART =
            SOUNDS.register("disbelief_phase_3_second_part", () ->
                    SoundEvent.m_262824_(
                            new ResourceLocation(MODID, "disbelief_phase_3_second_part")
                    )
            );

    public static final RegistryObject<SoundEvent> DISBELIEF_PHASE_3_THIRD_PART =
            SOUNDS.register("disbelief_phase_3_third_part", () ->
                    SoundEvent.m_262824_(
                            new ResourceLocation(MODID, "disbelief_phase_3_third_part")
                    )
            );

            public static final RegistryObject<SoundEvent> DISBELIEF_PHASE_4 =
            SOUNDS.register("disbelief_phase_4", () ->
                    SoundEvent.m_262824_(
                            new ResourceLocation(MODID, "disbelief_phase_4")
                    )
            );

    /**
     * Must be called with the mod's event bus during setup; until then the RegistryObjects above
     * hold no SoundEvent.
     */
    public static void register(IEventBus bus){
        SOUNDS.register(bus);
    }

    /**
     * Sits below register() but is still queued in time: all static field initializers run in
     * order when the class is first loaded, which happens before register(bus) can execute.
     */
    public static final RegistryObject<SoundEvent> METTATON_CRASH =
            SOUNDS.register("mettaton_crash", () ->
                    SoundEvent.m_262824_(
                            new ResourceLocation(MODID, "mettaton_crash")
                    )
            );

}

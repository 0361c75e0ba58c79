/*
 * Declares the mod's six custom entity types under the "yourmod" namespace through one deferred
 * register. Each type is built lazily from the entity's (type, level) constructor, with the MISC
 * category and its own width and height. All six share the same two remaining builder values, 64
 * and 1, and each is built with an id matching its registry name. ENTITY_TYPES has to be attached
 * to the mod event bus before any of these RegistryObjects resolve.
 */
package com.yourname.yourmod.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "yourmod");

    /**
     * Uses 0.5 by 0.5, the same box as the spear and the wingding arrow.
     */
    public static final RegistryObject<EntityType<BoneProjectileEntity>> BONE_PROJECTILE =
            ENTITY_TYPES.register("bone_projectile",
                    () -> EntityType.Builder.<BoneProjectileEntity>m_20704_(BoneProjectileEntity::new, MobCategory.MISC)
                            .m_20699_(0.5F, 0.5F)
                            .m_20702_(64)
                            .m_20717_(1)
                            .m_20712_("yourmod:bone_projectile")
            );

    /**
     * At 1.0 by 1.0, the largest box of the six.
     */
    public static final RegistryObject<EntityType<GasterBlasterEntity>> GASTER_BLASTER =
            ENTITY_TYPES.register("gaster_blaster",
                    () -> EntityType.Builder.<GasterBlasterEntity>m_20704_(GasterBlasterEntity::new, MobCategory.MISC)
                            .m_20699_(1.0F, 1.0F)
                            .m_20702_(64)
                            .m_20717_(1)
                            .m_20712_("yourmod:gaster_blaster")
            );

    /**
     * At 0.1 by 0.1, the smallest box here.
     */
    public static final RegistryObject<EntityType<BeamEntity>> BEAM =
            ENTITY_TYPES.register("beam",
                    () -> EntityType.Builder.<BeamEntity>m_20704_(BeamEntity::new, MobCategory.MISC)
                            .m_20699_(0.1F, 0.1F)
                            .m_20702_(64)
                            .m_20717_(1)
                            .m_20712_("yourmod:beam")
            );

    /**
     * The factory uses GasterHandEntity's two-argument constructor, so the owner and side offset
     * must be set after creation, or the hand follows no one.
     */
    public static final RegistryObject<EntityType<GasterHandEntity>> GASTER_HAND =
            ENTITY_TYPES.register("gaster_hand",
                    () -> EntityType.Builder.<GasterHandEntity>m_20704_(GasterHandEntity::new, MobCategory.MISC)
                            .m_20699_(0.6F, 0.6F)
                            .m_20702_(64)
                            .m_20717_(1)
                            .m_20712_("yourmod:gaster_hand")
            );

    /**
     * WingdingArrowEntity extends Arrow but gets its own type entry here rather than reusing the
     * arrow type.
     */
    public static final RegistryObject<EntityType<WingdingArrowEntity>> WINGDING_ARROW =
            ENTITY_TYPES.register("wingding_arrow",
                    () -> EntityType.Builder.<WingdingArrowEntity>m_20704_(WingdingArrowEntity::new, MobCategory.MISC)
                            .m_20699_(0.5F, 0.5F)
                            .m_20702_(64)
                            .m_20717_(1)
                            .m_20712_("yourmod:wingding_arrow")
            );

    /**
     * The factory picks SpearEntity's (type, level) constructor. Spawning code that needs a
     * shooter can call the three-argument constructor with SPEAR.get().
     */
    public static final RegistryObject<EntityType<SpearEntity>> SPEAR =
            ENTITY_TYPES.register("spear",
                    () -> EntityType.Builder.<SpearEntity>m_20704_(SpearEntity::new, MobCategory.MISC)
                            .m_20699_(0.5F, 0.5F)
                            .m_20702_(64)
                            .m_20717_(1)
                            .m_20712_("yourmod:spear")
            );
}

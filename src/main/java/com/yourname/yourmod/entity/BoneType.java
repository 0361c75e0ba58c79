package com.yourname.yourmod.entity;

// Synced by ordinal in BoneProjectileEntity: NORMAL must stay first
public enum BoneType {
    NORMAL,
    BLUE
}

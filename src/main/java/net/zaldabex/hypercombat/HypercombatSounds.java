/*
 * Registers one sound event, headshot, as a variable-range sound through a deferred register. The
 * mod constructor attaches the register to the mod bus, and the damage handler plays the sound on
 * headshots.
 */
package net.zaldabex.hypercombat;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

public class HypercombatSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(
            BuiltInRegistries.SOUND_EVENT, Hypercombat.MOD_ID);

    public static final Holder<SoundEvent> HEADSHOT = SOUND_EVENTS.register("headshot",
            SoundEvent::createVariableRangeEvent);
}

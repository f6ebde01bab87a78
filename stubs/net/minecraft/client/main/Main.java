// Stand-in for the game's start: loads the mod as NeoForge does, plays a short single-player scene
// and prints what the mod did.
package net.minecraft.client.main;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.gui.ModListScreen;
import net.zaldabex.hypercombat.Hypercombat;
import net.zaldabex.hypercombat.HypercombatEventHandler;

public class Main {
    /**
     * The arguments are ignored, where the game's Main reads launch options such as the game
     * directory and user name.
     */
    public static void main(String[] args) {
        ModContainer mod = ModLoader.load(Hypercombat.class);
        Minecraft minecraft = Minecraft.getInstance();
        Player player = minecraft.player;
        ServerPlayer serverPlayer = minecraft.serverPlayer;
        System.out.printf("Loaded %s: speedReductionPercentage = %s (config/hypercombat-common.toml)%n",
                mod.getModId(), HypercombatEventHandler.getSpeedReductionPercentage());

        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.DIAMOND_SWORD));
        minecraft.options.keyDown.setDown(true);
        minecraft.tick();
        System.out.printf("Backing away with a sword: speed %.4f (walking 0.1)%n", player.getAttributeValue(Attributes.MOVEMENT_SPEED));
        minecraft.options.keyDown.setDown(false);

        minecraft.options.keyUp.setDown(true);
        minecraft.options.keySprint.setDown(true);
        for (int tick = 0; tick < 50; tick++) {
            minecraft.tick();
        }
        System.out.printf("Sprinting 50 ticks: server sprint ticks %d, speed client %.4f, server %.4f%n",
                Hypercombat.SPRINT_TICKS.get(serverPlayer.getUUID()), player.getAttributeValue(Attributes.MOVEMENT_SPEED),
                serverPlayer.getAttributeValue(Attributes.MOVEMENT_SPEED));

        player.jumpFromGround();
        serverPlayer.jumpFromGround();
        System.out.printf("Sprint jump: client velocity (%.4f, %.4f, %.4f), server jump window %d ticks%n",
                player.getDeltaMovement().x, player.getDeltaMovement().y, player.getDeltaMovement().z,
                serverPlayer.getPersistentData().getIntOr("hypercombat_jump_ticks", 0));
        minecraft.tick();

        Zombie zombie = new Zombie(serverPlayer.level());
        zombie.setPos(0, 0, 2);
        zombie.hurt(new DamageSource(serverPlayer), 4.0F);
        System.out.printf("Jump attack with the sword on a zombie (armor 2) for 4: health 20 -> %.2f, motion y %.2f, sounds %s%n",
                zombie.getHealth(), zombie.getDeltaMovement().y, serverPlayer.level().playedSounds);
        zombie.hurt(new DamageSource(serverPlayer), 8.0F);
        System.out.printf("Second hit for 8: dead %s, heads dropped %d (chance 0.2)%n", zombie.isDeadOrDying(),
                serverPlayer.level().freshEntities.stream().filter(entity -> entity instanceof ItemEntity).count());

        minecraft.setScreen(new ModListScreen(mod));
        minecraft.screen.mouseClicked(20, 215, 0);
        GuiGraphics graphics = new GuiGraphics();
        minecraft.screen.render(graphics, 0, 0, 0);
        System.out.println("Mods list -> Config opens " + minecraft.screen.getClass().getSimpleName() + ", which draws:");
        graphics.drawn.forEach(line -> System.out.println("  " + line));
        minecraft.screen.mouseClicked(213, 100, 0);
        for (int key = 0; key < 4; key++) {
            minecraft.screen.keyPressed(259);
        }
        "25".chars().forEach(c -> minecraft.screen.charTyped((char) c));
        minecraft.screen.mouseClicked(213, 140, 0);
        System.out.printf("Typed 25, Save & Close: speedReductionPercentage = %s, back on %s%n",
                HypercombatEventHandler.getSpeedReductionPercentage(), minecraft.screen.getClass().getSimpleName());
    }
}

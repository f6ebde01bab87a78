/*
 * Gives Mod Menu a factory that builds this mod's config screen, with the calling screen as
 * parent.
 */
package net.zaldabex.hypercombat;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> Config.createConfigScreen(parent);
    }
}

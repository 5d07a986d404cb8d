// Stand-in for the PointsAPI plug-in: its config.yml holds the points by player name.
package me.BukkitPVP.PointsAPI;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class PointsAPI extends JavaPlugin {

    public int getPoints(Player p) {
        String points = getConfig().getString(p.getName());
        return points == null ? 0 : Integer.parseInt(points);
    }
}

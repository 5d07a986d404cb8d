// Stand-in for the Bukkit API's Player.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

    private final Location location;
    private final int level, totalExperience;

    public Player(String name, Location location, int level, int totalExperience) {
        super(name);
        this.location = location;
        this.level = level;
        this.totalExperience = totalExperience;
    }

    /**
     * This is always the name here, while Bukkit's display name can be changed by setDisplayName.
     */
    public String getDisplayName() {
        return getName();
    }

    public int getLevel() {
        return level;
    }

    public int getTotalExperience() {
        return totalExperience;
    }

    public Location getLocation() {
        return location;
    }
}

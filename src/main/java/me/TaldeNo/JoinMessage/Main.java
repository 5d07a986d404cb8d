/*
 * Greets each joining player with a configurable multi-line chat message and provides a
 * /joinmessage command for info, config reload and a preview. On enable it fills in missing config
 * keys with defaults, caches a colour-translated prefix and registers itself as the join listener.
 * The join handler and the test subcommand both read the message list from the live config on each
 * call. They translate '&' colour codes, then substitute placeholders such as %playername%,
 * %xcord% and %world% from the player's state. %points% is filled only while the PointsAPI plugin
 * is enabled.
 */
package me.TaldeNo.JoinMessage;

import java.util.Arrays;
import java.util.List;

import me.BukkitPVP.PointsAPI.PointsAPI;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
    
    /**
     * Translated once in onEnable and used for console and command replies; the message path
     * builds its own prefix from the live config instead.
     */
    String prefix;
    @Override
    public void onEnable() {
       // Must run before the prefix is read, so that a fresh config already holds a value for
       // getString to return.
       check("prefix", "&7<&5JoinMessage&7>");
       prefix = ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix")) + " ";
       // Seeds the default message list before the listener is registered, so the first join
       // already finds lines to send.
       checkList("message");
       Bukkit.getServer().getPluginManager().registerEvents(this, this);
       Bukkit.getServer().getConsoleSender().sendMessage(prefix+"§aEvents registered!");
       Bukkit.getServer().getConsoleSender().sendMessage(prefix+"§aListeners activated!");
       Bukkit.getServer().getConsoleSender().sendMessage(prefix+"§2Plugin enabled!");
       Bukkit.getServer().getConsoleSender().sendMessage(prefix+"§8Please support the §5Author§8!: §chttps://www.twitchalerts.com/donate/samplecreator");
    }
    /**
     * Writes the default and saves the file only when the key is absent, so a value an admin has
     * edited is never overwritten.
     */
    private void check(String path, Object value) {
        if(!getConfig().contains(path)) {
            getConfig().set(path, value);
            saveConfig();
            
        }
    }
    /**
     * Runs for every join; the greeting is sent only to the joining player, not broadcast.
     */
    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        joinMSG(p);
        
    }
    
    @Override
    public boolean onCommand(CommandSender p, Command cmd, String label, String[] args) {
     
        if(cmd.getName().equalsIgnoreCase("joinmessage")) {
            // With no arguments, any sender gets the info screen without a permission check.
            if (args.length == 0) {
                
                p.sendMessage(prefix+"Version: §c2.0");
                p.sendMessage(prefix+"Author: §cSampleCreator");
                p.sendMessage(prefix+"§aReload Command: §c/joinmessage reload");
                p.sendMessage(prefix+"Test Command (Displays the configurated message: §c/joinmessage test");
                p.sendMessage(prefix+"YouTube: §chttp://youtube.com/user/SampleCreator");
                p.sendMessage(prefix+"Twitter: §chttp://twitter.com/SampleCreator");
                p.sendMessage(prefix+"Website: §chttp://samplecreator.example");
                p.sendMessage(prefix+"");
                p.sendMessage(prefix+"§aThank you for using my plugin! :)");
                
                
                
            } else if (args[0].equalsIgnoreCase("reload")) {
                if(p.hasPermission("joinmessage.reload")) {
                    // Re-reads config.yml from disk. Join and test messages pick up the change at
                    // once because they read the config on each call, while the cached prefix
                    // field keeps its onEnable value.
                    reloadConfig();
                    p.sendMessage(prefix+"§aConfig reloaded!");
                } else {
                    p.sendMessage(prefix+"§cSorry, but you don't have the needed permission! :(");
                }
            } else if(args[0].equalsIgnoreCase("test")) {
                // Binds the sender as player only when it is one and holds joinmessage.test,
                // because the placeholder values below come from a Player.
                if(p instanceof Player player && p.hasPermission("joinmessage.test")) {
                    PointsAPI points = (PointsAPI) Bukkit.getPluginManager().getPlugin("PointsAPI");
                    String currentPrefix = ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix")) + " ";
                    List<String> messages = getConfig().getStringList("message");
                    // Same substitution as joinMSG, applied to the sender, so they preview the
                    // message with their own values.
                    for (String m : messages) {
                        if(getServer().getPluginManager().isPluginEnabled("PointsAPI")) {
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', m).replace("%prefix%", currentPrefix).replace("%playername%", 
                            p.getName()).replace("%displayname%", player.getDisplayName()).replace("%xplevels%", player.getLevel()+"").replace("%xpamount%", player.getTotalExperience()+"").replace("%xcord%", player.getLocation().getBlockX()+"").replace("%ycord%", player.getLocation().getBlockY()+"").replace("%zcord%", player.getLocation().getBlockZ()+"").replace("%world%", player.getLocation().getWorld().getName()+"").replace("%points%", points.getPoints(player) + ""));
                        } else {
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', m).replace("%prefix%", currentPrefix).replace("%playername%", 
                            p.getName()).replace("%displayname%", player.getDisplayName()).replace("%xplevels%", player.getLevel()+"").replace("%xpamount%", player.getTotalExperience()+"").replace("%xcord%", player.getLocation().getBlockX()+"").replace("%ycord%", player.getLocation().getBlockY()+"").replace("%zcord%", player.getLocation().getBlockZ()+"").replace("%world%", player.getLocation().getWorld().getName()+""));
                        } 
                    } 
                        return true;
                          
                } else {
                    p.sendMessage(prefix+"§cSorry, but you don't have the needed permission! :(");
                }
            } else {
                p.sendMessage(prefix+"§cInvalid usage! Correct usage: §4/joinmessage§c, §4/joinmessage reload §cor §4/joinmessage test");
            }
    }
        // Returning true on every path stops Bukkit from printing the plugin.yml usage text.
        return true;
    }
    /**
     * Unlike check, this takes no value and always seeds the fixed default lines, which between
     * them use every placeholder that joinMSG replaces.
     */
    private void checkList(String path) {
        if (!getConfig().contains(path)) {
            // "List<String> listOfStrings = Arrays.asList()" kann mit Farbcodes ausgestattet werden, indem du das '&' vor dem Text einfügst 
            List<String> listOfStrings = Arrays.asList("&6---------------", "%prefix% &aWelcome on our Server &6%playername% &a(%displayname%&a)!","&aYour current xp: &6%xplevels% " + "&alevels &a(%xpamount% XP) levels", "&aYour current position: &6%xcord%, %ycord%, %zcord%, %world%", "&aYou should see your points amount if you have PointsAPI installed: &6%points%", "&6---------------");
            
            // Stored as a YAML list so that getStringList returns one chat line per element.
            getConfig().set(path, listOfStrings);
            saveConfig();
        }
    }
    private void joinMSG(Player p) {
        // Looked up by name and cast before the enabled check. The reference is dereferenced only
        // in the branch where the plugin is enabled, so a missing plugin's null is never called.
        PointsAPI points = (PointsAPI) Bukkit.getPluginManager().getPlugin("PointsAPI");
        // Rebuilt on each join from the live config, so a reloaded prefix shows up in %prefix%.
        String currentPrefix = ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix")) + " ";
        List<String> messages = getConfig().getStringList("message");
        // Each list entry becomes one chat line, in list order; an empty or missing list sends
        // nothing.
        for (String m : messages) {
            // %points% is only filled in when PointsAPI is enabled
            if(getServer().getPluginManager().isPluginEnabled("PointsAPI")) {
                // Colour codes are translated before placeholders are filled, so an '&' inside a
                // display or world name stays literal. For example, '&aHi %playername%' for
                // builder42 becomes '§aHi builder42'. Coordinates are block coordinates, so x =
                // 12.7 gives 12 and x = -0.5 gives -1.
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', m).replace("%prefix%", currentPrefix).replace("%playername%", 
                p.getName()).replace("%displayname%", p.getDisplayName()).replace("%xplevels%", p.getLevel()+"").replace("%xpamount%", p.getTotalExperience()+"").replace("%xcord%", p.getLocation().getBlockX()+"").replace("%ycord%", p.getLocation().getBlockY()+"").replace("%zcord%", p.getLocation().getBlockZ()+"").replace("%world%", p.getLocation().getWorld().getName()+"").replace("%points%", points.getPoints(p) + ""));
            } else {
                // Without the points plugin, a %points% token stays in the text as written.
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', m).replace("%prefix%", currentPrefix).replace("%playername%", 
                p.getName()).replace("%displayname%", p.getDisplayName()).replace("%xplevels%", p.getLevel()+"").replace("%xpamount%", p.getTotalExperience()+"").replace("%xcord%", p.getLocation().getBlockX()+"").replace("%ycord%", p.getLocation().getBlockY()+"").replace("%zcord%", p.getLocation().getBlockZ()+"").replace("%world%", p.getLocation().getWorld().getName()+""));
            }
        }
    }
    
    
}

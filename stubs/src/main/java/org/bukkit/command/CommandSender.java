// Stand-in for the Bukkit API's CommandSender; the console and an op hold every permission.
package org.bukkit.command;

public class CommandSender {

    private final String name;
    public boolean op;

    public CommandSender(String name) {
        this.name = name;
        op = name == null;
    }

    public void sendMessage(String message) {
        System.out.println(name == null ? message : "[" + name + "] " + message);
    }

    public String getName() {
        return name;
    }

    public boolean hasPermission(String permission) {
        return op;
    }
}

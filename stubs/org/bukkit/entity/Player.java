// Stand-in for Bukkit's Player: has the permissions it is given and prints what it is sent.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.command.CommandSender;

public record Player(List<String> permissions) implements CommandSender {

    /**
     * Case-sensitive, unlike Bukkit.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public void sendMessage(String message) {
        System.out.println(message);
    }
}

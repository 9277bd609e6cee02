// Stand-in for the Bukkit server API's Command.
package org.bukkit.command;

public class Command {
}

// Stand-in for the Bukkit API's place in a world; the plug-in only hands it back to playSound.
package org.bukkit;

public class Location {
}

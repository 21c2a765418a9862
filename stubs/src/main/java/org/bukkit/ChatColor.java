// Stand-in for the Bukkit API's chat colours: each prints as the section sign and its code.
package org.bukkit;

public enum ChatColor {
	RED('c'), BOLD('l'), GRAY('7'), YELLOW('e'), DARK_GREEN('2'), GOLD('6'), GREEN('a'), ITALIC('o');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "§" + code;
	}
}

// Stand-in for the game's font: text is printed.
package net.minecraft.client.gui;

public class Font {}

// Stand-in for the game's command registry access; the mod's commands need none.
package net.minecraft;

public class class_7157 {
}

// Stand-in for the game's boolean block state property.
package net.minecraft;

public final class class_2746 {
}

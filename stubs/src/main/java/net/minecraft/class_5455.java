// Stand-in for the game's registry access; the stand-in needs no registries.
package net.minecraft;

public class class_5455 {
}

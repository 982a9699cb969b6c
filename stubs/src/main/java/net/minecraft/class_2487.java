// Stand-in for the game's compound tag: the named values that a block entity saves and loads.
package net.minecraft;

import java.util.HashMap;

public class class_2487 extends HashMap<String, Object> {
}

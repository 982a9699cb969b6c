// Stand-in for the game's inventory interface.
package net.minecraft;

public interface class_1263 {
    default int method_5444() {
        return 64;
    }

    void method_5447(int slot, class_1799 stack);

    class_1799 method_5438(int slot);

    void method_5448();

    void method_5431();
}

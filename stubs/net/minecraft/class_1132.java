// Stand-in for Minecraft's IntegratedServer: a singleplayer world's folder.
package net.minecraft;

import java.nio.file.Path;

public class class_1132 {
    private final Path worldDir;

    public class_1132(Path worldDir) { this.worldDir = worldDir; }

    public Path method_27050(class_5218 savePath) {
        return worldDir.resolve(savePath.relativePath()).normalize();
    }
}

// Stand-in for Minecraft's VertexConsumerProvider; the printing renderer buffers nothing.
package net.minecraft;

public interface class_4597 {
    class class_4598 implements class_4597 {}
}

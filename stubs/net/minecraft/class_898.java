// Stand-in for Minecraft's EntityRenderDispatcher: prints the entity, its place and its turn in degrees.
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_898 {
    public boolean renderShadows = true;

    public void method_3948(boolean renderShadows) { this.renderShadows = renderShadows; }

    /**
     * Position, yaw and light arguments are ignored and only the matrix is read, while Minecraft
     * moves to x, y, z and draws the model.
     */
    public void method_3954(class_1297 entity, double x, double y, double z, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        Matrix4f matrix = matrices.peek();
        Vector3f front = matrix.transformDirection(new Vector3f(0, 0, 1));
        System.out.printf("entity %s at %d,%d turn=%d shadow=%b%n", entity, Math.round(matrix.m30()), Math.round(matrix.m31()),
                Math.round(Math.toDegrees(Math.atan2(front.x, front.z))), renderShadows);
    }
}

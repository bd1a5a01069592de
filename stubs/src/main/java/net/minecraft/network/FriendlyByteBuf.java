// Stand-in for Minecraft's FriendlyByteBuf, over a netty ByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

/**
 * Wraps a ByteBuf; Minecraft's class extends ByteBuf instead.
 */
public class FriendlyByteBuf {
    private final ByteBuf buf;

    public FriendlyByteBuf(ByteBuf buf) { this.buf = buf; }

    public void writeFloat(float value) { buf.writeFloat(value); }
    public void writeInt(int value) { buf.writeInt(value); }
    public void writeBoolean(boolean value) { buf.writeBoolean(value); }
    public float readFloat() { return buf.readFloat(); }
    public int readInt() { return buf.readInt(); }
    public boolean readBoolean() { return buf.readBoolean(); }
}

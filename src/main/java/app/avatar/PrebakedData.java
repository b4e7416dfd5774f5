/*
 * Pairs a list of labeled frames with an idle bitmap and gives them value equality, hashing and a
 * string form.
 */
package app.avatar;

import android.graphics.Bitmap;

import java.util.ArrayList;

public final class PrebakedData {
    public final ArrayList<LabeledFrame> frames;
    public final Bitmap idleFrame;

    public PrebakedData(ArrayList<LabeledFrame> frames, Bitmap idleFrame) {
        this.frames = frames;
        this.idleFrame = idleFrame;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PrebakedData)) return false;
        PrebakedData data = (PrebakedData) other;
        ArrayList framesObj = data.frames;
        if (!frames.equals(framesObj)) return false;
        // Both fields of this instance are dereferenced directly, so a null frames list or idle
        // bitmap makes equals and hashCode throw.
        if (!idleFrame.equals(data.idleFrame)) return false;
        return true;
    }

    public final int hashCode() {
        return idleFrame.hashCode() + (frames.hashCode() * 31);
    }

    public final String toString() {
        return "PrebakedData(frames=" + frames + ", idleFrame=" + idleFrame + ")";
    }
}

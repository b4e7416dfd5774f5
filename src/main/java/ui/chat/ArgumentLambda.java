/*
 * Turns one stored value into a Compose content call. invoke takes a Composer and an Integer, then
 * passes the value to ContentListsKt.ItemColumn, ContentListsKt.TextSection or
 * MathUtil.ActionContent according to mode, each time with recomputed change flags, and returns
 * kotlin.Unit.INSTANCE. Any mode other than 0 or 1 takes the ActionContent path.
 */
package ui.chat;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.privacy.MathUtil;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import sections.ContentListsKt;

/**
 * The single stored value is cast by mode: a List for 0, a String for 1, a Function0 otherwise. A
 * wrong type fails at invoke, not at construction.
 */
public final class ArgumentLambda implements Function2<Object, Object, Object> {
    public final int mode;
    public final Object value;
    public final int changed;

    /**
     * The arguments arrive as value, change flags, mode, which is not the order the fields are
     * declared in, so swapping the two ints would select the wrong branch.
     */
    public ArgumentLambda(Object obj, int i, int i2) {
        this.mode = i2;
        this.value = obj;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        Object obj3 = this.value;
        switch (i) {
            case 0: {
                // The stored flags get their lowest bit set before updateChangedFlags, so stored
                // flags of 4 go in as 5.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ContentListsKt.ItemColumn((List) obj3, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ContentListsKt.TextSection((String) obj3, composer, changedFlags2);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MathUtil.ActionContent((Function0) obj3, composer, changedFlags3);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}

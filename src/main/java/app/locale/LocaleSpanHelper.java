package app.locale;

import M0.b_2;

import N0.d_2;

import android.os.LocaleList;
import android.text.style.LocaleSpan;

import b3.p_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

public final class LocaleSpanHelper {
    public static final LocaleSpanHelper INSTANCE = new LocaleSpanHelper();

    public final Object createLocaleSpan(b_2 localeSet) {
        ArrayList arrayList = new ArrayList(p_2.a0(localeSet, 10));
        Iterator it = localeSet.iterator();
        while (it.hasNext()) {
            // Source order is kept, and it matters: LocaleList treats its first locale as the most
            // preferred.
            arrayList.add(((M0.a_2) it.next()).a);
        }
        Locale[] localeArr = (Locale[]) arrayList.toArray(new Locale[0]);
        // The LocaleList constructor throws IllegalArgumentException if a locale is null or
        // appears twice.
        return new LocaleSpan(new LocaleList((Locale[]) Arrays.copyOf(localeArr, localeArr.length)));
    }

    public final void applyTextLocales(d_2 textPaint, b_2 localeSet) {
        ArrayList arrayList = new ArrayList(p_2.a0(localeSet, 10));
        Iterator it = localeSet.iterator();
        while (it.hasNext()) {
            arrayList.add(((M0.a_2) it.next()).a);
        }
        Locale[] localeArr = (Locale[]) arrayList.toArray(new Locale[0]);
        // Besides the constructor's checks, setTextLocales rejects an empty LocaleList, so
        // localeSet must hold at least one locale.
        textPaint.setTextLocales(new LocaleList((Locale[]) Arrays.copyOf(localeArr, localeArr.length)));
    }
}

/*
 * Turns a Compose LocaleList into an Android platform LocaleList, keeping the order of the
 * locales. createLocaleSpan wraps that list in a LocaleSpan and returns it as an Object.
 * applyTextLocales sets the same list on a DrawTextPaint instead. Both methods use the same three
 * steps: map each element to its platform Locale, turn the list into an array, then build the
 * LocaleList.
 */
package app.locale;

import app.paint.DrawTextPaint;

import android.os.LocaleList;
import android.text.style.LocaleSpan;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

public final class LocaleSpanHelper {
    public static final LocaleSpanHelper INSTANCE = new LocaleSpanHelper();

    public final Object createLocaleSpan(androidx.compose.ui.text.intl.LocaleList localeSet) {
        // The initial capacity is the collection size, or 10 if the size is not known.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(localeSet, 10));
        Iterator it = localeSet.iterator();
        while (it.hasNext()) {
            arrayList.add(((androidx.compose.ui.text.intl.Locale) it.next()).getPlatformLocale());
        }
        Locale[] localeArr = (Locale[]) arrayList.toArray(new Locale[0]);
        // Arrays.copyOf passes a new array of the same length to the LocaleList constructor.
        return new LocaleSpan(new LocaleList((Locale[]) Arrays.copyOf(localeArr, localeArr.length)));
    }

    public final void applyTextLocales(DrawTextPaint textPaint, androidx.compose.ui.text.intl.LocaleList localeSet) {
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(localeSet, 10));
        Iterator it = localeSet.iterator();
        while (it.hasNext()) {
            arrayList.add(((androidx.compose.ui.text.intl.Locale) it.next()).getPlatformLocale());
        }
        Locale[] localeArr = (Locale[]) arrayList.toArray(new Locale[0]);
        textPaint.setTextLocales(new LocaleList((Locale[]) Arrays.copyOf(localeArr, localeArr.length)));
    }
}

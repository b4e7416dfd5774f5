/*
 * Holds two fixed lookup tables, built once when the class loads and then shared as static fields.
 * The first table is a list of case-insensitive regexes that spot Russian questions about battery,
 * storage, device details, model or Android version, network and location. The second table maps
 * word stems to tool names. The two tables are not linked in this code, so their users decide how
 * they combine.
 */
package app.agent;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import kotlin.text.Regex;
import kotlin.text.RegexOption;

import java.util.List;
import java.util.Map;

public abstract class DeviceQueryPatterns {
    public static final List<Regex> patterns;
    public static final Map<String, String> toolKeywords;

    static {
        // The size is fixed at seven, so adding a pattern means growing the array as well. For
        // example, rp[6] matches "моё местоположение" and also "мо местоположение", because the ё
        // is optional.
        Regex[] rp = new Regex[7];
        RegexOption ic = RegexOption.IGNORE_CASE;
        rp[0] = new Regex("(?:сколько|какой|какая)\\s+(?:батаре|заряд|процент)", ic);
        rp[1] = new Regex("(?:уровень|статус)\\s+(?:батаре|заряд)", ic);
        rp[2] = new Regex("(?:сколько|какой)\\s+(?:памят|места|свободн)", ic);
        rp[3] = new Regex("(?:информация|инфо|данные)\\s+(?:о\\s+)?(?:телефон|устройств|девайс)", ic);
        rp[4] = new Regex("(?:какой|какая)\\s+(?:модель|версия\\s+андроид|android)", ic);
        rp[5] = new Regex("(?:какой|какая)\\s+(?:интернет|wifi|вай.?фай|сеть|подключен)", ic);
        rp[6] = new Regex("(?:где\\s+я|моё?\\s+местоположение|мои?\\s+координат)", ic);
        patterns = ArraysKt.asList(rp);

        // The keys are stems, not whole words, so "батаре" covers both "батарея" and "батареи".
        // All 19 keys differ from one another, so mapOf drops no entry.
        Pair<String, String>[] pr = new Pair[19];
        pr[0] = new Pair<>("батаре", "get_battery_info");
        pr[1] = new Pair<>("заряд", "get_battery_info");
        pr[2] = new Pair<>("памят", "get_device_info");
        pr[3] = new Pair<>("места", "get_device_info");
        pr[4] = new Pair<>("свободн", "get_device_info");
        pr[5] = new Pair<>("телефон", "get_device_info");
        pr[6] = new Pair<>("устройств", "get_device_info");
        pr[7] = new Pair<>("девайс", "get_device_info");
        pr[8] = new Pair<>("модель", "get_device_info");
        pr[9] = new Pair<>("андроид", "get_device_info");
        pr[10] = new Pair<>("android", "get_device_info");
        pr[11] = new Pair<>("интернет", "get_network_info");
        pr[12] = new Pair<>("wifi", "get_network_info");
        pr[13] = new Pair<>("вай", "get_network_info");
        pr[14] = new Pair<>("сеть", "get_network_info");
        pr[15] = new Pair<>("подключен", "get_network_info");
        pr[16] = new Pair<>("где я", "get_location");
        pr[17] = new Pair<>("местоположен", "get_location");
        pr[18] = new Pair<>("координат", "get_location");
        toolKeywords = MapsKt.mapOf(pr);
    }
}

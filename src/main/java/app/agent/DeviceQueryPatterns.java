package app.agent;

import H4.q_2;
import H4.r;

import b3.A_2;
import b3.o_2;

import a3.k_2;

import java.util.List;

public abstract class DeviceQueryPatterns {
    public static final List patterns;
    public static final Object keywordMap;

    static {
        // The regexes ignore case and end in word stems, so "батаре" matches any ending of that
        // word.
        q_2[] rp = new q_2[7];
        r ic = r.IGNORE_CASE;
        rp[0] = new q_2("(?:сколько|какой|какая)\\s+(?:батаре|заряд|процент)", ic);
        rp[1] = new q_2("(?:уровень|статус)\\s+(?:батаре|заряд)", ic);
        rp[2] = new q_2("(?:сколько|какой)\\s+(?:памят|места|свободн)", ic);
        rp[3] = new q_2("(?:информация|инфо|данные)\\s+(?:о\\s+)?(?:телефон|устройств|девайс)", ic);
        rp[4] = new q_2("(?:какой|какая)\\s+(?:модель|версия\\s+андроид|android)", ic);
        // ".?" allows one optional character between the halves, so "вайфай", "вай-фай" and "вай
        // фай" all match.
        rp[5] = new q_2("(?:какой|какая)\\s+(?:интернет|wifi|вай.?фай|сеть|подключен)", ic);
        rp[6] = new q_2("(?:где\\s+я|моё?\\s+местоположение|мои?\\s+координат)", ic);
        patterns = o_2.T(rp);

        // Stem-to-tool table. Several stems share one tool name, and no stem appears twice.
        k_2[] pr = new k_2[19];
        pr[0] = new k_2("батаре", "get_battery_info");
        pr[1] = new k_2("заряд", "get_battery_info");
        pr[2] = new k_2("памят", "get_device_info");
        pr[3] = new k_2("места", "get_device_info");
        pr[4] = new k_2("свободн", "get_device_info");
        pr[5] = new k_2("телефон", "get_device_info");
        pr[6] = new k_2("устройств", "get_device_info");
        pr[7] = new k_2("девайс", "get_device_info");
        pr[8] = new k_2("модель", "get_device_info");
        pr[9] = new k_2("андроид", "get_device_info");
        pr[10] = new k_2("android", "get_device_info");
        pr[11] = new k_2("интернет", "get_network_info");
        pr[12] = new k_2("wifi", "get_network_info");
        pr[13] = new k_2("вай", "get_network_info");
        pr[14] = new k_2("сеть", "get_network_info");
        pr[15] = new k_2("подключен", "get_network_info");
        // The space is part of the key, so this needs the two-word phrase, not "где" alone.
        pr[16] = new k_2("где я", "get_location");
        pr[17] = new k_2("местоположен", "get_location");
        pr[18] = new k_2("координат", "get_location");
        keywordMap = A_2.Z(pr);
    }
}
